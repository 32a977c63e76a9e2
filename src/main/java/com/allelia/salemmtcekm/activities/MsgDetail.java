/*
 * Shows one message. The caller passes its body as HTML in the "msg_content" extra and its heading
 * in "title". onCreate binds the views, sets a tinted back arrow and renders the body, and the up
 * button goes back as the Back key does.
 */
package com.allelia.salemmtcekm.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.util.BaseActivity;

public class MsgDetail extends BaseActivity {
    @BindView(R.id.achans_message_content)
    CustomTextView achansMessageContent;
    @BindView(R.id.achen_msg_detail)
    RelativeLayout achenMsgDetail;
    private String msgcontent, title;
    private Intent intent;

    @Override
    protected int getLayoutResource() {
        // The layout id is handed to BaseActivity through this override. It must contain both
        // bound ids, or binding fails.
        return R.layout.achen_msg_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields through MsgDetail_ViewBinding. They are null before this
        // call, so it must come before the setText below.
        ButterKnife.bind(this);

        intent = getIntent();
        msgcontent = intent.getStringExtra("msg_content");
        title = intent.getStringExtra("title");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(title);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        // SRC_ATOP keeps the arrow's shape and paints it in the accent colour.
        drawable.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Html.fromHtml turns the markup into styled text, so tags such as <b> show as formatting
        // rather than as literal text.
        achansMessageContent.setText(Html.fromHtml(msgcontent));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // The up arrow behaves like Back. The superclass is still called and its result is
                // returned.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
