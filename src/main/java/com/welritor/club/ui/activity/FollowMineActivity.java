/*
 * Lists the users a given user follows, in pages that FollowListPresenter loads through the
 * pull-to-refresh, auto-loading list. Refresh asks for load type 100 and load-more for 101.
 * onFollowsLoaded clears the list on 100, appends the page and sets hasMore from the page size.
 * The FollowView callbacks setTitleByMode, showError, trackEvent and loadExpType pick the title
 * and empty-state text, show a retry layout and handle per-item work. Follow taps go to the
 * presenter, and ActionEvents keyed KEY_ACTION_FOLLOW_USER or KEY_ACTION_CANCEL_FOLLOW_USER update
 * the matching row.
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
import com.welritor.club.ui.adapter.FollowMineAdapter;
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

import unnamed.ActionEvent;
import unnamed.ActivityNavigator;
import unnamed.EventReporter;
import unnamed.ExpTypeLoader;
import unnamed.FollowListPresenter;
import unnamed.FollowView;
import unnamed.HeaderFooterAdapter;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;
import unnamed.StringUtils;

/**
 * 我的关注
 */
@NBSInstrumented
public class FollowMineActivity extends BaseActivity<FollowListPresenter> implements FollowView, View.OnClickListener {

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;

    /**
     * Wraps FollowMineAdapter, which shares followUsers by reference, so changing followUsers and
     * then calling refresh or refreshItem updates the list.
     */
    public HeaderFooterAdapter adapter;

    /**
     * User whose follow list is shown; 0 when the KEY_USER_ID extra is missing.
     */
    public int userId;
    public String referTag;

    public EmptyView emptyView;
    public List<FollowUserBean> followUsers;
    /**
     * Retry layout, inflated by showError the first time it is needed and reused after that.
     */
    public View emptyLayout;

    public static void start(Activity activity, int userId, String referTag) {
        Intent intent = new Intent(activity, FollowMineActivity.class);
        intent.putExtra("KEY_USER_ID", userId);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.overrideEnterAnim(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FollowMineActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_follow_mine);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);

        userId = getIntent().getIntExtra("KEY_USER_ID", 0);
        referTag = getIntent().getStringExtra("refer_itag");

        followUsers = new ArrayList<>();
        adapter = new HeaderFooterAdapter(new FollowMineAdapter(this, followUsers, this));
    }

    public final void initViews() {
        super.initTitle();
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        showDivider(true);

        emptyView = new EmptyView(this);
        // Initial empty-state content; setTitleByMode replaces it depending on whether the list
        // belongs to the current user.
        emptyView.setFullContent(R.mipmap.follow_mine_empty_view, null, getString(R.string.follow_mine_empty_2),
                getString(R.string.follow_mine_text), this);

        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadFollowList(userId, 100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadFollowList(userId, 101);
            }
        });
        // Starts the first load, which goes through onRefresh and so uses load type 100.
        mRvCommonList.autoRefresh();
    }

    /**
     * For another user's list, the empty view gets no action text and no listener.
     */
    @Override
    public void setTitleByMode(boolean myself) {
        if (myself) {
            setTitleText(getString(R.string.user_info_my_follow));
            emptyView.setFullContent(R.mipmap.follow_mine_empty_view, null, getString(R.string.follow_mine_empty),
                    getString(R.string.follow_mine_text_2), this);
        } else {
            setTitleText(getString(R.string.other_follow));
            emptyView.setFullContent(R.mipmap.follow_mine_empty_view, null, getString(R.string.follow_others), null, null);
        }
    }

    @Override
    public void trackEvent(int position) {
        EventReporter.report(position, "1.56.11140.8148.85960", referTag);
    }

    @Override
    public String getPageId() {
        return "1.56.11140.8143.85953";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public FollowListPresenter getPresenter() {
        return new FollowListPresenter(this, this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.overrideExitAnim(this);
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    @Override
    public void showError() {
        // An error on a later page keeps the rows already shown and shows no error layout.
        if (followUsers != null && !followUsers.isEmpty()) {
            return;
        }

        if (emptyLayout == null) {
            // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the
            // inflated view is kept in emptyLayout and later errors just make it visible again.
            emptyLayout = ((ViewStub) findViewById(R.id.vs_load_error)).inflate();
            ImageView ivIcon = (ImageView) emptyLayout.findViewById(R.id.iv_error_pic);
            View tvRefresh = emptyLayout.findViewById(R.id.tv_error_refresh);
            measure(ivIcon, 298, 229);
            // Retry hides the error layout and reloads from the first page.
            tvRefresh.setOnClickListener(v -> {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }
                mRvCommonList.autoRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFollowsLoaded(int loadType, List<FollowUserBean> followUsers) {
        // 100: first page, clear old data
        if (100 == loadType)
            this.followUsers.clear();
        // Appends to the field; the parameter with the same name holds only the new page.
        this.followUsers.addAll(followUsers);
        // Example: pages of 20 and then 7 give 27 rows, with hasMore true after the first page and
        // false after the second. An empty first page leaves followUsers empty.
        adapter.setEmptyView(emptyView);
        // a full page of 20 means more may follow
        mRvCommonList.setHasMore(followUsers.size() == 20);
        adapter.refresh();
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        // Events without a key are ignored; for both follow keys the data is cast to Integer and
        // taken as the affected user's id.
        if (event == null || StringUtils.isEmpty(event.getKey()))
            return;

        switch (event.getKey()) {
            case "KEY_ACTION_FOLLOW_USER":
                updateFollowState(((Integer) event.getData()).intValue(), true);
                break;
            case "KEY_ACTION_CANCEL_FOLLOW_USER":
                updateFollowState(((Integer) event.getData()).intValue(), false);
                break;
        }
    }

    /**
     * Updates only the first row with a matching id, setting 1 for followed and 0 otherwise; if no
     * row matches, nothing changes.
     */
    public final void updateFollowState(int userId, boolean follow) {
        for (int i = 0; i < followUsers.size(); i++) {
            FollowUserBean user = followUsers.get(i);
            if (userId == user.getUserId()) {
                user.setFollowState(follow ? 1 : 0);
                adapter.refreshItem(i);
                break;
            }
        }
    }

    @Override
    public void loadExpType(int userId, int pos) {
        ExpTypeLoader.load(this, userId, pos);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // 关注/取消关注
            case R.id.tv_follow:
                // State 1 means the row is already followed, so the tap unfollows; any other state
                // follows.
                FollowUserBean follow = (FollowUserBean) v.getTag();
                if (1 == follow.getFollowState()) {
                    TrackUtils.trackClick("1.56.11140.8148.85961", referTag);
                    mPresenter.unfollowUser(follow.getUserId());
                } else {
                    TrackUtils.trackClick("1.56.11140.8148.85960", referTag);
                    mPresenter.followUser(follow.getUserId());
                }
                break;
            case R.id.cl_root_user:
                FollowUserBean user = (FollowUserBean) v.getTag();
                // This early return repeats the exit calls from the end of onClick so the
                // instrumentation stays paired.
                if (user == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OtherPageActivity.launch(this, user.getUserId(), getPageId());
                break;
            case R.id.button:
                // Opens ShareBuyExpNewActivity with zeros and null, tagged with this page's id.
                ShareBuyExpNewActivity.launch(this, 0, 0, null, getPageId());
                break;
            // 标题左按钮点击事件
            case R.id.iv_title_left:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FollowMineActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FollowMineActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FollowMineActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FollowMineActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FollowMineActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
