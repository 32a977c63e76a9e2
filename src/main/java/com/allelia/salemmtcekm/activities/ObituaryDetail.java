/*
 * Shows one obituary notice with an optional photo. The caller supplies HTML text, a title and an
 * image URL as extras. onCreate binds the views, starts an asynchronous Picasso load when the URL
 * is non-empty, sets a tinted back arrow and renders the text. The up button goes back as the Back
 * key does.
 */
package com.allelia.salemmtcekm.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.squareup.picasso.Picasso;

public class ObituaryDetail extends BaseActivity {
    @BindView(R.id.achans_message_content)
    CustomTextView achansMessageContent;
    @BindView(R.id.achen_msg_detail)
    RelativeLayout achenMsgDetail;
    @BindView(R.id.obituary_img)
    AppCompatImageView obituaryImg;
    private String msgcontent, title, url = "";
    private Intent intent;

    @Override
    protected int getLayoutResource() {
        return R.layout.obituary_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the three @BindView fields, including obituaryImg, which the Picasso call below
        // loads into.
        ButterKnife.bind(this);

        intent = getIntent();
        msgcontent = intent.getStringExtra("msg_content");
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // An empty URL skips loading, leaving the image view untouched.
        if(!url.equals("")){
            // fit() waits until the view is measured and scales the image to its size, and
            // centerCrop fills the view and trims the overflow. The no_person drawable shows until
            // the download finishes.
            Picasso.get().load(url).fit()
                    .centerCrop().placeholder(R.drawable.no_person).into(obituaryImg);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(title);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        // Same tint as the message screen: the accent colour painted over the arrow's shape.
        drawable.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Renders the HTML body as styled text.
        achansMessageContent.setText(Html.fromHtml(msgcontent));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // The up arrow behaves like Back, and the superclass result is still returned.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
