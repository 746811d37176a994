/*
 * Supplies a view pager with exactly two pages: the signup fragment at position 0 and the login
 * fragment at position 1. Each page is titled from the array given to the constructor.
 */
package com.dordatix.dordatix.v2.entry.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dordatix.dordatix.v2.entry.fragments.EntryLoginFragment;
import com.dordatix.dordatix.v2.entry.fragments.EntrySignupFragment;

/**
 * Adapter used as data provider for ViewPager.
 * Refers to EntryLoginFragment and EntrySignupFragment
 */
public class EntryPagerAdapter extends FragmentPagerAdapter {

    /**
     * pageCount has to match the cases in getItem; a larger count would reach the null result for
     * unknown positions.
     */
    private static int pageCount = 2;
    private String[] titles;

    public EntryPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;

        // Any position other than 0 or 1 leaves fragment null.
        switch (position) {
            case 0:
                fragment = EntrySignupFragment.newInstance();
                break;
            case 1:
                fragment = EntryLoginFragment.newInstance();
                break;
        }

        return fragment;
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are indexed by position, so the array needs an entry for each of the two pages.
        return titles[position];
    }
}
