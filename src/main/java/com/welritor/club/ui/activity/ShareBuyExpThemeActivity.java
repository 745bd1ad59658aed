/*
 * Lets the user choose activity themes for a shared purchase experience from a paged list, then
 * posts the chosen theme beans back through the event bus. start passes the already selected theme
 * IDs, a page source and a referrer tag. initVariable hands the ID list and the theme list to the
 * item adapter, which is wrapped in HeaderFooterAdapter. The refresh control drives loading:
 * refresh requests action 100 and load-more requests 101, and showExpThemes replaces or appends
 * accordingly. Back, the close icon and the finish text all go through submitSelection, which
 * accepts at most three themes.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ShareBuyExpThemeBean;
import com.welritor.club.ui.adapter.ShareBuyExpThemeAdapter;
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
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.ObjectUtils;
import unnamed.OnItemClickListener;
import unnamed.RefreshLoadListener;
import unnamed.ShareBuyExpPresenter;
import unnamed.ShareThemeView;

/**
 * 晒单体验-活动选择界面
 */
@NBSInstrumented
public class ShareBuyExpThemeActivity extends BaseActivity<ShareBuyExpPresenter> implements ShareThemeView, View
    .OnClickListener,  OnItemClickListener {

    /**
     * Both views are bound by ButterKnife.bind in initVariable, so they stay null until then and
     * initViews must run after it.
     */
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.sv_refresh_common)
    public VRefreshLayout mSwipeContainer;

    /**
     * The same list object is given to the adapter and read by submitSelection, so whatever the
     * adapter does to it is what gets submitted.
     */
    public List<Integer> selectedThemeIds;
    /**
     * Loaded themes in display order. The adapter holds this same list, so showExpThemes changes
     * it in place and then refreshes the wrapper.
     */
    public List<ShareBuyExpThemeBean> themes;
    public View emptyView;
    public HeaderFooterAdapter wrapperAdapter;
    public String referTag;

    /**
     * 打开活动选择界面
     */
    public static void start(Activity activity, ArrayList<Integer> themeIds, int pageSource, String pageTag) {
        Intent intent = new Intent(activity, ShareBuyExpThemeActivity.class);
        // Stored as an Integer list extra so initVariable can read it back with
        // getIntegerArrayListExtra.
        intent.putIntegerArrayListExtra("KEY_BUNDLE_EXTRA_SHARE_BUY_EXP_SELECT_THEME", themeIds);
        intent.putExtra("KEY_BUNDLE_EXTRA_SHARE_BUY_EXP_THEME_PAGE_SOURCE", pageSource);
        intent.putExtra("refer_itag", pageTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.playEnterAnimation(activity);
    }

    /*************************************** Start 生命周期方法 *****************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ShareBuyExpThemeActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_type_select);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        submitSelection();
    }

    @Override
    public String getPageId() {
        return "1.56.10678.4071.56339";
    }

    @Override
    public ShareBuyExpPresenter getPresenter() {
        return new ShareBuyExpPresenter(this, this);
    }

    /*************************************** Start 初始化方法 *****************************************************/

    private void initVariable() {
        ButterKnife.bind(this);
        // The page source defaults to 0 when the extra is absent.
        int from = 0;
        if (getIntent() != null) {
            referTag = getIntent().getStringExtra("refer_itag");
            selectedThemeIds = getIntent().getIntegerArrayListExtra(
                "KEY_BUNDLE_EXTRA_SHARE_BUY_EXP_SELECT_THEME");
            from = getIntent().getIntExtra("KEY_BUNDLE_EXTRA_SHARE_BUY_EXP_THEME_PAGE_SOURCE", 0);
        }
        if (selectedThemeIds == null) {
            selectedThemeIds = new ArrayList<>();
        }
        themes = new ArrayList<>();
        // Only a page source of exactly 1 turns on the adapter's last boolean argument.
        ShareBuyExpThemeAdapter mAdapter = new ShareBuyExpThemeAdapter(this, this, themes, selectedThemeIds, from ==
            1);
        wrapperAdapter = new HeaderFooterAdapter(mAdapter);
    }

    private void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.activity_theme));
        setTitleLeftIcon(R.drawable.ivp_del, this);
        setTitleRightText(getString(R.string.finish), this);
        showDivider(true);

        mSwipeContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFAFAFA));
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(wrapperAdapter);
        // Refresh loads with action 100, which makes showExpThemes clear the list first; load-more
        // uses 101, which appends.
        mRvCommonList.setupRefresh(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadExpThemes(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadExpThemes(101);
            }
        });
        // The first load goes through the refresh control, not the presenter directly, so it
        // follows the same onRefresh path as a pull to refresh.
        mRvCommonList.startRefresh();
    }

    /*************************************** Start 逻辑代码方法 *****************************************************/

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
            case R.id.tv_title_right:
                submitSelection();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClick(View view) {
        if (view.getId() == R.id.ll_theme_item) {
            Object object = view.getTag();
            ObjectUtils.checkNotNull(object);
            ShareBuyExpThemeBean theme = (ShareBuyExpThemeBean) object;
            if (theme == null) {
                return;
            }
        }
    }

    private void submitSelection() {
        // More than three selected IDs blocks submission with a toast and keeps the screen open,
        // and this also applies to back presses; three or fewer proceed.
        if (selectedThemeIds.size() > 3) {
            showToast(getString(R.string.exp_theme_max));
            return;
        }

        List<ShareBuyExpThemeBean> selectedThemes = new ArrayList<>();
        // Only themes in the loaded list are posted, in list order. With IDs 3 and 7 selected and
        // themes 3 and 5 loaded, just theme 3 is sent.
        for (ShareBuyExpThemeBean themeBean : themes) {
            if (selectedThemeIds.contains(themeBean.getThemeId())) {
                selectedThemes.add(themeBean);
            }
        }
        EventMessage eventMessage = new EventMessage("KEY_SHARE_BUY_EXP_SELECT_THEME", selectedThemes);
        EventBus.post(eventMessage);
        finish();
    }

    /*************************************** Start 刷新界面方法 *****************************************************/

    @Override
    public void showExpThemes(int dataAction, List<ShareBuyExpThemeBean> list) {
        // Action 100 replaces the list; any other action appends to it.
        if (dataAction == 100) {
            themes.clear();
        }
        themes.addAll(list);
        // A full page of 20 marks the list as possibly having more; a page of 19 or fewer marks it
        // as having none.
        mRvCommonList.setHasMore(20 == list.size());
        wrapperAdapter.refreshData();
    }

    @Override
    public void loadFinish() {
        // Ends the refresh or load-more state started through the refresh control.
        mRvCommonList.finishLoad();
    }

    @Override
    public void showError() {
        //没有数据时显示缺省界面
        if (themes != null && !themes.isEmpty()) {
            return;
        }
        mSwipeContainer.setVisibility(View.GONE);
        // The stub inflates only once, so its result is kept in emptyView and shown again on later
        // errors.
        if (emptyView == null) {
            emptyView = ((ViewStub) findViewById(R.id.vs_error_open_both)).inflate();
            ImageView errorIconView = (ImageView) emptyView.findViewById(R.id.iv_error);
            View errorRetryView = emptyView.findViewById(R.id.tv_error_open_both_retry);
            measure(errorIconView, 298, 229);
            // Retry hides the error view, shows the list again and restarts through the refresh
            // control, so it reloads via onRefresh with action 100.
            errorRetryView.setOnClickListener(v -> {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                mSwipeContainer.setVisibility(View.VISIBLE);
                mRvCommonList.startRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation follows every close, including the one in submitSelection.
        ActivityNavigator.playExitAnimation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,ShareBuyExpThemeActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ShareBuyExpThemeActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ShareBuyExpThemeActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ShareBuyExpThemeActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ShareBuyExpThemeActivity.class.getName());
        super.onStop();
    }
}
