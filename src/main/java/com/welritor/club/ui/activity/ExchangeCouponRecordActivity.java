/*
 * Lists the user's coupon exchange records in a pull-to-refresh list that can fetch further pages.
 * initViews connects the refresh listener to the presenter, using load type 100 for a refresh and
 * 101 for the next page, and starts a first refresh at once. Results arrive through
 * onRecordsLoaded, which replaces or extends the shared records list, judges from page size
 * whether more records exist, and manages the no-more footer. showError shows a lazily inflated
 * error panel only while nothing has loaded, and retrying from that panel or from the empty view
 * starts a new refresh.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExchangeCouponRecordBean;
import com.welritor.club.ui.adapter.ExchangeCouponRecordAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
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
import unnamed.ExchangeCouponRecordPresenter;
import unnamed.ExchangeCouponRecordView;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;

@NBSInstrumented
public class ExchangeCouponRecordActivity extends BaseActivity<ExchangeCouponRecordPresenter>
        implements ExchangeCouponRecordView, View.OnClickListener {
    @BindView(R.id.swipe_refresh_layout)
    public VRefreshLayout          mSwipeContainer;
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView    mRvList;

    public String									referTag;
    /**
     * The error panel from the view_empty_error stub; it is null until showError first inflates it
     * and is reused after that.
     */
    public View                                     emptyStateView;
    /**
     * Wraps the record adapter so that footers and an empty view can sit around the record rows.
     */
    public HeaderFooterAdapter                      adapter;
    public EmptyView                                emptyView;
    /**
     * The record adapter holds this same instance, so the list is changed in place and never
     * replaced.
     */
    public List<ExchangeCouponRecordBean>           records;

    /**
     * Uses an explicit intent with refer_itag as an extra and no login check, unlike the deep link
     * used for the exchange screen.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, ExchangeCouponRecordActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.playEnterTransition(activity);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ExchangeCouponRecordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ExchangeCouponRecordActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_exchange_coupon_record);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Null when the extra is missing.
        referTag = getIntent().getStringExtra("refer_itag");

        records = new ArrayList<>();
        ExchangeCouponRecordAdapter recordAdapter = new ExchangeCouponRecordAdapter(this, records);
        adapter = new HeaderFooterAdapter(recordAdapter);
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.coupon_exchange_record));
        setTitleLeftIcon(R.drawable.ic_back_dark, this);
        showDivider(true);
        emptyView = new EmptyView(this);
        emptyView.setIconTextAndMargin(R.drawable.ic_exchange_coupon_record_empty, getString(R.string.empty_view_message_coupon_record_empty), ContextCompat.getColor(this, R.color.v3_2), 0);
        emptyView.setOnClickListener(this);

        // The horizontal and vertical padding share the same scaled value of 28.
        int spaceH = LayoutUtils.scale(28);
        int spaceV = LayoutUtils.scale(28);
        RecyclerViewUtils.setPadding(mRvList, spaceH, spaceV, spaceH, spaceV);
        mRvList.setBackgroundColor(ContextCompat.getColor(this, R.color.v3_13));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        // Load type 100 marks a refresh and 101 the next page; onRecordsLoaded receives the same
        // code and clears the list only for 100.
        mRvList.setRefreshListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadRecords(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadRecords(101);
            }
        });
        // Starts the first load as soon as the list is wired; onCreate makes no other request.
        mRvList.autoRefresh();
    }

    @Override
    public void showError() {
        if (!records.isEmpty()) {
            return;
        }
        if (null == emptyStateView) {
            ViewStub stub = findViewById(R.id.view_empty_error);
            emptyStateView = stub.inflate();
            ImageView ivEmpty = emptyStateView.findViewById(R.id.iv_empty);
            View ivRetry = emptyStateView.findViewById(R.id.iv_retry);
            measure(ivEmpty, 298, 229);
            // Retry hides the panel before refreshing; if that refresh fails and showError runs
            // again, the panel reappears.
            ivRetry.setOnClickListener(v -> {
                if (null != emptyStateView) {
                    emptyStateView.setVisibility(View.GONE);
                }
                mRvList.autoRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            emptyStateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadFinish() {
        // Tells the list that the current refresh or page load has ended.
        mRvList.finishLoad();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Taps on the empty view, whose click listener is this activity, start another
            // refresh.
            case R.id.emptyView:
                mRvList.autoRefresh();
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public ExchangeCouponRecordPresenter getPresenter() {
        return new ExchangeCouponRecordPresenter(this, this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public void onRecordsLoaded(int loadType, List<ExchangeCouponRecordBean> patchRecords) {
        if (100 == loadType) {
            records.clear();
        }
        records.addAll(patchRecords);
        adapter.setEmptyView(emptyView);
        // A full page of 20 means more records may follow
        boolean hasMore = 20 == patchRecords.size();
        adapter.clearFooters();
        if (!records.isEmpty() && !hasMore) {
            VRefreshFooterView footerView = new VRefreshFooterView(this);
            footerView.showNoMore();
            footerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LayoutUtils.scale(180)
            ));
            adapter.addFooter(footerView);
        }
        // The list is told whether to keep offering more pages before the wrapper adapter redraws.
        mRvList.setHasMore(hasMore);
        adapter.notifyDataChanged();
    }


    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.playExitTransition(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to tracing before the base class handles them.
        NBSActionInstrumentation.onKeyDownAction(keyCode,ExchangeCouponRecordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // Tracing calls wrap each lifecycle super call, as on the exchange screen.
        NBSApplicationStateMonitor.getInstance().activityStarted(ExchangeCouponRecordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ExchangeCouponRecordActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ExchangeCouponRecordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
