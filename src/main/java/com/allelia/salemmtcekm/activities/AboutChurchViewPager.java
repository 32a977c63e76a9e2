/*
 * Builds a tabbed screen. The pager takes its pages from AboutChurchViewAdapter, and the TabLayout
 * takes its tabs from that pager. The action bar shows an up arrow tinted with the accent colour,
 * and a tap on it goes back.
 */
package com.allelia.salemmtcekm.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.fragment.adapter.AboutChurchViewAdapter;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * About the church: contact, history, committee and worship timings, one tab each.
 */
public class AboutChurchViewPager extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        // This layout holds the viewpager and pagetab views that onCreate looks up;
        // ObituaryViewPager returns the same layout.
        return R.layout.birthday_anniversary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        // SRC_ATOP paints the accent colour over the arrow's opaque pixels only, so the arrow
        // keeps its shape.
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ViewPager pager = findViewById(R.id.viewpager);
        // The tabs get their titles from the pager's adapter, which is set on the line above.
        pager.setAdapter(new AboutChurchViewAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.pagetab)).setupWithViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow. It acts as Back, and the item is still passed on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
