/*
 * Shows the vicar's and assistant vicar's names and photos, and opens each one's message text in
 * MsgDetail. On create it goes to fetchdata when the network is up, and otherwise straight to
 * loaddata. fetchdata asks the server for messages only when the stored server date differs from
 * the stored local date; it caches a status-1 reply in Db and records the new date. Every path,
 * including failure, ends in loaddata, which fills the views from Db, and the click handler sends
 * whichever message strings loaddata last stored.
 */
package com.allelia.salemmtcekm.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomButton;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.model.RequestData;
import com.allelia.salemmtcekm.model.achen_message.AchensMsgResponse;
import com.allelia.salemmtcekm.model.achen_message.Messages;
import com.allelia.salemmtcekm.model.parish.Parish;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AchanMessage extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.achans_photo)
    ImageView achansPhoto;
    @BindView(R.id.achans_name)
    CustomTextView achans_name;
    @BindView(R.id.achans_parish)
    CustomTextView achans_parish;
    @BindView(R.id.view_message_bt)
    CustomButton viewMessageBt;
    @BindView(R.id.asst_achans_photo)
    ImageView asstAchansPhoto;
    @BindView(R.id.asst_achans_name)
    CustomTextView asstAchansName;
    @BindView(R.id.asst_achans_parish)
    CustomTextView asstAchansParish;
    @BindView(R.id.asst_view_message_bt)
    CustomButton asstViewMessageBt;
    private Parish parish;
    private Messages messages;
    /**
     * These default to empty, so a button tapped before loaddata, or with no cached parish, opens
     * MsgDetail with blank text.
     */
    private String vicar_msg = "";
    private String asst_vicar_msg = "";
    private String secretary_msg = "";


    @Override
    protected int getLayoutResource() {
        return R.layout.achan_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views, so it must run after the content
        // view exists; findRequiredViewAsType throws otherwise.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Tints the back arrow with the accent color; SRC_ATOP keeps the icon's shape and replaces
        // its color.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        viewMessageBt.setOnClickListener(this);
        asstViewMessageBt.setOnClickListener(this);

        // Offline, the screen shows only what Db already holds.
        if (CommonUtil.isNetworkAvailable(context)) {
            fetchdata();
        } else {
            loaddata();
        }


    }

    /**
     * Reads the cached parish and message text from Db. When no parish is cached, nothing is shown
     * and the message strings keep their earlier values.
     */
    private void loaddata() {
        Db db = Db.getInstance();
        parish = db.getParish(context);

        if (parish != null) {
            achans_name.setText(parish.getVichar_name());
            // An empty photo URL skips Picasso, leaving the ImageView with whatever the layout
            // gives it.
            if (!parish.getVichar_photo().equals("")) {
                Picasso.get().load(parish.getVichar_photo())
                        .fit()
                        .centerCrop()
                        .placeholder(AppCompatResources.getDrawable(context, R.drawable.ic_priest))
                        .into(achansPhoto);
            }
            asstAchansName.setText(parish.getAsst_vichar_name());
            if (!parish.getAsst_vichar_photo().equals("")) {
                Picasso.get().load(parish.getAsst_vichar_photo())
                        .fit()
                        .centerCrop()
                        .placeholder(AppCompatResources.getDrawable(context, R.drawable.ic_priest))
                        .into(asstAchansPhoto);
            }


            // Message text is read only inside the parish check, so both must be cached before the
            // buttons open anything but empty or earlier text.
            messages = db.getAchensMsg(context);
            vicar_msg = messages.getVicar();
            asst_vicar_msg = messages.getAssistant_vicar();


        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The intent is built before the id check, so a click from any other view leaves it
        // unused.
        Intent msgdetail = new Intent(AchanMessage.this, MsgDetail.class);

        switch (id) {

            case R.id.view_message_bt:
                // MsgDetail gets the message under msg_content and its heading under title.
                msgdetail.putExtra("msg_content", vicar_msg);
                msgdetail.putExtra("title", "Vicar Message");
                startActivity(msgdetail);
                break;

            case R.id.asst_view_message_bt:
                msgdetail.putExtra("msg_content", asst_vicar_msg);
                msgdetail.putExtra("title", "Asst. Vicar Message");
                startActivity(msgdetail);

                break;
        }
    }


    private void fetchdata() {
        ShowDialog(true);
        // Skips the request when the stored server date equals the local one; after a successful
        // fetch both hold the same value, so the cache is treated as current.
        if (!SharedPrefsUtils.get_AchansMessage_server(context).toString().equals(SharedPrefsUtils.get_AchansMessage_date(context))) {
            // Sends the platform, the device's ANDROID_ID, a key from CommonUtil.generateKey and
            // the local modified date.
            RequestData requestData = new RequestData(
                    "android", Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID),
                    CommonUtil.generateKey(context),
                    SharedPrefsUtils.get_AchansMessage_date(context));


            RestManager.AchansMessage(context, requestData).enqueue(new Callback<AchensMsgResponse>() {
                @Override
                public void onResponse(Call<AchensMsgResponse> call, Response<AchensMsgResponse> response) {
                    ShowDialog(false);
                    // Only status 1 refreshes the cache. Any other status, or an error reply
                    // without a body, shows what is cached.
                    if (response.body() != null && response.body().getStatus() == 1) {
                        Db db = Db.getInstance();
                        // Removes the old cached messages before writing the new ones, so the
                        // cache holds a single set.
                        db.deleteKey(context, "achensmsg");
                        db.setAchensMsg(context, response.body().getMessages());
                        // Sets both dates to the reply's modified_date, so the next fetchdata
                        // skips the request until the stored server date is changed to something
                        // else.
                        SharedPrefsUtils.set_AchansMessage_date(context, response.body().getModified_date());
                        SharedPrefsUtils.set_AchansMessage_server(context, response.body().getModified_date());

                    }
                    loaddata();


                }

                @Override
                public void onFailure(Call<AchensMsgResponse> call, Throwable t) {
                    ShowDialog(false);
                    loaddata();

                }
            });
        } else {
            // The dates match, so no request is made and the dialog opened above is closed at
            // once.
            ShowDialog(false);
            loaddata();
        }


    }


}
