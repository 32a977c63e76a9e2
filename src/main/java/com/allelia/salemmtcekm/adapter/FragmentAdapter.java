/*
 * Supplies a ViewPager with two tab pages, a birthday list and an anniversary list, building each
 * fragment on demand through its newInstance factory and labelling tabs from tabname. As a state
 * pager adapter, it lets the pager destroy pages and later restore them from saved state.
 */
package com.allelia.salemmtcekm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allelia.salemmtcekm.fragment.FragmentAnniversary;
import com.allelia.salemmtcekm.fragment.FragmentBirthday;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    private String[] tabname = {"Birthday", "Anniversary"};
    /**
     * Derived from tabname, so the page count and the titles stay in step, but getItem only builds
     * pages for positions 0 and 1.
     */
    private final int pagecount = tabname.length;

    public FragmentAdapter(@NonNull FragmentManager fm){
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                // The factory gets a one-based number: 1 for this page and 2 for the anniversary
                // page.
                return FragmentBirthday.newInstance(position+1);

            case 1:
                return FragmentAnniversary.newInstance(position+1);

            default: return null;
        }
    }

    @Override
    public int getCount() {
        return pagecount;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabname[position];
    }
}
