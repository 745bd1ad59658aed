/*
 * Opens a coupon screen made of a three-tab pager of coupon lists, and reports tab changes. start
 * builds a deep-link Intent that carries refer_itag, unless the login check returns true. onCreate
 * then binds views and reads refer_itag back out of the intent data in initVariable. It builds the
 * titles, fragments and pager in initViews, in that order, because initViews uses the lists built
 * first. Lifecycle overrides wrap each superclass call in performance-instrumentation begin and
 * end calls.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.ui.fragment.CouponListFragment;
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
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.EventMessage;
import unnamed.TabPagerAdapter;
import unnamed.TrackUtils;
import unnamed.UserManager;

@NBSInstrumented
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tl_coupon)
    public SlidingTabLayout mTlCoupon;
    @BindView(R.id.vp_coupon_pager)
    public ViewPager mVpCouponPager;

    /**
     * Tab titles and the fragments below are filled in the same order, three entries each, and
     * handed together to the pager adapter.
     */
    public List<String> tabTitles;
    public List<Fragment> tabFragments;

    /**
     * Read from the refer_itag query parameter of the launch intent's data, so it stays null when
     * the intent has no data. It is passed to every tab fragment and to each page-view event.
     */
    public String referTag;

    /********** lifecycle **********/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker comes after initViews, so the
        // measured creation time includes layout inflation and tab setup.
        NBSTraceEngine.startTracing(MyCouponActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.finishWithAnimation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyCouponActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyCouponActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyCouponActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyCouponActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyCouponActivity.class.getName());
        super.onStop();
    }

    /********** activity flow control **********/

    public static void start(Context context, String referTag) {
        // When checkLogin returns true, the method returns without launching the screen; referTag
        // is passed to the check as well.
        boolean login = UserManager.checkLogin(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag);
        if (login) {
            return;
        }
        // referTag goes into the deep link as refer_itag, which initVariable reads back from
        // getIntent().getData().
        Uri uri = Uri.parse("azoyaclub://myCoupons")
                .buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityNavigator.navigate(context, intent);
        ActivityNavigator.applyEnterAnimation(context);
    }

    public final void initVariable() {
        // Binding must happen first, because initViews uses the bound tab strip and pager and
        // onCreate calls it afterwards.
        ButterKnife.bind(this);

        Uri uri = getIntent().getData();
        if (uri != null) {
            referTag = uri.getQueryParameter("refer_itag");
        }

        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();

        tabTitles.add(getString(R.string.to_be_use));
        tabTitles.add(getString(R.string.to_be_effect));
        tabTitles.add(getString(R.string.to_be_expire));

        // Each fragment gets a list type code (2, 3, then 1), the refer tag and this screen's page
        // id. The code order pairs with the title order above by index.
        tabFragments.add(CouponListFragment.newInstance(2, referTag, getPageId()));
        tabFragments.add(CouponListFragment.newInstance(3, referTag, getPageId()));
        tabFragments.add(CouponListFragment.newInstance(1, referTag, getPageId()));
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.my_coupon));
        // The activity itself is the click listener for the back icon, and onClick finishes when
        // that view is clicked.
        setTitleLeftIcon(R.drawable.svg_outline_arrow_back_24, this);
        measure(mTlCoupon, 0, 116);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        mVpCouponPager.setAdapter(tabPagerAdapter);
        // A limit of 3 with only three pages keeps every tab's fragment alive while the user
        // swipes between them.
        mVpCouponPager.setOffscreenPageLimit(3);
        // The tab strip is attached after the adapter is set, since it takes its tabs and titles
        // from the pager's adapter.
        mTlCoupon.setViewPager(mVpCouponPager);
        mVpCouponPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Each of the three positions sends its own page-view id along with referTag, and
                // any other position sends nothing. ViewPager does not call onPageSelected for the
                // page shown at start, so the first tab is reported only when it is selected again
                // after a change.
                if (position == 0) {
                    TrackUtils.trackPageView("1.56.10649.3996.56469", referTag);
                } else if (1 == position) {
                    TrackUtils.trackPageView("1.56.10649.3996.56470", referTag);
                } else if (2 == position) {
                    TrackUtils.trackPageView("1.56.10649.3996.56471", referTag);
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    /********** click event **********/

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the title back icon is handled; any other click goes straight on to the tracking
        // calls.
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /********** activity callback **********/

    @Override
    public BasePresenter2 getPresenter() {
        // This screen has no presenter, so BaseActivity receives null here.
        return null;
    }

    @Override
    public String getPageId() {
        return "1.56.10649.3995.56472";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }
}
