/*
 * Shows a paged list of promotions for one promotion id taken from the launching URI, with
 * pull-to-refresh and load-more both asking the presenter for data, and marks a tapped item as
 * read. onCreate sets the layout, then initVariable reads the URI and builds the adapter chain,
 * then initViews configures the list and starts the first refresh; initViews attaches the adapter
 * that initVariable creates, so that order matters. Results arrive through the PromotionListView
 * callbacks showPromotions, showError, showTitle and loadFinish. Request code 100 replaces the
 * contents of promotionList and 101 appends to it. The same list object backs the adapter and is
 * updated by markAsRead.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.PromotionReadBean;
import com.welritor.club.ui.adapter.PromotionAdapter;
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
import unnamed.DatabaseHelper;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.PromotionListView;
import unnamed.PromotionListPresenter2;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;

@NBSInstrumented
public class PromotionCateActivity extends BaseActivity<PromotionListPresenter2> implements View.OnClickListener, OnItemClickListener, PromotionListView {

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvPromotionList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    /**
     * Backing list handed to PromotionAdapter in initVariable; showPromotions and markAsRead
     * change it in place and then ask the wrapping adapter to redraw.
     */
    public List<PromotionBean> promotionList;
    public HeaderFooterAdapter adapter;
    /**
     * Stays null until the first showError inflates the error stub; later errors only toggle its
     * visibility.
     */
    public View errorView;

    public String referTag;
    /**
     * Stays 0 when the URI carries no id parameter; every loadList call passes it unchanged.
     */
    public int promotionId;

    /**
     * Returns null, so the adapter and DetailCouponActivity receive a null page id from this
     * screen.
     */
    @Override
    public String getPageId() {
        return null;
    }

    /**
     * Encodes the arguments as query parameters of a view intent, using the same keys initVariable
     * reads back; for example id 42 and tag home give promotionList?refer_itag=home&id=42.
     */
    public static void startPromotionList(Activity activity, int promotionId, String referTag) {
        Uri uri = Uri.parse("azoyaclub://promotionList").buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .appendQueryParameter("id", String.valueOf(promotionId))
                .build();
        ActivityNavigator.startActivity(activity, new Intent(Intent.ACTION_VIEW, uri));
        ActivityNavigator.overrideEnterAnim(activity);
    }

    public final void initVariable() {
        // Binding here, before initViews, is what makes mRvPromotionList and mSwipeContainer
        // non-null there; it needs the layout that onCreate sets just before.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            referTag = uri.getQueryParameter("refer_itag");
            String id = uri.getQueryParameter("id");
            // A missing id falls back to 0, while a present but non-numeric id makes
            // Integer.parseInt throw NumberFormatException.
            if (id == null) {
                promotionId = 0;
            } else {
                promotionId = Integer.parseInt(id);
            }
        }
        promotionList = new ArrayList<>();
        PromotionAdapter promotionAdapter = new PromotionAdapter(this, promotionList, this, this.getPageId());
        // The RecyclerView receives this header/footer wrapper, so footer changes and refreshes go
        // through it rather than through promotionAdapter.
        adapter = new HeaderFooterAdapter(promotionAdapter);
    }

    public final void initViews() {
        super.initTitle();
        this.setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        this.showDivider(true);
        int padding = LayoutUtils.scaleSize(16);
        RecyclerViewUtils.setPadding(mRvPromotionList, 0, padding, 0, padding);
        mRvPromotionList.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_coupon_vr_refresh_bg));
        mRvPromotionList.setLayoutManager(new LinearLayoutManager(this));
        mRvPromotionList.setAdapter(adapter);
        // Pull-to-refresh requests code 100 and reaching the end requests 101; showPromotions uses
        // the same codes to choose between replacing and appending.
        mRvPromotionList.setRefreshListener(this.mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadList(100, promotionId);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadList(101, promotionId);
            }
        });

        mRvPromotionList.autoRefresh();
    }

    @Override
    public void showError() {
        // With items already on screen a failure leaves the list visible; only an empty list is
        // swapped for the error view.
        if (this.promotionList == null || this.promotionList.isEmpty()) {
            mSwipeContainer.setVisibility(View.GONE);
            if (this.errorView == null) {
                // A ViewStub can be inflated only once, so the inflated view is cached in
                // errorView and reused.
                ViewStub viewStub = (ViewStub) findViewById(R.id.vs_error);
                this.errorView = viewStub.inflate();
                ImageView errorIc = (ImageView) this.errorView.findViewById(R.id.loading_error_icon);
                View btnRefresh = this.errorView.findViewById(R.id.btn_retry);
                this.measure(errorIc, 298, 229);
                // The retry tap goes to onClick, which shows the list again and reloads.
                btnRefresh.setOnClickListener(this);
            } else {
                this.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showTitle(String title) {
        this.setTitleText(title);
    }

    @Override
    public void showPromotions(int type, List<PromotionBean> list) {
        // Only code 100 clears; any other code, such as 101, keeps the existing items and appends.
        switch (type) {
            case 100:
                promotionList.clear();
                break;
        }
        promotionList.addAll(list);

        // Exactly 20 items counts as a full batch that may have more after it; e.g. 20 returned
        // keeps load-more on with no footer, while 7 returned turns load-more off and adds a
        // no-more footer.
        boolean isFullData = 20 == list.size();

        if (!isFullData) {
            VRefreshFooterView footerView = new VRefreshFooterView(this);
            footerView.showNoMore();
            // A width of -1 is MATCH_PARENT, so the footer spans the list.
            footerView.setLayoutParams(new ViewGroup.LayoutParams(-1, LayoutUtils.scaleSize(165 + 15)));
            // Removing before adding keeps at most one no-more footer across repeated short
            // batches.
            adapter.removeFooterViews();
            adapter.addFooterView(footerView);
        } else {
            adapter.removeFooterViews();
        }

        mRvPromotionList.setLoadMoreEnabled(isFullData);
        adapter.refresh();
    }

    @Override
    public void loadFinish() {
        mRvPromotionList.finishLoading();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The title's left icon closes the screen; the retry button from the inflated error view
        // hides that view, shows the list and reloads.
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_retry:
                mSwipeContainer.setVisibility(View.VISIBLE);
                if (this.errorView != null) {
                    this.errorView.setVisibility(View.GONE);
                }
                mRvPromotionList.autoRefresh();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns follows setup, so layout
        // and list setup fall inside the measured span.
        NBSTraceEngine.startTracing(PromotionCateActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recycler_view);
        this.initVariable();
        this.initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.overrideExitAnim(this);
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                // The row's tag is expected to hold its PromotionBean; a null tag makes the tap do
                // nothing.
                PromotionBean bean = (PromotionBean) view.getTag();
                if (bean != null) {
                    DetailCouponActivity.startActivity(this, bean.getDataId(), 0, getPageId(), 0);
                    // Marking as read runs after the detail screen is started and updates both the
                    // stored record and this row.
                    markAsRead(bean.getDataId());
                }
                break;
        }
    }

    @Override
    public PromotionListPresenter2 getPresenter() {
        return new PromotionListPresenter2(this, this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * 标记为已读
     */
    public final void markAsRead(int dataId) {
        PromotionReadBean readBean = new PromotionReadBean();
        readBean.setType("promotion");
        readBean.setDataId(dataId);
        // Looking up by id and type first means a second tap on the same promotion finds the row
        // and saves nothing more.
        PromotionReadBean bean = DatabaseHelper.query(PromotionReadBean.class, "DATA_ID = ? AND TYPE = ?",
                new String[]{String.valueOf(dataId), "promotion"});
        if (bean == null) {
            DatabaseHelper.save(readBean);
        }

        // Stops at the first item with a matching id and redraws only that position instead of the
        // whole list.
        for (int i = 0; i < promotionList.size(); i++) {
            PromotionBean promotionBean = promotionList.get(i);
            if (promotionBean.getDataId() == dataId) {
                promotionBean.setHasRead(1);
                adapter.refreshItem(i);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PromotionCateActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override brackets the framework call with networkbench hooks; the super call
     * must stay between them so the timing covers it.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PromotionCateActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PromotionCateActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PromotionCateActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PromotionCateActivity.class.getName());
        super.onStop();
    }
}
