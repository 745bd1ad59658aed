/*
 * Shows followed tags, sites and users in three tabs, with a popup menu that filters the list in
 * the current tab. initVariable reads the refer tag and starting tab from the intent extras,
 * creates the three fragments and gives each its own arguments, and initViews links them to the
 * pager and tab strip. Opening the menu reads the current fragment's filter to mark one row. A tap
 * on a row is routed by onClick to applyFilter, which sets that filter on the fragment at the
 * pager's current position. No presenter is used.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.ui.fragment.FollowSiteFragment;
import com.welritor.club.ui.fragment.FollowTagFragment;
import com.welritor.club.ui.fragment.FollowUserFragment;
import com.welritor.club.ui.widget.AcPopupWindow;
import com.flyco.tablayout.SlidingTabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionEvent;
import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.TabPagerAdapter;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 * Uses the raw BaseActivity type, and getPresenter returns null.
 */
@NBSInstrumented
public class MyFollowActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tl_tab)
    public SlidingTabLayout mTlTab;
    @BindView(R.id.vp_tab_pager)
    public ViewPager mVpTabPager;

    /**
     * The order is fixed: 0 is tags, 1 is sites and 2 is users. showPopupMenu and applyFilter cast
     * by pager position, so changing this order without changing those casts throws
     * ClassCastException.
     */
    public List<Fragment> fragments;
    /**
     * Paired by position with fragments as the tab titles.
     */
    public String[] tabTitles;
    public String referTag;
    /**
     * Extra key shared by launch and initVariable.
     */
    public static String indexExtraKey = "KEY_INDEX";
    /**
     * Pager position to open on, or 0 when the extra is absent.
     */
    public int initialTab;
    /**
     * Null until showPopupMenu first runs, and replaced each time it runs. The filter and cancel
     * rows that dismiss it exist only inside that popup.
     */
    public AcPopupWindow popupWindow;

    public final void initVariable() {
        ButterKnife.bind(this);
        referTag = getIntent().getStringExtra("refer_itag");
        initialTab = getIntent().getIntExtra(indexExtraKey, 0);
        tabTitles = getResources().getStringArray(R.array.followTabTitles);
        fragments = new ArrayList<>();
        fragments.add(new FollowTagFragment());
        fragments.add(new FollowSiteFragment());
        fragments.add(new FollowUserFragment());
        // Each fragment gets a fresh Bundle holding the caller's refer tag and this page id under
        // itag.
        for (Fragment fragment : fragments) {
            Bundle bundle =  new Bundle();
            bundle.putString("refer_itag",referTag);
            bundle.putString("itag",getPageId());
            fragment.setArguments(bundle);
        }
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.person_my_follow));
        setTitleLeftIcon(R.drawable.ic_black_back, this);
        setTitleRightIcon(R.mipmap.ic_more_menu, this);


        measure(mTlTab, 0, 116);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabTitles));
        mVpTabPager.setAdapter(adapter);
        // With three pages and a limit of 2, ViewPager keeps all three fragments alive whichever
        // tab is shown.
        mVpTabPager.setOffscreenPageLimit(2);
        mTlTab.setViewPager(mVpTabPager);

        // Applied only after setViewPager has linked the strip to the pager.
        mTlTab.setCurrentTab(initialTab);
    }

    /**
     * Does nothing when interceptLogin returns true. Otherwise it starts this activity explicitly,
     * with the refer tag and starting tab as extras, and plays the open transition.
     */
    public static void launch(Activity activity, int initialTab,String referTag) {
        if (UserManager.interceptLogin(activity,
                new ActionEvent("KEY_ACTION_LOGIN_INIT", null),referTag)) return;
        Intent intent = new Intent(activity, MyFollowActivity.class);
        intent.putExtra("refer_itag",referTag);
        intent.putExtra(indexExtraKey, initialTab);
        ActivityNavigator.startActivity(activity,intent);
        ActivityNavigator.openTransition(activity);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.closeTransition(this);
    }

    @Override
    public BasePresenter2 getPresenter() {
        return null;
    }

    /**
     * The filter rows pass 0, 1 and 2 for all, site and user, after closing the popup. Every path
     * ends with the instrumentation exit calls.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_all_follow_filter:
                popupWindow.dismiss();
                applyFilter(0);
                break;
            case R.id.tv_site_follow_filter:
                popupWindow.dismiss();
                applyFilter(1);
                break;
            case R.id.tv_user_follow_filter:
                popupWindow.dismiss();
                applyFilter(2);
                break;
            case R.id.iv_title_right:
                showPopupMenu();
                break;
            case R.id.tv_cancel_popup:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Builds a new full-screen, focusable popup on each call. The background drawable is set
     * together with outside touch, because PopupWindow needs a background before outside touches
     * can close it on older Android versions.
     */
    public final void showPopupMenu() {
        View contentView = View.inflate(this, R.layout.follow_filter_popup, null);
        popupWindow = new AcPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        TextView tvAllFollow = (TextView) contentView.findViewById(R.id.tv_all_follow_filter);
        TextView tvSiteFollow = (TextView) contentView.findViewById(R.id.tv_site_follow_filter);
        TextView tvUserFollow = (TextView) contentView.findViewById(R.id.tv_user_follow_filter);
        ImageView ivAllFollow = (ImageView) contentView.findViewById(R.id.iv_all_follow_check);
        ImageView ivSiteFollow = (ImageView) contentView.findViewById(R.id.iv_site_follow_check);
        ImageView ivUserFollow = (ImageView) contentView.findViewById(R.id.iv_user_follow_check);
        View tvCancel = contentView.findViewById(R.id.tv_cancel_popup);

        measure(tvAllFollow, 0, 160);
        measure(tvSiteFollow, 0, 160);
        measure(tvUserFollow, 0, 160);

        measure(ivAllFollow, 39, 25);
        measure(ivSiteFollow, 39, 25);
        measure(ivUserFollow, 39, 25);

        ViewUtils.setMargins(ivAllFollow, 0, 0, 160, 0);
        ViewUtils.setMargins(ivSiteFollow, 0, 0, 160, 0);
        ViewUtils.setMargins(ivUserFollow, 0, 0, 160, 0);

        // All rows start in the normal color with their checkmarks hidden, and only the row
        // matching the current filter is marked below.
        tvAllFollow.setTextColor(ContextCompat.getColor(this, R.color.colorPurpleText666));
        tvSiteFollow.setTextColor(ContextCompat.getColor(this, R.color.colorPurpleText666));
        tvUserFollow.setTextColor(ContextCompat.getColor(this, R.color.colorPurpleText666));


        ivAllFollow.setVisibility(View.GONE);
        ivSiteFollow.setVisibility(View.GONE);
        ivUserFollow.setVisibility(View.GONE);

        // Stays 0 if the pager position is not one of the three tabs.
        int checked = 0;
        switch (mVpTabPager.getCurrentItem()) {
            case 0:
                checked = ((FollowTagFragment) fragments.get(mVpTabPager.getCurrentItem())).getCurrentPage();
                break;
            case 1:
                checked = ((FollowSiteFragment) fragments.get(mVpTabPager.getCurrentItem())).getCurrentPage();
                break;
            // The user tab has no "all" filter, so its page 0 is turned into 1 and applied to the
            // fragment at once, and the all row is hidden. Example: on the user tab with page 0,
            // the fragment is switched to 1 and the site row is highlighted.
            case 2:
                checked = ((FollowUserFragment) fragments.get(mVpTabPager.getCurrentItem())).getPage();
                if (checked == 0) { // 该页不提供第一项，改为选中第二项
                    checked = 1;
                    applyFilter(checked);
                }
                tvAllFollow.setVisibility(View.GONE);
                ivAllFollow.setVisibility(View.GONE);
                break;
        }

        // A value outside 0 to 2 leaves every row unmarked.
        switch (checked) {
            case 0:
                tvAllFollow.setTextColor(ContextCompat.getColor(this, R.color.colorRedLight));
                ivAllFollow.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvSiteFollow.setTextColor(ContextCompat.getColor(this, R.color.colorRedLight));
                ivSiteFollow.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvUserFollow.setTextColor(ContextCompat.getColor(this, R.color.colorRedLight));
                ivUserFollow.setVisibility(View.VISIBLE);
                break;
        }


        tvAllFollow.setOnClickListener(this);
        tvSiteFollow.setOnClickListener(this);
        tvUserFollow.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Anchored under the title bar view inherited from the base class.
        popupWindow.showAsDropDown(mViewTitle);

    }

    /**
     * Sends the filter to whichever fragment the pager shows, using the same position-to-class
     * mapping as showPopupMenu.
     */
    public final void applyFilter(int type) {
        switch (mVpTabPager.getCurrentItem()) {
            case 0:
                ((FollowTagFragment) fragments.get(mVpTabPager.getCurrentItem())).setPage(type);
                break;
            case 1:
                ((FollowSiteFragment) fragments.get(mVpTabPager.getCurrentItem())).setPage(type);
                break;
            case 2:
                ((FollowUserFragment) fragments.get(mVpTabPager.getCurrentItem())).setPage(type);
                break;
        }
    }

    /**
     * Also given to each fragment under the itag argument.
     */
    @Override
    public String getPageId() {
        return "1.56.10657.4007.56451";
    }

    /**
     * initVariable must run after setContentView, which its ButterKnife.bind needs, and before
     * initViews, which uses the fragments and titles it builds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyFollowActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyFollowActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyFollowActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyFollowActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyFollowActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt, MyFollowActivity.class.getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }
}
