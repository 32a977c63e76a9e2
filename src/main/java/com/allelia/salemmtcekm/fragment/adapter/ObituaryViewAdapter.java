/*
 * Supplies a two-page tabbed pager: position 0 shows announcements and position 1 shows
 * obituaries. getCount fixes the page total at 2, and getItem and getPageTitle use the same
 * position to pick the fragment and its tab label.
 */
package com.allelia.salemmtcekm.fragment.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allelia.salemmtcekm.fragment.FragmentAnnouncement;
import com.allelia.salemmtcekm.fragment.FragmentObituary;

public class ObituaryViewAdapter extends FragmentStatePagerAdapter {
    private final int pagecount = 2;
    private String[] tabname = new String[]{
            "Announcements", "Obituary"
    };

    public ObituaryViewAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // The factory receives position + 1, so the obituary page gets 2. Any other position skips
        // both cases and yields null.
        switch (position) {
            case 0:
                return FragmentAnnouncement.newInstance(position+1);
            case 1:
                return FragmentObituary.newInstance(position+1);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title index must stay within the two-entry array that getCount implies.
        return tabname[position];
    }

    @Override
    public int getCount() {
        return pagecount;
    }
}
