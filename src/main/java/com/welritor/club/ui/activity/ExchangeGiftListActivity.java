/*
 * Shows a two-column grid of exchange goods that loads page by page, in either a recommended order
 * or a price order that flips between ascending and descending. onCreate inflates the layout and
 * then calls initVariable, which binds views and builds the list and adapter. It then calls
 * initViews, which sets up the title, the empty view, sizes and the grid, and starts the first
 * refresh. Refresh and load-more both call mPresenter.loadGoods with state 100 or 101 and the
 * current sortOrder. The callbacks onGoodsLoaded, loadFinish and showError update the shared
 * goodsList and adapter, and one onClick switch handles every click.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExchangeGoodsBean;
import com.welritor.club.ui.adapter.ExchangeGoodsAdapter;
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
import unnamed.EventMessage;
import unnamed.ExchangeGiftListPresenter;
import unnamed.ExchangeGiftListView;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;
import unnamed.UserManager;

/**
 * 积分兑换列表
 */
@NBSInstrumented
public class ExchangeGiftListActivity extends BaseActivity<ExchangeGiftListPresenter> implements ExchangeGiftListView, View.OnClickListener {

    @BindView(R.id.ll_top)
    public View mLlTop;
    @BindView(R.id.tv_recommend)
    public TextView mTvRecommend;
    @BindView(R.id.view_line_top)
    public View mViewLineTop;
    @BindView(R.id.tv_sort)
    public TextView mTvSort;
    @BindView(R.id.iv_arrow_up)
    public View mIvArrowUp;
    @BindView(R.id.iv_arrow_down)
    public View mIvArrowDown;
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.sr_list)
    public VRefreshLayout mSwipeContainer;

    /**
     * The same list object is given to ExchangeGoodsAdapter in initVariable and is only changed in
     * place (clear and addAll), never replaced.
     */
    public List<ExchangeGoodsBean> goodsList;
    public HeaderFooterAdapter adapter;

    /**
     * Built in initViews but given to the adapter only in onGoodsLoaded, so it can only appear
     * after the first load result.
     */
    public EmptyView emptyView;

    // 排序
    public String sortOrder;

    /**
     * Read from the refer_itag query parameter of the launching Intent's data Uri; it stays null
     * when the activity starts without a data Uri. It is sent with every tracked click and
     * returned by getReferTag.
     */
    public String referTag;

    /**
     * Must run after setContentView, because ButterKnife.bind looks up views in the inflated
     * layout; initViews then relies on the adapter created here.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        // The whole ll_sort row takes sort clicks, not just the mTvSort label; both targets go to
        // onClick.
        for (View view : new View[]{mTvRecommend, findViewById(R.id.ll_sort)}) view.setOnClickListener(this);

        Uri uri = getIntent().getData();
        if (uri != null) {
            referTag = uri.getQueryParameter("refer_itag");
        }

        goodsList = new ArrayList<>();
        // The item adapter gets this activity as its listener, and onClick handles item views with
        // id ll_root that carry an ExchangeGoodsBean in their tag.
        adapter = new HeaderFooterAdapter(new ExchangeGoodsAdapter(this, goodsList, this));
    }

    /**
     * Depends on initVariable having bound the views and built the adapter.
     */
    public final void initViews() {
        super.initTitle();

        setTitleText(getString(R.string.exchange_gift_list_title));
        setTitleLeftIcon(R.drawable.selector_back, this);
        setTitleRightText(getString(R.string.exchange_gift_list_record), this);

        emptyView = new EmptyView(this);
        emptyView.setIconTextAndMargin(R.mipmap.bg_exchange_empty, getString(R.string.exchange_gift_to_exchange), ContextCompat.getColor(this, R.color.app_gray_303030), 0);
        emptyView.setOnClickListener(this);

        measure(mLlTop, 0, 116);
        measure(mViewLineTop, 2, 58);
        measure(mIvArrowUp, 24, 14);
        measure(mIvArrowDown, 24, 14);

        LayoutUtils.setMargins(mTvSort, 0, 0, 16, 0);
        LayoutUtils.setMargins(mIvArrowUp, 0, 0, 0, 6);

        // One scaled value is used for all four sides of the grid spacing.
        int margin = LayoutUtils.scale(24);
        RecyclerViewUtils.addSpacing(mRvList, margin, margin, margin, margin);
        mRvList.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));
        mRvList.setLayoutManager(new GridLayoutManager(this, 2));
        mRvList.setAdapter(adapter);
        // State 100 means refresh and 101 means load more; onGoodsLoaded clears the list only for
        // 100, so a load-more page is appended.
        mRvList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadGoods(100, sortOrder);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadGoods(101, sortOrder);
            }
        });

        // Starts the first load; updateSortViews then paints the recommended state, because
        // sortOrder is still null here.
        mRvList.startRefresh();

        updateSortViews();
    }

    /**
     * Handles clicks for the title bar, the sort controls, grid items and the empty view; the
     * instrumentation exit and tracking calls after the switch run for every branch.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                ExchangeRecordActivity.open(this, getPageId());
                break;
            // 推荐
            case R.id.tv_recommend:
                TrackUtils.trackClick("1.56.10987.6828.73747", referTag);
                // Choosing recommended clears sortOrder but leaves mTvSort's tag unchanged, so the
                // last price direction is remembered.
                sortOrder = null;
                updateSortViews();
                mRvList.startRefresh();
                break;
            case R.id.ll_sort:
                TrackUtils.trackClick("1.56.10987.6828.73748", referTag);
                // The tag holds the last price direction. From the start: tag null gives "+price";
                // a second tap toggles to "-price"; recommend then sets sortOrder null with tag
                // "-price"; the next sort tap restores "-price" instead of flipping it.
                String price = (String) mTvSort.getTag();
                if (price == null) {
                    sortOrder = "+price";
                } else {
                    if (sortOrder == null) {
                        sortOrder = price;
                    } else {
                        sortOrder = "-price".equals(sortOrder) ? "+price" : "-price";
                    }
                }
                mTvSort.setTag(sortOrder);
                updateSortViews();
                mRvList.startRefresh();
                break;
            case R.id.ll_root:
                // An item click without a bean tag opens nothing and tracks nothing beyond the
                // shared calls after the switch.
                ExchangeGoodsBean bean = (ExchangeGoodsBean) v.getTag();
                if (bean != null) {
                    TrackUtils.trackClick("1.56.10987.6829.73749", referTag);
                    DetailGiftActivity.start(this, getPageId(), bean.getDataId());
                }
                break;
            case R.id.emptyView:
                mRvList.startRefresh();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns the refer tag taken from the launch Uri, or null if none was given.
     */
    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * 刷新排序相关
     */
    public final void updateSortViews() {
        // Covers three states: "+price" highlights the up arrow, "-price" highlights the down
        // arrow, and null or any other value highlights recommended with both arrows normal.
        if ("+price".equals(sortOrder)) {
            mTvRecommend.setTextColor(ContextCompat.getColor(this, R.color.app_gray_303030));
            mTvSort.setTextColor(ContextCompat.getColor(this, R.color.app_blue_52bfb8));
            mIvArrowUp.setBackgroundResource(R.mipmap.bg_font_arrow_highlight);
            mIvArrowDown.setBackgroundResource(R.mipmap.bg_font_arrow_normal);
        } else if ("-price".equals(sortOrder)) {
            mTvRecommend.setTextColor(ContextCompat.getColor(this, R.color.app_gray_303030));
            mTvSort.setTextColor(ContextCompat.getColor(this, R.color.app_blue_52bfb8));
            mIvArrowUp.setBackgroundResource(R.mipmap.bg_font_arrow_normal);
            mIvArrowDown.setBackgroundResource(R.mipmap.bg_font_arrow_highlight);
        } else {
            mTvRecommend.setTextColor(ContextCompat.getColor(this, R.color.app_blue_52bfb8));
            mTvSort.setTextColor(ContextCompat.getColor(this, R.color.app_gray_303030));
            mIvArrowUp.setBackgroundResource(R.mipmap.bg_font_arrow_normal);
            mIvArrowDown.setBackgroundResource(R.mipmap.bg_font_arrow_normal);
        }
    }

    /**
     * Applies the exit transition right after the activity is asked to finish.
     */
    @Override
    public void finish() {
        super.finish();

        ActivityNavigator.overrideExitTransition(this);
    }

    /**
     * The same fixed page id is passed to ExchangeRecordActivity and DetailGiftActivity when they
     * are opened.
     */
    @Override
    public String getPageId() {
        return "1.56.10987.6827.73746";
    }

    /**
     * setContentView has to come before initVariable, because binding and findViewById need the
     * inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ExchangeGiftListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_gift_list);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ExchangeGiftListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ExchangeGiftListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ExchangeGiftListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ExchangeGiftListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ExchangeGiftListActivity.class.getName());
        super.onStop();
    }

    /**
     * Builds a new presenter on every call, passing this activity as both arguments.
     */
    @Override
    public ExchangeGiftListPresenter getPresenter() {
        return new ExchangeGiftListPresenter(this, this);
    }

    /**
     * Any state other than 100 appends, so list must not be null because addAll is called on it.
     */
    @Override
    public void onGoodsLoaded(int state, List<ExchangeGoodsBean> list) {
        switch (state) {
            // 100: refresh
            case 100:
                goodsList.clear();
                break;
        }

        goodsList.addAll(list);

        // The empty view is set again after every load.
        adapter.setEmptyView(emptyView);

        // a full page of 20 items means more may follow
        boolean hasMore = 20 == list.size();
        // Removing footers first keeps at most one no-more-data footer. Example: a refresh returns
        // 20 items, so no footer is added and load more stays on; the next page returns 7, so the
        // footer is added and load more is turned off.
        adapter.removeFooters();

        // When nothing has loaded, no footer is added, so only the empty view is shown.
        if (!goodsList.isEmpty() && !hasMore) {
            VRefreshFooterView tips = new VRefreshFooterView(this);
            tips.showNoMoreData();
            tips.setLayoutParams(new ViewGroup.LayoutParams(-1, LayoutUtils.scale(180)));
            adapter.addFooter(tips);
        }
        mRvList.setLoadMoreEnabled(hasMore);
        adapter.refresh();
    }

    @Override
    public void loadFinish() {
        mRvList.finishLoading();
    }

    public View errorView;

    /**
     * Does nothing while goods are on screen. The first error inflates the ViewStub once and later
     * errors only show it again; the list container stays visible.
     */
    @Override
    public void showError() {
        if (!goodsList.isEmpty()) {
            return;
        }
        if (errorView == null) {
            errorView = ((ViewStub) findViewById(R.id.view_stub)).inflate();
            ImageView iv = (ImageView) errorView.findViewById(R.id.iv_bg);
            View tvError = errorView.findViewById(R.id.view_reload);
            measure(iv, 298, 229);
            // Reload hides the error view and starts a fresh refresh.
            tvError.setOnClickListener(v -> {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                mRvList.startRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开商城
     */
    public static void openMallProducts(Context context, String referTag) {
        // When UserManager.checkLogin returns true, nothing is opened.
        if (UserManager.checkLogin(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }

        // Opens the products screen through an ACTION_VIEW Intent whose Uri carries refer_itag.
        Uri uri = Uri.parse("exampleapp://mallProducts").buildUpon().appendQueryParameter("refer_itag", referTag).build();
        ActivityNavigator.startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
        ActivityNavigator.overrideEnterTransition(context);
    }
}
