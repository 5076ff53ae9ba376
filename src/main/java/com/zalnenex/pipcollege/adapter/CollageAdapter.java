/*
 * Feeds a view pager three tabs titled 2, 3 and 4. For each position, getItem builds a new
 * CollageFragment whose "categoryName" argument is that tab's title. getCount and getPageTitle
 * read the same array, so positions 0 to 2 map to the same three titles.
 */
package com.zalnenex.pipcollege.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalnenex.pipcollege.fragment.CollageFragment;

/**
 * One tab per number of photos; each CollageFragment lists the frames with that many.
 */
public class CollageAdapter extends FragmentPagerAdapter {
    private Context _context;
    private String[] TITLES = new String[]{"2", "3", "4"};

    public CollageAdapter(Context mContext, FragmentManager fm) {
        super(fm);
        _context = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        CollageFragment fragment = new CollageFragment();
        Bundle args = new Bundle();
        // The value is passed in an arguments Bundle, so the fragment still has it if the system
        // recreates it.
        args.putString("categoryName", TITLES[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
