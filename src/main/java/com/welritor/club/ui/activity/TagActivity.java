/*
 * Shows a tag page whose tabs are built only from the sections the tag actually has. start encodes
 * name, id, refer tag and preferred tab as query parameters of a tag URI and launches it as a view
 * intent, and initVariable parses them back out. onCreate then asks the presenter to load the tag.
 * onTagLoaded builds one fragment per non-empty section in a fixed order, picks the preferred tab
 * and installs the pager, or shows an empty view. The time between onStart and onStop is measured
 * and reported as a tracking event.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.TagAllBean;
import com.welritor.club.ui.fragment.TagCouponFragment;
import com.welritor.club.ui.fragment.TagProductsFragment;
import com.welritor.club.ui.fragment.TagShoppingFragment;
import com.welritor.club.ui.fragment.TagTopicFragment;
import com.welritor.club.ui.widget.EmptyView;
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

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.LoadingHelper;
import unnamed.OnPageChangeListener;
import unnamed.TabPagerAdapter;
import unnamed.TagPresenter;
import unnamed.TagView;
import unnamed.TrackUtils;

/**
 * Implements the TagView callbacks below; the presenter is constructed with this activity for both
 * arguments.
 */
@NBSInstrumented
public class TagActivity extends BaseActivity<TagPresenter> implements View.OnClickListener, TagView {

    /**
     * Static accessor used by the anonymous page listener in updateTab to read referTag.
     */
    public static String getReferTagOf(TagActivity tagActivity) {
        return tagActivity.referTag;
    }

    public static void start(Context context, String tagName, String tagId, String referTag, int tabType) {
        // tagId travels as a string and tabType as its decimal text; initVariable parses both with
        // Integer.parseInt, so tagId must be numeric or absent.
        Uri.Builder builder = Uri.parse("azoyaclub://tag").buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .appendQueryParameter("name", tagName)
                .appendQueryParameter("id", tagId)
                .appendQueryParameter("KEY_TYPE_TAG", String.valueOf(tabType));
        ActivityNavigator.startActivity(context, new Intent(Intent.ACTION_VIEW, builder.build()));
        ActivityNavigator.overrideEnterAnimation(context);
    }


    public String referTag;
    public String tagName;
    /**
     * 0 when the URI has no id parameter.
     */
    public int tagId;
    /**
     * Set in onStart and read by reportStayTime from onStop.
     */
    public long startTime;
    public LoadingHelper loadingHelper;

    /**
     * An index into the built tab list, not a section number; it keeps its previous value when the
     * preferred section turns out empty.
     */
    public int selectedTab;
    /**
     * Preferred section as matched in onTagLoaded: 0 coupons, 1 notes, 2 evaluations, 3 products;
     * 0 when the parameter is absent.
     */
    public int tabType;
    public List<Fragment> fragments;
    public List<String> tabTitles;
    public TabPagerAdapter tabAdapter;


    @BindView(R.id.tl_tab)
    public SlidingTabLayout mTlTab;

    @BindView(R.id.vp_tab_pager)
    public ViewPager mVpTabPager;

    @BindView(R.id.empty_view)
    public EmptyView mEmptyView;


    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.overrideExitAnimation(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public TagPresenter getPresenter() {
        return new TagPresenter(this, this);
    }

    @Override
    public String getPageId() {
        return "1.56.10675.4120.56596";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views and parameters must be ready before loadTag, since tagId is parsed in
        // initVariable.
        NBSTraceEngine.startTracing(TagActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        initVariable();
        initTitleBar();
        mPresenter.loadTag(tagId);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Without a data URI every parameter keeps its default: null name, tagId 0 and tabType 0.
        if (uri != null) {
            tagName = uri.getQueryParameter("name");
            String tagId = uri.getQueryParameter("id");
            if (null == tagId) {
                this.tagId = 0;
            } else {
                // Integer.parseInt throws NumberFormatException for a non-numeric id.
                this.tagId = Integer.parseInt(tagId);
            }
            this.referTag = uri.getQueryParameter("refer_itag");
            String tagType = uri.getQueryParameter("KEY_TYPE_TAG");
            if (tagType != null)
                this.tabType = Integer.parseInt(tagType);
        }
        // The lists are created here so onTagLoaded can clear and refill them.
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public final void initTitleBar() {
        super.initTitle();
        setTitleText(tagName);
        setTitleLeftIcon(R.drawable.icon_left_back, this);
        showDivider(false);
        setTitleBg(Color.WHITE);
        measure(mTlTab, 0, 116);
    }

    public final void reportStayTime() {
        // Whole seconds since onStart, truncated by integer division: 5999 ms gives 5.
        long stayTime = (System.currentTimeMillis() - startTime) / 1000L;
        try {
            JSONObject jsonObject = new JSONObject();
            // Most keys come from string resources; only refer_itag and itag are literal.
            jsonObject.put(getString(R.string.label_id), tagId);
            jsonObject.put(getString(R.string.label_name), tagName);
            jsonObject.put(getString(R.string.stay_time), stayTime);
            jsonObject.put("refer_itag", referTag);
            jsonObject.put("itag", getPageId());
            TrackUtils.trackEvent(R.string.view_label_page, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTagLoaded(TagAllBean data) {

        // The loaded name replaces the one from the URI and is the name handed to the fragments
        // below.
        setTitleText(tagName = data.getTagName());

        // Cleared first so a repeated load rebuilds the tabs instead of appending to them.
        fragments.clear();
        tabTitles.clear();
        // Sections are checked in a fixed order; for example, with no promotions, topics and
        // products present and tabType 3, the tabs are notes and products and selectedTab becomes
        // 1.
        if (!data.getPromotions().isEmpty()) {
            fragments.add(new TagCouponFragment());
            tabTitles.add(getString(R.string.coupon));
            if (0 == tabType) {
                selectedTab = fragments.size() - 1;
            }
        }
        if (!data.getTopics().isEmpty()) {
            fragments.add(new TagTopicFragment());
            tabTitles.add(getString(R.string.notes));
            if (1 == tabType) {
                selectedTab = fragments.size() - 1;
            }
        }
        if (!data.getExperiences().isEmpty()) {
            fragments.add(new TagShoppingFragment());
            tabTitles.add(getString(R.string.evaluation));
            if (2 == tabType) {
                selectedTab = fragments.size() - 1;
            }
        }
        if (!data.getProducts().isEmpty()) {
            fragments.add(new TagProductsFragment());
            tabTitles.add(getString(R.string.product));
            if (3 == tabType) {
                selectedTab = fragments.size() - 1;
            }
        }

        // The tab strip appears only with two or more tabs; a single tab shows just its page.
        if (1 < fragments.size()) {
            mTlTab.setVisibility(View.VISIBLE);
        } else {
            mTlTab.setVisibility(View.GONE);
        }

        // No section has data: the pager is hidden and the empty view shown, and tapping it
        // reaches onClick, which closes the page.
        if (fragments.isEmpty()) {
            mVpTabPager.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setIconAndText(R.drawable.icon_empty_data, getString(R.string.un_exist_coupon));
            mEmptyView.setOnClickListener(this);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mVpTabPager.setVisibility(View.VISIBLE);
            // Every fragment gets the same arguments, set before the adapter receives the list.
            for (Fragment fragment : fragments) {
                Bundle bundle = new Bundle();
                bundle.putInt("tagId", tagId);
                bundle.putString("tagName", tagName);
                bundle.putString("refer_itag", referTag);
                bundle.putString("itag", getPageId());
                fragment.setArguments(bundle);
            }
            updateTab();
        }
    }

    @Override
    public void showError() {

    }

    public final void updateTab() {
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mVpTabPager.setAdapter(tabAdapter);
        // At most four tabs are ever built, so a limit of 4 keeps every page alive while swiping.
        mVpTabPager.setOffscreenPageLimit(4);
        mTlTab.setViewPager(mVpTabPager);
        // Applied after setViewPager so the strip and the pager start on the preferred tab.
        mTlTab.setCurrentTab(selectedTab);

        mVpTabPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Position is the index in the built list, so one section can report different ids
                // depending on which sections exist, and a tab at position 3 sends no click event.
                switch (position) {
                    case 0:
                        TrackUtils.trackClick("1.56.10675.4065.56346", getReferTagOf(TagActivity.this));
                        break;
                    case 1:
                        TrackUtils.trackClick("1.56.10675.4065.56347", getReferTagOf(TagActivity.this));
                        break;
                    case 2:
                        TrackUtils.trackClick("1.56.10675.4065.56348", getReferTagOf(TagActivity.this));
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

    }

    @Override
    public void showLoading() {
        // Both loading methods use the LoadingHelper created in initVariable.
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every registered click, whether from the back icon or the empty view, closes the page.
        finish();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, TagActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TagActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TagActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TagActivity.class.getName());
        super.onStart();
        // The timer restarts on each start, so onStop reports each visible period separately.
        startTime = System.currentTimeMillis();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TagActivity.class.getName());
        super.onStop();
        // The report is sent after super.onStop, once per stop.
        reportStayTime();
    }
}
