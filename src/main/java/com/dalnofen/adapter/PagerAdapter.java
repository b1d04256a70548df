/*
 * Supplies DownloadsActivity's pager with a new fragment for each position it asks for, and
 * reports the page count the caller chose.
 */
package com.dalnofen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalnofen.DownloadsFragment;
import com.dalnofen.HistoryDownloadsFragment;

/**
 * DownloadsActivity's pages: active downloads at position 0 and past ones at position 1.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    /**
     * getCount returns NumOfTabs as given, while getItem has pages only for positions 0 and 1.
     */
    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DownloadsFragment();
            case 1:
                return new HistoryDownloadsFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
