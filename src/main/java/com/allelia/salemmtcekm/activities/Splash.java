package com.allelia.salemmtcekm.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

/**
 * The launcher, and the screen every notification opens: it sends a member who is not signed in
 * to Login, and a signed-in member to Dashboard, or to the screen that the "screen" extra of a
 * notification names.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        String screen = getIntent().getStringExtra("screen");
        Intent next;
        if (!SharedPrefsUtils.isLogin(this)) {
            next = new Intent(this, Login.class);
        } else if ("announcement".equals(screen)) {
            next = new Intent(this, ObituaryViewPager.class).putExtra("tab", 0);
        } else if ("obituary".equals(screen)) {
            next = new Intent(this, ObituaryViewPager.class).putExtra("tab", 1);
        } else if ("prayer".equals(screen)) {
            next = new Intent(this, PrayerMeeting.class);
        } else {
            next = new Intent(this, Dashboard.class);
        }
        startActivity(next);
        finish();
    }
}
