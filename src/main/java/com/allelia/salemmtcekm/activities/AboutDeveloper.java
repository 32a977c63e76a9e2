/*
 * Turns each button tap into an outside intent that opens the dialler, a mail app, a store page or
 * a browser. The phone number, e-mail address and links come from string resources.
 */
package com.allelia.salemmtcekm.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.util.BaseActivity;

import butterknife.ButterKnife;

/**
 * The app's developer: call, e-mail, the two app stores and the website.
 */
public class AboutDeveloper extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.about_developer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in this activity's window, so it runs after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * This is package-private, so binding code in the same package can call it. Any view id not
     * listed here does nothing.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.developer_phone))));
                break;
            case R.id.email:
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.developer_email))));
                break;
            case R.id.playstore_bt:
                // Uses the market: scheme with this app's own package name, so the store opens on
                // this app's listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                break;
            case R.id.appstore_id:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.developer_appstore))));
                break;
            case R.id.open_website:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.developer_website))));
                break;
        }
    }
}
