/*
 * Supplies the fragments of a tabbed pager whose tab count and titles come from a list of
 * promotion categories. Page 0 is always the follow fragment, page 1 a first-page fragment and
 * later pages promotion fragments. Pages from 1 on receive the category at their own index and
 * their position.
 */
package com.welritor.club.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.welritor.club.bean.PromotionCateBean;
import com.welritor.club.ui.fragment.MainFirstFragment;
import com.welritor.club.ui.fragment.MainFollowFragment;
import com.welritor.club.ui.fragment.MainPromotionFragment;

import java.util.List;

public class MainPromotionAdapter extends FragmentPagerAdapter {
    private List<PromotionCateBean> mPromotionCateBeen;

    public MainPromotionAdapter(FragmentManager fm, List<PromotionCateBean> promotionCateBeen) {
        super(fm);
        mPromotionCateBeen = promotionCateBeen;
    }


    @Override
    public Fragment getItem(int position) {
        // The category at index 0 only supplies the first tab's title; the follow page gets no
        // category.
        return position == 0 ? MainFollowFragment.newInstance() : (1 == position ? MainFirstFragment.newInstance(mPromotionCateBeen.get(position), position) : MainPromotionFragment.newInstance(mPromotionCateBeen.get(position), position));
    }

    @Override
    public int getCount() {
        return mPromotionCateBeen.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPromotionCateBeen.get(position).getName();
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        super.setPrimaryItem(container, position, object);
    }
}
