/*
 * Pages through a caller-supplied list of fragments, and reads each tab title from the parallel
 * title array at the same index.
 */
package com.welritor.club.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FoundAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    /**
     * Indexed by page position, so it must hold at least as many titles as mFragmentList has
     * fragments, or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private String[] mArrTitle;

    public FoundAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] arrTitle) {
        super(fm);
        mFragmentList = fragmentList;
        mArrTitle = arrTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mArrTitle[position];
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
