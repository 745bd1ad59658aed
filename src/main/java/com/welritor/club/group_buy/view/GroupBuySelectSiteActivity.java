/*
 * Shows a refreshable list of group-buy sites, preselects the one whose id came in the launch
 * Intent, and on confirm posts the chosen site as an event before closing. onCreate binds views
 * and builds the adapter over the shared sites list, then starts a refresh whose listener asks the
 * presenter for sites; results come back through showSites, loadFinish or showError. The adapter
 * reports selection changes through onSelectionChanged, which toggles the title's confirm text,
 * and confirmSelection reads the adapter's position to pick from sites.
 */
package com.welritor.club.group_buy.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.welritor.club.group_buy.adapter.SelectGroupBuySiteAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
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
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.GroupBuySelectSitePresenter;
import unnamed.RefreshLoadListener;
import unnamed.SiteListView;
import unnamed.UserManager;

/**
 * 选择拼单站点页面
 */
@NBSInstrumented
public class GroupBuySelectSiteActivity extends BaseActivity<GroupBuySelectSitePresenter> implements SiteListView, View.OnClickListener, SelectGroupBuySiteAdapter.OnSelectionChangedListener {

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;

    public String referTag;

    /**
     * The adapter is given this list instance in initVariable, so showSites refills it in place
     * instead of assigning a new list.
     */
    public List<GroupBuySelectSiteBean> sites = new ArrayList<>();
    /**
     * Read from the "site_id" extra; it is -1 when the extra is absent.
     */
    public int siteId;
    public SelectGroupBuySiteAdapter siteAdapter;
    /**
     * Index in sites of the site whose id equals siteId. It stays -1 until showSites sees a match,
     * and a later load with no match leaves the last value.
     */
    public int selectedIndex = -1;

    // errorView
    public View emptyView;

    /**
     * Launches the page only when UserManager.redirectToLoginIfNeeded returns false. The popup
     * enter animation here pairs with the popup exit animation in finish.
     */
    public static void start(Activity activity, int siteId, String referTag) {
        if (!UserManager.redirectToLoginIfNeeded(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            Intent intent = new Intent(activity, GroupBuySelectSiteActivity.class);
            intent.putExtra("refer_itag", referTag);
            intent.putExtra("site_id", siteId);
            ActivityNavigator.startActivity(activity, intent);
            ActivityNavigator.applyPopupEnterAnimation(activity);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupBuySelectSiteActivity.class.getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupBuySelectSiteActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuySelectSiteActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupBuySelectSiteActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuySelectSiteActivity.class.getName());
        super.onStop();
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public GroupBuySelectSitePresenter getPresenter() {
        return new GroupBuySelectSitePresenter(this,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GroupBuySelectSiteActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recycler_view);
        // initVariable must run first because ButterKnife.bind fills mRvCommonList and
        // mSwipeContainer there and the adapter is created there, and initViews uses all three.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyPopupExitAnimation(this);
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        referTag = getIntent().getStringExtra("refer_itag");
        siteId = getIntent().getIntExtra("site_id", -1);
        siteAdapter = new SelectGroupBuySiteAdapter(sites, this,this);
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.text_set_site));
        setTitleLeftIcon(R.drawable.common_icon_back_big, this);
        setTitleRightText(getString(R.string.text_confirm), this);
        // Confirm starts disabled until onSelectionChanged reports a selection.
        setTitleTextRightState(false);
        showDivider(true);

        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(siteAdapter);

        // Only pull-to-refresh loads data: onRefresh asks the presenter for the whole site list,
        // and onLoadMore does nothing, so the list is not paged.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadSites();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Begins a refresh as soon as the views are ready, so the list loads without the user
        // pulling.
        mRvCommonList.startRefresh();
    }


    @Override
    public void showSites(List<GroupBuySelectSiteBean> result) {
        sites.clear();;
        sites.addAll(result);

        // Example: with siteId 12 and sites with ids 5, 12 and 30, the loop stops at i = 1 and
        // selectedIndex becomes 1.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getSiteId() == siteId) {
                selectedIndex = i;
                break;
            }
        }

        // The preselection is applied only while the adapter has no selection (-1), so a later
        // refresh keeps the site the user tapped. onSelectionChanged(true) then enables the
        // confirm text.
        if (siteAdapter.getSelectedPosition() == -1) {
            siteAdapter.setSelectedPosition(selectedIndex);
            onSelectionChanged(true);
        }
        siteAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoading();
    }

    @Override
    public void showError() {
        // A ViewStub can be inflated only once, so the inflated error view is cached in emptyView
        // and later errors just show it again.
        if (emptyView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_net_error);
            emptyView = viewStub.inflate();
            ImageView ivNetError = emptyView.findViewById(R.id.iv_net_error);
            View tvBtnRetry = emptyView.findViewById(R.id.tv_retry);
            measure(ivNetError, 298, 229);
            // Retry hides the error view and starts a new refresh, which runs the same presenter
            // load as pull-to-refresh.
            tvBtnRetry.setOnClickListener(v -> {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                mRvCommonList.startRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                confirmSelection();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void confirmSelection() {
        // This local shadows the field, so confirm uses the adapter's current position, which
        // follows user taps, not the index found by showSites.
        int selectedIndex = siteAdapter.getSelectedPosition();
        // 没有选中任何站点时不处理
        if (selectedIndex < 0 || selectedIndex >= sites.size()) {
            return;
        }
        GroupBuySelectSiteBean selectedSite = sites.get(selectedIndex);

        // The whole selected bean is the event payload, and the page closes only after the event
        // is posted.
        EventDispatcher.post(new EventMessage("key_action_select_site", selectedSite));
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Called by the adapter and by showSites; after initViews this is the only place that changes
     * the confirm text's enabled state.
     */
    @Override
    public void onSelectionChanged(boolean hasSelection) {
        setTitleTextRightState(hasSelection);
    }
}
