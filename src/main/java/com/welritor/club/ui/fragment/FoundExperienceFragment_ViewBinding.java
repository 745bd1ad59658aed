/*
 * Binds the views of a FoundExperienceFragment layout into that fragment's fields and later
 * releases them. The constructor looks up nine views by id in the given root view and assigns each
 * one to a field of the target. unbind clears those same fields and drops the target reference, so
 * each binding can be unbound only once.
 */
package com.welritor.club.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.DotLinearLayout;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.welritor.club.ui.widget.viewpager.CardViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class FoundExperienceFragment_ViewBinding implements Unbinder {
  public FoundExperienceFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view found is not of the stated
   * class, so the layout must contain all nine ids with matching view types.
   */
  public FoundExperienceFragment_ViewBinding(FoundExperienceFragment target, View source) {
    this.target = target;

    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mIvWriteExperience = Utils.findRequiredViewAsType(source, R.id.iv_write_experience, "field 'mIvWriteExperience'", ImageView.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mIvBurlView = Utils.findRequiredViewAsType(source, R.id.iv_burl_view, "field 'mIvBurlView'", ImageView.class);
    target.mLlDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'mLlDots'", DotLinearLayout.class);
    target.mVpExperience = Utils.findRequiredViewAsType(source, R.id.vp_experience, "field 'mVpExperience'", ViewPager.class);
    target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", CardViewPager.class);
    target.vsViews = Utils.findRequiredViewAsType(source, R.id.vs_views, "field 'vsViews'", ViewStub.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    FoundExperienceFragment target = this.target;
    // The first call nulls the target, so a second unbind finds null here and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeContainer = null;
    target.mIvWriteExperience = null;
    target.mSlidingTab = null;
    target.mIvBurlView = null;
    target.mLlDots = null;
    target.mVpExperience = null;
    target.mVpBanner = null;
    target.vsViews = null;
    target.mAppBarLayout = null;
  }
}
