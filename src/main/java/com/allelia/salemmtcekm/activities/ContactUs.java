/*
 * Lets a signed-in user send a message to a recipient chosen from a fixed list of resource
 * strings. onCreate binds the views, installs a tinted up arrow and fills the spinner. Tapping
 * submit checks both inputs, then posts a ContactRequest through RestManager, with a progress
 * dialog shown until either callback runs. Only a success reply closes the screen.
 */
package com.allelia.salemmtcekm.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.model.ContactRequest;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUs extends BaseActivity {

    @BindView(R.id.select_user)
    AppCompatSpinner selectUser;
    @BindView(R.id.message)
    EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required @BindView ids must already be in the content view at this point, since
        // ButterKnife throws when one of them is missing.
        ButterKnife.bind(this);

        // The up arrow is tinted with colorAccent before it is installed, and tapping it reaches
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Spinner entries come from the contact_user string array, and the selected item's text is
        // what gets sent as the recipient.
        ArrayAdapter<String> strings=new ArrayAdapter<String>(context,R.layout.contact_spinner,getResources().getStringArray(R.array.contact_user));
        selectUser.setAdapter(strings);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.contact;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, and the call still falls through to super, whose result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.submit_bt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_bt:
                // getSelectedItemPosition returns -1 (INVALID_POSITION) when nothing is selected,
                // for example with an empty adapter; the message check only rejects empty text, so
                // whitespace-only text passes.
                if (selectUser.getSelectedItemPosition()<0)
                {
                    Toast.makeText(context, "Select the Recipient", Toast.LENGTH_SHORT).show();
                }
                else if (message.getText().toString().equals(""))
                {
                    Toast.makeText(context, "Enter Message", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The dialog shown here is hidden in both onResponse and onFailure, so every
                    // way the request can end closes it.
                    ShowDialog(true);
                    // The request carries the stored username, the selected recipient text, the
                    // message text and a key from CommonUtil.generateKey.
                    RestManager.Contact(context,new ContactRequest(SharedPrefsUtils.getUsername(context),selectUser.getSelectedItem().toString(),message.getText().toString(), CommonUtil.generateKey(context))).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            ShowDialog(false);
                            // Only status "1" counts as success and closes the screen. Any other
                            // status, or an error reply without a body, leaves the screen open
                            // with the input kept and no toast.
                            if (response.body() != null && response.body().get("status").getAsString().equals("1"))
                            {
                                Toast.makeText(context, "Message Sent Successfully", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Network or parsing failures only hide the dialog and print the
                            // trace; the user sees no toast and the typed message stays.
                            ShowDialog(false);
                            t.printStackTrace();
                        }
                    });
                }

                break;
        }
    }
}
