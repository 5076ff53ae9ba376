/*
 * Supplies three pager pages, each a new PipFragment whose arguments carry a ratio string as
 * "categoryName" and the page index as the string "positionIs".
 */
package com.zalnenex.pipcollege.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalnenex.pipcollege.fragment.PipFragment;

public class PipAdapter extends FragmentPagerAdapter {
    /**
     * Sent to fragments as categoryName; its second entry "180:127" differs from the "16:9" title
     * shown for that page, so title and category are not the same string.
     */
    String[] cateName=new String[]{"1:1","180:127","3:4"};
    private Context _context;
    private String[] TITLES;


    public PipAdapter(Context mContext,
                      FragmentManager fm) {
        super(fm);
        _context = mContext;
        // TITLES length sets the page count; both arrays hold three entries, so getItem's index
        // into cateName stays in range.
        TITLES = new String[]{ "1:1", "16:9", "3:4"};

    }

    @Override
    public Fragment getItem(int position) {
        String name=cateName[position];
        PipFragment fragment = new PipFragment();
        Bundle args = new Bundle();
        args.putString("categoryName", name);
        // The index is stored as text, e.g. position 1 becomes "1".
        args.putString("positionIs",position+"");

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
