/*
 * Feeds a ViewPager from a caller-supplied list of fragments, one page per element in list order.
 * As a FragmentStatePagerAdapter it may destroy and save pages that leave view and calls getItem
 * again to recreate them, which here always returns the same instance from the list.
 */
package com.valtavik.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so its size and order define the pages; a position
        // outside it makes get throw IndexOutOfBoundsException.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
