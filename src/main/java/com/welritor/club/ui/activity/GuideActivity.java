/*
 * Shows four fixed guide images in a ViewPager with a circle indicator that follows the selected
 * page. start passes a refer tag and uses the guide entry transition. onCreate sets the layout,
 * then initVariable binds views and builds the image list and adapter. initViews then attaches
 * them and keeps the indicator in step with paging. The screen has no presenter.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.CircleFlowIndicator;
import com.welritor.club.ui.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.LayoutUtils;

@NBSInstrumented
public class GuideActivity extends BaseActivity<BasePresenter2> {

    @BindView(R.id.vp_guide_activity)
    public ViewPager mVpGuide;
    @BindView(R.id.flow_indicator_guide_activity)
    public CircleFlowIndicator mFlowIndicator;
    public List<Integer> guideImages;
    public GuideAdapter guideAdapter;
    public String referTag;

    /**
     * 页面参数
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        // Uses the guide-specific entry transition from ActivityNavigator.
        ActivityNavigator.applyGuideEnterTransition(activity);
    }

    /**
     * 初始化成员变量
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        // Four drawable ids in display order; the indicator count and the modulo in onPageSelected
        // both use this list's size.
        guideImages = new ArrayList<>();
        guideImages.add(R.mipmap.open1);
        guideImages.add(R.mipmap.open2);
        guideImages.add(R.mipmap.open3);
        guideImages.add(R.mipmap.open4);
        referTag = getIntent().getStringExtra("refer_itag");
        // referTag is read before the adapter is built because the adapter receives it.
        guideAdapter = new GuideAdapter(this, guideImages, referTag);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        LayoutUtils.setMargins(mFlowIndicator, 0, 500, 0, 0);
        mVpGuide.setAdapter(guideAdapter);
        // The indicator count equals the image count, 4 here.
        mFlowIndicator.setCount(guideImages.size());
        mVpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The modulo keeps the selection within the image count: with 4 images, positions
                // 0 to 3 map to themselves and a position of 5 would select 1. The anonymous
                // listener reaches the list through getImages.
                mFlowIndicator.setSelection(position % getImages(GuideActivity.this).size());
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    /**
     * Static accessor for the image list, returned as a raw List.
     */
    public static List getImages(GuideActivity guideActivity) {
        return guideActivity.guideImages;
    }

    @Override
    public String getPageId() {
        return "1.56.10716.4126.56602";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GuideActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // The NBS calls in these lifecycle methods wrap each super call, with one call before it
        // and, where present, one after.
        NBSApplicationStateMonitor.getInstance().activityStarted(GuideActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GuideActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GuideActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GuideActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GuideActivity.class.getName());
        super.onCreate(savedInstanceState);
        // setContentView must come before initVariable, whose ButterKnife.bind looks views up in
        // this layout, and initVariable must run before initViews uses the adapter and list.
        setContentView(R.layout.activity_guide);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
