/*
 * Shows the user's exchange records as a paged list that pulls to refresh and loads more on
 * scroll. onCreate sets the layout, then initVariable binds the views and builds the records list
 * inside a header/footer adapter, and initViews sets up the title, empty view and list, then
 * starts the first load. The presenter reports back through onRecordsLoaded, loadFinish and
 * showError, which edit the shared records list and the footer. Row, empty-view and title clicks
 * all arrive in onClick, where a row's bean, stored as the view tag, opens its logistics page.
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
import com.welritor.club.bean.ExchangeRecordBean;
import com.welritor.club.ui.adapter.ExchangeRecordAdapter;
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
import unnamed.RefreshLoadListener;
import unnamed.HeaderFooterAdapter;
import unnamed.RecyclerViewUtils;
import unnamed.LayoutUtils;
import unnamed.ExchangeRecordPresenter;
import unnamed.TrackUtils;
import unnamed.ExchangeView;
import unnamed.ObjectUtils;

/**
 * Acts as the presenter's view callback and as the single click listener for rows, the empty view
 * and the title's left icon.
 */
@NBSInstrumented
public class ExchangeRecordActivity extends BaseActivity<ExchangeRecordPresenter> implements ExchangeView, View.OnClickListener {

    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;

    /**
     * Stays null until showError first runs with an empty list; after that the same inflated view
     * is only shown or hidden.
     */
    public View errorView;
    /**
     * Wraps the record adapter so a "no more data" footer can be added below the rows.
     */
    public HeaderFooterAdapter adapter;
    public String referTag;
    public EmptyView emptyView;
    /**
     * The same list object is handed to ExchangeRecordAdapter in initVariable and is only changed
     * in place (clear and addAll), never reassigned.
     */
    public List<ExchangeRecordBean> records;

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public String getPageId() {
        return "1.56.10988.6830.73750";
    }

    public final void initVariable() {
        // Must run after setContentView, which onCreate calls first, so mRvList and
        // mSwipeContainer are set before initViews uses them.
        ButterKnife.bind(this);
        // getStringExtra returns null when the caller did not put this extra.
        referTag = getIntent().getStringExtra("refer_itag");
        records = new ArrayList<>();
        // Passing this activity as the listener routes row clicks into onClick.
        ExchangeRecordAdapter recordAdapter = new ExchangeRecordAdapter(this, records, this);
        adapter = new HeaderFooterAdapter(recordAdapter);
    }

    public static void open(Activity activity, String referTag) {
        Intent intent = new Intent(activity, ExchangeRecordActivity.class);
        // Uses the same key that initVariable reads back.
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyOpenTransition(activity);
    }


    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.exchange_record_title));
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        showDivider(true);

        emptyView = new EmptyView(this);
        emptyView.setIconTextAndMargin(R.mipmap.exchange_record_empty_view, getString(R.string.exchange_record_empty), ContextCompat.getColor(this, R.color.textAColor), 0);
        // Empty-view taps go to onClick, where the emptyView case starts a new load.
        emptyView.setOnClickListener(this);

        int halfNormalMargin = LayoutUtils.scale(28);
        RecyclerViewUtils.setSpacing(mRvList, halfNormalMargin, halfNormalMargin, halfNormalMargin, halfNormalMargin);
        mRvList.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_coupon_vr_refresh_bg));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        // Refresh asks for request code 100 and load-more for 101; onRecordsLoaded replaces the
        // list only for 100 and appends for any other code.
        mRvList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadRecords(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadRecords(101);
            }
        });
        // Starts the first load without a user pull; the empty-view tap and the error retry button
        // call it again.
        mRvList.autoRefresh();
    }

    @Override
    public ExchangeRecordPresenter getPresenter() {
        return new ExchangeRecordPresenter(this, this);
    }

    @Override
    public void loadFinish() {
        // Ends the refresh or load-more indicator, whether or not records arrived.
        mRvList.finishLoad();
    }

    @Override
    public void onRecordsLoaded(int requestCode, List<ExchangeRecordBean> result) {
        // Example: a refresh returning 20 records clears the list, holds 20, and leaves loading
        // more on; a later load returning 7 gives 27, turns it off and adds the footer.
        if (100 == requestCode) {
            records.clear();
        }
        records.addAll(result);
        adapter.setEmptyView(emptyView);
        // a full page of 20 records means more may follow
        boolean isMore = false;
        if (result.size() == 20) {
            isMore = true;
        }
        // Removing footers first keeps at most one "no more data" footer after any number of
        // loads.
        adapter.removeFooters();
        // An empty list gets no footer, so only the empty view shows.
        if (!records.isEmpty() && !isMore) {
            VRefreshFooterView mVRefreshFooterView = new VRefreshFooterView(this);
            mVRefreshFooterView.showNoMoreData();
            mVRefreshFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.scale(180)));
            adapter.addFooterView(mVRefreshFooterView);
        }
        mRvList.setHasMore(isMore);
        adapter.refreshData();
    }

    @Override
    public void showError() {
        // When records are already on screen, a failed refresh or load-more leaves them visible
        // and shows no error page.
        if(!records.isEmpty()){
            return;
        }
        if (errorView == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept in errorView and
            // later calls only change its visibility.
            errorView = ((ViewStub) findViewById(R.id.views_net_error)).inflate();
            ImageView ivIcon = errorView.findViewById(R.id.iv_icon);
            View tvBtnRetry = errorView.findViewById(R.id.tv_ico_text);
            measure(ivIcon, 298, 229);
            // Retry hides the error page and restarts loading in the same way as the first load.
            tvBtnRetry.setOnClickListener(v -> {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                mRvList.autoRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_logistics:
                TrackUtils.trackClick("1.56.10988.6831.73751", referTag);
                // The row view carries its ExchangeRecordBean as its tag; it is checked for null
                // before the cast.
                Object tag = v.getTag();
                ObjectUtils.checkNotNull(tag);
                // Passes this page's id as the refer tag of the logistics page.
                ExchangeLogisticsActivity.launch(this, getPageId(), ((ExchangeRecordBean) tag).getOrderNumber());
                break;
            case R.id.emptyView:
                mRvList.autoRefresh();
                break;
            case R.id.iv_title_left:
                finish();
                break;
            default:

                break;
        }
        // Runs after the switch on every path, balancing the enter call above.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the closing animation on every finish, including the title back icon.
        ActivityNavigator.applyCloseTransition(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The lifecycle overrides below only wrap their super calls with tracing start and end
        // hooks.
        NBSTraceEngine.startTracing(ExchangeRecordActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_common_recycler_view);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ExchangeRecordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ExchangeRecordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ExchangeRecordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ExchangeRecordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ExchangeRecordActivity.class.getName());
        super.onStop();
    }
}
