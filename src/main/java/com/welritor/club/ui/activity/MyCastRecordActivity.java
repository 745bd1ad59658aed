/*
 * Shows cast records as a paged, pull-to-refresh list and routes taps on each record's buttons to
 * share, detail, web or logistics pages. start sends users away to log in when UserManager asks
 * for it; otherwise it launches the page. onCreate binds views and builds the record list and
 * adapter, then initViews wires the list and requests the first refresh. The refresh and load-more
 * callbacks ask the presenter for records, and results come back through showRecords, showError
 * and loadFinish. The records list is shared by the adapter, the item spacing, showError and
 * showRecords.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.CastRecordBean;
import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.ui.adapter.CastRecordAdapter;
import com.welritor.club.ui.widget.EmptyView;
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
import unnamed.CastRecordPresenter;
import unnamed.CastRecordView;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ObjectUtils;
import unnamed.OnItemClickListener;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;
import unnamed.UserManager;

@NBSInstrumented
public class MyCastRecordActivity extends BaseActivity<CastRecordPresenter> implements CastRecordView, View.OnClickListener, OnItemClickListener
{
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    public LoadingHelper loadingHelper;
    public HeaderFooterAdapter adapter;
    public EmptyView emptyView;
    public View errorView;
    public List<CastRecordBean> records;
    public String referTag;

    /**
     * Launches the page with referTag stored as the refer_itag extra; if UserManager redirects for
     * login, it returns without opening anything.
     */
    public static void start(Activity activity, String referTag)
    {
        if (UserManager.redirectIfNotLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag))
            return;

        Intent intent = new Intent(activity, MyCastRecordActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.playOpenAnim(activity);
    }

    @Override
    public String getReferTag()
    {
        return referTag;
    }

    @Override
    public String getPageId()
    {
        // Fixed page id, also passed as the referrer to every page opened from here.
        return "1.56.10648.3993.56476";
    }

    @Override
    public void finish()
    {
        // Every finish, including the back icon in onClick, also plays the close animation.
        super.finish();
        ActivityNavigator.playCloseAnim(this);
    }

    @Override
    public CastRecordPresenter getPresenter()
    {
        // Returns a fresh presenter constructed with this activity in both arguments.
        return new CastRecordPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        NBSTraceEngine.startTracing(MyCastRecordActivity.class.getName());
        // The layout must be set before initVariable, whose ButterKnife.bind finds the list views
        // in it. initVariable must also run before initViews, which uses the adapter and records
        // it creates.
        super.onCreate(bundle);
        setContentView(R.layout.activity_common_recycler_view);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable()
    {
        ButterKnife.bind(this);
        referTag = getIntent().getStringExtra("refer_itag");
        loadingHelper = new LoadingHelper(this);

        // This one list instance is handed to CastRecordAdapter; showRecords only clears and
        // appends to it, never assigns a new one.
        records = new ArrayList<>();
        adapter = new HeaderFooterAdapter(new CastRecordAdapter(this, this, records));
    }

    @Override
    public void loadFinish()
    {
        // Ends the list's refresh or load-more state once a request has finished.
        mRvCommonList.completeLoad();
    }

    public final void initViews()
    {
        super.initTitle();
        setTitleText(getString(R.string.my_experience_cast_record));
        setTitleLeftIcon(R.mipmap.icon_nav_back, this);
        showDivider(true);

        // Given to the adapter in showRecords for the no-records case; tapping it reloads through
        // onClick's emptyView case.
        emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.list_empty, getString(R.string.empty));
        emptyView.setOnClickListener(this);

        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.blank_gray));
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                // With no records the offsets are left as passed in, so the empty view gets no
                // padding.
                if (records.isEmpty()) return;

                // extra spacing above the first and below the last item
                int position = parent.getChildAdapterPosition(view);
                // With three items, position 0 gets a scaled 32 top gap, position 2 a scaled 32
                // bottom gap and position 1 neither; a single item gets both.
                if (position == 0)
                    outRect.top = LayoutUtils.scaleSize(32);
                else
                    outRect.top = 0;

                if (position == parent.getLayoutManager().getItemCount() - 1)
                    outRect.bottom = LayoutUtils.scaleSize(32);
                else
                    outRect.bottom = 0;

                outRect.left = LayoutUtils.scaleSize(32);
                outRect.right = LayoutUtils.scaleSize(32);
            }
        });
        // Pull-to-refresh asks for action 100 and load-more for 101; showRecords treats 100 as
        // replacing the list and any other action as appending.
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener()
        {
            @Override
            public void onRefresh()
            {
                mPresenter.loadRecords(100);
            }

            @Override
            public void onLoadMore()
            {
                mPresenter.loadRecords(101);
            }
        });

        // Requests the first load only after the adapter, decoration and listener are all in
        // place.
        mRvCommonList.autoRefresh();
    }

    @Override
    public void showLoading()
    {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading()
    {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public void showError()
    {
        // The error view appears only when nothing is loaded, so a failed load-more keeps the
        // existing records on screen.
        if (!records.isEmpty()) return;

        // The error layout is inflated from its stub on the first failure only; later failures
        // just make it visible again.
        if (null == errorView)
        {
            errorView = ((ViewStub) findViewById(R.id.vs_widget_error)).inflate();
            ImageView ivErrorIcon = errorView.findViewById(R.id.iv_icon);
            View viewRetry = errorView.findViewById(R.id.btn_retry);
            measure(ivErrorIcon, 298, 229);
            // Retry hides the error view and starts a fresh refresh.
            viewRetry.setOnClickListener(v ->
            {
                if (null != errorView) errorView.setVisibility(View.GONE);
                mRvCommonList.autoRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else
        {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRecords(int action, List<CastRecordBean> recs)
    {
        // 100 is a refresh, which replaces the current list
        if (100 == action)
            records.clear();

        // Example: a refresh returning 20 records leaves 20 in the list with more allowed; a
        // load-more then returning 7 makes 27 and turns loading more off, since only a batch of
        // exactly 20 keeps it on.
        records.addAll(recs);
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
        mRvCommonList.setHasMore(recs.size() == 20);
    }

    @Override
    public void onEventMainThread(EventMessage message)
    {
        // Any KEY_ACTION_SHOW_ORDER_SUCCEED event triggers a full refresh of the list.
        if ("KEY_ACTION_SHOW_ORDER_SUCCEED".equals(message.getKey()))
            mRvCommonList.autoRefresh();
    }

    @Override
    public void openShareEdit(EditShareBuyExpBean buyExpBean)
    {
        ShareBuyExpEditActivity.start(this, buyExpBean, getPageId());
    }

    @Override
    public void openBuyExpDetail(int show_order_id)
    {
        DetailBuyExpActivity.startActivity(this, show_order_id, 33, getPageId(), 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The back icon finishes the page and a tap on the empty view reloads; the NBS enter and
        // exit calls bracket the handling, and the click is reported to SensorsDataAutoTrackHelper
        // at the end.
        switch (v.getId())
        {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.emptyView:
                mRvCommonList.autoRefresh();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public void onItemClick(View v)
    {
        // Each button carries its CastRecordBean as the view tag; a null tag ends handling.
        Object tag;
        switch (v.getId())
        {
            case R.id.btn_share:
                tag = v.getTag();
                ObjectUtils.checkNotNull(tag);
                CastRecordBean record = (CastRecordBean) tag;
                if (record == null) return;

                TrackUtils.trackClick("1.56.10648.3994.56473", referTag);

                int showOrderId = record.getShowOrderId();
                int showOrderStatus = record.getShowOrderStatus();
                // Share: an existing show order with status 2 is loaded for editing, one with any
                // other status opens its detail page, and a record with show order id 0 or less
                // starts a new share for its order id.
                if (showOrderId > 0)
                {
                    if (2 == showOrderStatus)
                        mPresenter.loadEditInfo(showOrderId);
                    else
                        openBuyExpDetail(record.getShowOrderId());
                } else
                {
                    ShareBuyExpNewActivity.launch(this, record.getOrderId(), 0, null, getPageId());
                }
                break;
            case R.id.btn_go:
                tag = v.getTag();
                ObjectUtils.checkNotNull(tag);
                record = (CastRecordBean) tag;
                if (record == null) return;

                // Go and logistics each report the click with 14 or 13 and their own element id,
                // then open the record's redirect or logistics URL in CecsWebActivity.
                EventReporter.reportClick(record.getSiteId(), record.getDataId(), 14, "1.56.10648.3994.56475", referTag);
                TrackUtils.trackClick("1.56.10648.3994.56475", referTag);
                CecsWebActivity.startActivity(this, record.getRedirectUrl(), record.getSiteId());
                break;
            case R.id.btn_logistics:
                tag = v.getTag();
                ObjectUtils.checkNotNull(tag);
                record = (CastRecordBean) tag;
                if (record == null) return;

                EventReporter.reportClick(record.getSiteId(), record.getDataId(), 13, "1.56.10648.3994.56474", referTag);
                TrackUtils.trackClick("1.56.10648.3994.56474", referTag);
                CecsWebActivity.startActivity(this, record.getLogisticsUrl(), record.getSiteId());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The remaining overrides only wrap the standard key and lifecycle calls with NBS
        // instrumentation.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyCastRecordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(MyCastRecordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(MyCastRecordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyCastRecordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyCastRecordActivity.class.getName());
        super.onStop();
    }
}
