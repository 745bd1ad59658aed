/*
 * Lets the user search products by keyword and hand one product back to the screen that opened it.
 * start launches the screen with a refer tag, and onCreate binds the views and builds the list. A
 * search comes from the button, the keyboard action, a pull or a retry, and each one runs the list
 * refresh whose listener asks the presenter with the text then in the search box. The presenter
 * answers through showSearchResult, showError and onLoadFinished. Tapping a row, or the insert
 * button in the product dialog, posts the chosen product as an event and closes the screen.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SearchProductBean;
import com.welritor.club.ui.adapter.ShareSearchProductAdapter;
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
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.KeyboardUtils;
import unnamed.LoadErrorView;
import unnamed.ObjectUtils;
import unnamed.OnItemClickListener;
import unnamed.ProductActionDialog;
import unnamed.RefreshLoadListener;
import unnamed.SearchProductPresenter;
import unnamed.SearchProductView;
import unnamed.StringUtils;

/**
 * Acts as the presenter's view, the title-bar click handler, the adapter's item-click listener and
 * the error view, so each of these callbacks arrives in this one activity.
 */
@NBSInstrumented
public class ShareSearchProductActivity extends BaseActivity<SearchProductPresenter> implements SearchProductView, View.OnClickListener, OnItemClickListener, LoadErrorView {
    @BindView(R.id.rv_common_list)
    AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    VRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_page_prompt)
    TextView mTvPagePrompt;

    /**
     * Wraps the product adapter. Every list redraw goes through its notifyDataChanged, and it
     * carries the empty view shown when a search finds nothing.
     */
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * Backing list for the results. It is cleared and refilled in place, so the object passed to
     * the adapter in initVariable stays the one being filled.
     */
    private List<SearchProductBean> productList;
    private EmptyView emptyView;
    /**
     * Refer tag read from the launching intent and returned by getReferTag. It is null when the
     * caller passed none.
     */
    private String referTag;
    /**
     * Error layout, inflated on the first showError and reused after that.
     */
    private View errorView;

    /**
     * Puts the refer tag under the key that initVariable reads, then starts this screen with the
     * navigator's enter animation.
     */
    public static void start(Context context, String referITag) {
        Intent intent = new Intent(context, ShareSearchProductActivity.class);
        intent.putExtra("refer_itag", referITag);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.playEnterAnimation(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(ShareSearchProductActivity.class.getName());
        super.onCreate(bundle);
        // The layout must be set before initVariable because binding looks up views in it.
        // initVariable must run before initViews because initData attaches the adapter that
        // initVariable creates.
        setContentView(R.layout.activity_share_search_product);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void showSearchResult(List<SearchProductBean> data) {
        // Hides the prompt and replaces the old results with the new ones. An empty result
        // installs the empty view with the no-items icon and text before the adapter is told to
        // redraw.
        mTvPagePrompt.setVisibility(View.GONE);
        productList.clear();
        productList.addAll(data);
        if (productList.isEmpty()) {
            emptyView.setIconAndText(R.mipmap.ic_nothing, getString(R.string.str_no_items_find));
            wrapperAdapter.setEmptyView(emptyView);
        }
        wrapperAdapter.notifyDataChanged();
    }

    @Override
    public SearchProductPresenter getPresenter() {
        return new SearchProductPresenter(this, this);
    }

    @Override
    public void keyActionSearch() {
        // The keyboard search action takes the same path as the search button, including the
        // empty-keyword check.
        super.keyActionSearch();
        searchProducts();
    }

    @Override
    public String getPageId() {
        return "1.56.10741.4229.58796";
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        productList = new ArrayList<>();
        emptyView = new EmptyView(this);
        ShareSearchProductAdapter adapter = new ShareSearchProductAdapter(this, this, productList);
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        // The extra key matches the one that start writes.
        referTag = getIntent().getStringExtra("refer_itag");

    }

    public final void initViews() {
        super.initSearchBar();
        setTitleLeftIcon(R.drawable.ic_back, this);
        setTitleRightText(getString(R.string.btn_search), this);
        setTitleTextRightColor(ContextCompat.getColor(this, R.color.common_black));
        setTitleLeftIcon(R.drawable.ic_back, this);

        setEtHint(getString(R.string.tx_edt_hint_search), ContextCompat.getColor(this, R.color.common_black), this);
        showDivider(true);
        initData();
    }

    public final void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.common_white));
        mRvCommonList.setLayoutManager(layoutManager);
        mRvCommonList.setAdapter(wrapperAdapter);
        // The presenter search is issued only from this listener's onRefresh. It reads the search
        // box when the refresh runs rather than a stored keyword.
        mRvCommonList.bindRefresh(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.search(mEtSearchView.getText().toString());
            }

            @Override
            public void onLoadMore() {

            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The back icon closes the screen. The right title text runs the same search as the
        // keyboard action.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_right_custom:
                searchProducts();
                break;
        }
        // The exit and tracking calls run after the switch for every view id.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void searchProducts() {
        // An empty keyword shows a toast and returns before the prompt, the keyboard or the list
        // are touched, so no search starts.
        if (StringUtils.isEmpty(mEtSearchView.getText().toString())) {
            showToast(getString(R.string.str_keyword_empty));
            return;
        }
        mTvPagePrompt.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(this);
        // Starting the refresh leads to the presenter query in the onRefresh listener bound in
        // initData.
        mRvCommonList.startRefresh();
    }

    @Override
    public void onItemClick(View v) {
        switch (v.getId()) {
            // A row tap returns that row's product directly. The bean comes from the view's tag
            // and is posted under the select-product event key, then the screen closes; a null tag
            // does nothing.
            case R.id.rl_content:
                Object contentTag = v.getTag();
                ObjectUtils.check(contentTag);
                SearchProductBean bean = (SearchProductBean) contentTag;
                if (bean != null) {
                    EventDispatcher.post(new EventMessage("KEY_SHARE_BUY_EXP_SELECT_SEARCH_PRODUCT", bean));
                    finish();
                }
                break;
            // The detail icon opens a product dialog for that bean, with this activity as its
            // listener, so the dialog's buttons come back through onDialogViewClick.
            case R.id.iv_go_product_detail:
                Object actionTag = v.getTag();
                ObjectUtils.check(actionTag);
                SearchProductBean actionBean = (SearchProductBean) actionTag;
                if (actionBean != null) {
                    new ProductActionDialog(this, actionBean, this).show();
                }
                break;
        }
    }

    @Override
    public void onDialogViewClick(View v) {
        // Only the insert button acts. It posts the same event key as a row tap, so the receiving
        // screen handles both paths alike, and then this screen closes.
        if (v.getId() == R.id.tv_dialog_insert) {
            Object tag = v.getTag();
            ObjectUtils.check(tag);
            SearchProductBean insertBean = (SearchProductBean) tag;
            if (insertBean != null) {
                EventDispatcher.post(new EventMessage("KEY_SHARE_BUY_EXP_SELECT_SEARCH_PRODUCT", insertBean));
                finish();
            }
        }
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void onLoadFinished() {
        // Stops the list's refresh or load indicator once the presenter reports the request done.
        mRvCommonList.finishLoad();
    }

    @Override
    public void showError() {
        mTvPagePrompt.setVisibility(View.GONE);
        mSwipeContainer.setVisibility(View.GONE);
        // A ViewStub can be inflated only once and then leaves the hierarchy, so the inflated view
        // is cached and later errors just make it visible again.
        if (errorView == null) {
            errorView = ((ViewStub) findViewById(R.id.vs_error)).inflate();
            ImageView ivNothing = errorView.findViewById(R.id.iv_common_nothing);
            View btnRetry = errorView.findViewById(R.id.btn_common_retry);
            measure(ivNothing, 298, 229);
            // Retry undoes showError: it hides the error view, shows the list container and
            // restarts the refresh, which searches again with the current text.
            btnRetry.setOnClickListener(v -> {
                if (null != errorView) {
                    errorView.setVisibility(View.GONE);
                }
                mSwipeContainer.setVisibility(View.VISIBLE);
                mRvCommonList.startRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every way of closing, including both result paths above,
        // plays the matching exit animation.
        ActivityNavigator.playExitAnimation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Instrumentation hooks wrap this and each lifecycle callback below around the call to
        // super.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ShareSearchProductActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ShareSearchProductActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ShareSearchProductActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ShareSearchProductActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ShareSearchProductActivity.class.getName());
        super.onStop();
    }
}
