/*
 * Supplies a tabbed pager with four pages. The pager reads getCount to learn how many pages there
 * are. It then calls getItem to build each page's fragment and getPageTitle to label its tab,
 * passing the same position from 0 to 3 to both. Each fragment is created through its own static
 * factory method.
 */
package com.allelia.salemmtcekm.fragment.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allelia.salemmtcekm.fragment.FragmentCommittee;
import com.allelia.salemmtcekm.fragment.FragmentContact;
import com.allelia.salemmtcekm.fragment.FragmentHistory;
import com.allelia.salemmtcekm.fragment.FragmentWorshipTime;

public class AboutChurchViewAdapter extends FragmentStatePagerAdapter {
    private final int pagecount = 4;
    private String[] tabname = new String[]{
        "About Church","History", "Committee Members","Worship Timings"
    };

    public AboutChurchViewAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Each case passes a 1-based page number to the factory, so position 2 builds the
        // committee fragment with 3. Any position outside 0–3 falls through the switch and returns
        // null.
        switch (position) {
            case 0:
                return FragmentContact.newInstance(position+1);
            case 1:
                return FragmentHistory.newInstance(position+1);
            case 2:
                return FragmentCommittee.newInstance(position+1);

            case 3:
                return FragmentWorshipTime.newInstance(position+1);


        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles match getItem by index, so position 3 gives "Worship Timings". The array must
        // hold at least getCount entries, or Java throws ArrayIndexOutOfBoundsException.
        return tabname[position];
    }

    @Override
    public int getCount() {
        return pagecount;
    }
}
