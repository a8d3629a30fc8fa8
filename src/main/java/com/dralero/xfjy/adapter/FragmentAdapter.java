/*
 * Serves pages from a caller-supplied fragment list, one page per element. When a title array is
 * given, each page's title is looked up by the same index.
 */
package com.dralero.xfjy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with optional page titles (for TabLayout).
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;
    private String[] titles;

    /**
     * Without titles, getPageTitle returns null for every page.
     */
    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the fragment list throws ArrayIndexOutOfBoundsException for
        // the extra pages. Example: 3 fragments with 2 titles fail at position 2.
        return titles == null ? null : titles[position];
    }
}
