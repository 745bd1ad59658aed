/*
 * Lists the users a given account follows in a pull-to-refresh list with paging, and lets the user
 * open a profile or follow and unfollow from a row. onCreate reads the user id and refer tag,
 * gives the followUsers list to the adapter, then sets up the title, empty view and refresh
 * listener and starts the first load. FollowPresenter answers through onFollowsLoaded,
 * setTitleByMode, loadFinish and showError. Follow changes posted as event messages land in
 * updateFollowState, which edits the matching row in place.
 */
package com.welritor.club.ui.activity;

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
import com.welritor.club.bean.FollowUserBean;
import com.welritor.club.ui.adapter.FollowUserAdapter;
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
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.ExpTypeLoader;
import unnamed.FollowPresenter;
import unnamed.FollowView;
import unnamed.HeaderFooterAdapter;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;
import unnamed.TrackUtils;

@NBSInstrumented
public class MineFollowActivity extends BaseActivity<FollowPresenter> implements FollowView, View.OnClickListener {

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;

    public String referTag;
    public List<FollowUserBean> followUsers;
    public EmptyView emptyView;
    public HeaderFooterAdapter adapter;
    public View errorView;

    public int userId;

    /**
     * The user id and refer tag travel under "KEY_USER_ID" and "refer_itag", the keys initVariable
     * reads.
     */
    public static void start(Activity mLauncher, int userId, String referTag) {
        Intent intent = new Intent(mLauncher, MineFollowActivity.class);
        intent.putExtra("KEY_USER_ID", userId);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(mLauncher, intent);
        ActivityNavigator.applyEnterTransition(mLauncher);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MineFollowActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recycler_view);

        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);

        // A missing id yields 0, which is still passed to every load.
        userId = getIntent().getIntExtra("KEY_USER_ID", 0);
        referTag = getIntent().getStringExtra("refer_itag");

        // This list goes to FollowUserAdapter, and onFollowsLoaded and updateFollowState edit it
        // before asking the wrapping adapter to refresh.
        followUsers = new ArrayList<>();
        adapter = new HeaderFooterAdapter(new FollowUserAdapter(this, followUsers, this));
    }

    public final void initViews() {
        super.initTitle();
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        showDivider(true);

        // Starts with the own-follows empty content; setTitleByMode may replace it.
        emptyView = new EmptyView(this);
        emptyView.setFullContent(R.mipmap.follow_mine_empty_view, null, getString(R.string.follow_mine_empty_2), getString(R.string.follow_mine_text), this);

        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
        // 100 requests a refresh, 101 the next page
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadFollowUsers(userId, 100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadFollowUsers(userId, 101);
            }
        });
        mRvCommonList.startRefresh();
    }

    @Override
    public String getPageId() {
        // Fixed page id, passed as the refer tag when another user's page is opened.
        return "1.56.11139.8142.85952";
    }

    @Override
    public void setTitleByMode(final boolean selfFollow) {
        if (selfFollow) {
            setTitleText(getString(R.string.mine_follow_title));
            emptyView.setFullContent(R.mipmap.follow_mine_empty_view, null, getString(R.string.follow_mine_empty_2),
                    getString(R.string.follow_mine_text), this);
        } else {
            setTitleText(getString(R.string.mine_follow_title_2));
            emptyView.setFullContent(R.mipmap.follow_mine_empty_view, null, getString(R.string.mine_follow_empty),
                    null, null);
        }
    }

    @Override
    public void trackEvent(int pageCode) {
        // Reports the given page code under a fixed event id together with this page's refer tag.
        EventReporter.reportFocusUser(pageCode, "1.56.11139.8147.85958", referTag);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyExitTransition(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void loadExpType(int expType, int srcType) {
        ExpTypeLoader.load(this, expType, srcType);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.cl_root_user:
                // Each row view carries its FollowUserBean as a tag; a missing tag ends the click
                // early, still running both tracking exit calls.
                FollowUserBean user = (FollowUserBean) v.getTag();
                if (user == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OtherPageActivity.launch(this, user.getUserId(), getPageId());
                break;
            case R.id.tv_follow:
                FollowUserBean userBean = (FollowUserBean) v.getTag();
                //1是已关注,重置为未关注
                if (1 == userBean.getFollowState()) {
                    // Each direction logs its own click id before calling the presenter; the
                    // follow id is the same one trackEvent reports.
                    TrackUtils.trackClick("1.56.11139.8147.85959", referTag);
                    mPresenter.unfollowUser(userBean.getUserId());
                } else {
                    TrackUtils.trackClick("1.56.11139.8147.85958", referTag);
                    mPresenter.followUser(userBean.getUserId());
                }
                break;
            case R.id.button:
                MainActivity.startWithTab(this, 4);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        // Events without an action are ignored; for the two follow actions the data is unboxed to
        // the user id, so it must be an Integer.
        if (eventMessage == null || StringUtils.isEmpty(eventMessage.getAction())) {
            return;
        }

        switch (eventMessage.getAction()) {
            case "KEY_ACTION_FOLLOW_USER":
                updateFollowState((int) eventMessage.getData(), true);
                break;
            case "KEY_ACTION_CANCEL_FOLLOW_USER":
                updateFollowState((int) eventMessage.getData(), false);
                break;
        }
    }

    @Override
    public void loadFinish() {
        // Ends the list's current refresh or load-more state.
        mRvCommonList.finishLoad();
    }

    @Override
    public FollowPresenter getPresenter() {
        return new FollowPresenter(this, this);
    }

    @Override
    public void showError() {
        // The error view appears only when there is nothing to show; with rows already loaded, a
        // failure leaves the list as it is.
        if (followUsers == null || followUsers.isEmpty()) {
            if (errorView == null) {
                // A ViewStub can be inflated only once, so the result is cached in errorView and
                // later errors just make it visible again.
                ViewStub mViewStub = findViewById(R.id.vs_error);
                errorView = mViewStub.inflate();
                ImageView mIvError = errorView.findViewById(R.id.loading_error_icon);
                View mTvInternet = errorView.findViewById(R.id.btn_retry);
                measure(mIvError, 298, 229);
                // Retry hides the error view and starts a full refresh again.
                mTvInternet.setOnClickListener(v -> {
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    mRvCommonList.startRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFollowsLoaded(int what, List<FollowUserBean> infos) {
        // Code 100 replaces the list; any other code, 101 for paging, appends to it.
        if (100 == what) {
            followUsers.clear();
        }
        followUsers.addAll(infos);
        adapter.setEmptyView(emptyView);
        // a full page of 20 means more may follow
        mRvCommonList.setHasMore(infos.size() == 20);
        // A page of 7 therefore stops further paging while a page of 20 keeps it on, and every row
        // is then redrawn.
        adapter.refreshAll();
    }

    /**
     * Scans for the first row whose user id matches, sets its state to 1 when followed or 0
     * otherwise, and redraws only that row; an id not in the list changes nothing.
     */
    public final void updateFollowState(int userId, boolean followed) {
        for (int i = 0; i < followUsers.size(); i++) {
            FollowUserBean user = followUsers.get(i);
            if (userId == user.getUserId()) {
                user.setFollowState(followed ? 1 : 0);
                adapter.refreshItem(i);
                break;
            }
        }
    }

    /**
     * This and the lifecycle hooks below only wrap the superclass call with the instrumentation
     * calls for this class name.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MineFollowActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MineFollowActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MineFollowActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MineFollowActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MineFollowActivity.class.getName());
        super.onStop();
    }
}
