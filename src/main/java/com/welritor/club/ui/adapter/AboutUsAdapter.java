/*
 * Supplies one AboutUsFragment page per AboutUsBean in the list it holds, so the list size sets
 * the page count and each page is built from the bean at the same index.
 */
package com.welritor.club.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welritor.club.bean.AboutUsBean;
import com.welritor.club.ui.fragment.AboutUsFragment;

import java.util.List;

public class AboutUsAdapter extends FragmentPagerAdapter {

    private List<AboutUsBean> mAboutUsBeen;

    public AboutUsAdapter(FragmentManager fm, List<AboutUsBean> aboutUsBeen) {
        super(fm);
        mAboutUsBeen = aboutUsBeen;
    }

    @Override
    public Fragment getItem(int position) {
        return AboutUsFragment.newInstance(mAboutUsBeen.get(position));
    }

    @Override
    public int getCount() {
        return mAboutUsBeen.size();
    }

    /**
     * Returning POSITION_NONE for every object makes ViewPager treat all pages as moved on
     * notifyDataSetChanged, so it destroys and re-instantiates each page item.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
