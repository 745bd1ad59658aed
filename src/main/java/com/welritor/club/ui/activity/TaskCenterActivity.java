/*
 * Drives the task-reward screen. A presenter fetches one task-center snapshot, and showTaskCenter
 * fills the header (balance, grade, experience still needed) and loads the newbie, routine and
 * upgrade tasks into one shared list behind a header/footer adapter. Two identical tab rows, one
 * scrolling inside the header and a pinned one in the activity layout, are kept in step by
 * selectTab: tapping a tab scrolls the list, and scrolling the list reselects the tab. A sign-in
 * popup can open once per day, followed by a feedback popup that records the date. Claiming a
 * reward shows a timed popup and broadcasts an update event that makes the screen reload.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.TaskCenterBean;
import com.welritor.club.group_buy.view.GroupBuyCreateOrderActivity;
import com.welritor.club.ui.adapter.TaskAdapter;
import com.welritor.club.ui.adapter.TaskSignAdapter;
import com.welritor.club.ui.widget.AcPopupWindow;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.ArcHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.AnimationEndListener;
import unnamed.DateUtils2;
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.PreferenceUtils;
import unnamed.RefreshLoadListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.SlideAnimations;
import unnamed.SpanTextBuilder;
import unnamed.TaskCenterPresenter;
import unnamed.TaskCenterView;
import unnamed.TrackUtils;
import unnamed.UserManager;

/**
 * 任务中心
 */
@NBSInstrumented
public class TaskCenterActivity extends BaseActivity<TaskCenterPresenter> implements TaskCenterView, View.OnClickListener {

    /**
     * Wraps the TaskAdapter so the header view sits at adapter position 0, ahead of every task,
     * and a blank footer sits after the last task.
     */
    private HeaderFooterAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LoadingHelper loadingView;
    /**
     * The latest snapshot from the presenter. It stays null until the first load succeeds, and
     * selectTab and the sign-in button do nothing until then.
     */
    private TaskCenterBean taskCenter;
    /**
     * The same list instance is handed to TaskAdapter in initVariable, so showTasks refills it in
     * place instead of replacing it.
     */
    private List<TaskCenterBean.TasksItemBean> tasks;

    /**
     * Read from the launch Uri that startTaskCenter builds, then attached to analytics events and
     * handed to the presenter through getReferTag.
     */
    private String referTag;

    @BindView(R.id.swipe_refresh)
    VRefreshLayout mContainer;
    @BindView(R.id.rv_list)
    AutoLoadRecyclerView mRvTask;

    /**
     * The pinned copy of the tab row, bound from the activity layout. The header holds a twin with
     * the same view ids.
     */
    @BindView(R.id.rl_tab_1)
    View mRlTab1;
    @BindView(R.id.tv_newer_task)
    TextView mTvNewerTask1;
    @BindView(R.id.tv_coin_task)
    TextView mTvCoinTask1;
    @BindView(R.id.tv_upgrade_task)
    TextView mTvUpgradeTask1;
    @BindView(R.id.view_indicator)
    View mViewIndicator1;

    /**
     * 头部
     */
    View headerView;
    /**
     * Set each time showSignInPopup inflates a new popup layout.
     */
    ImageView signImage;
    TextView balanceText;
    TextView unavailableBalanceText;
    TextView gradeNameText;
    ImageView gradeIcon;
    TextView gradeExpText;
    TextView gradeTipText;
    View signInView;
    TextView newerTaskTab;
    TextView coinTaskTab;
    TextView upgradeTaskTab;
    View indicatorView;
    /**
     * The header's own tab row. syncTabWithScroll compares its position on screen with the title
     * bar to decide when to show the pinned row.
     */
    View tab1Layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation is timed, and the
        // matching end call follows initViews.
        NBSTraceEngine.startTracing(TaskCenterActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        // initVariable must run before initViews, because initViews attaches the adapter and
        // layout manager that it creates.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initVariable() {
        ButterKnife.bind(this);
        // The query parameter is absent when the activity is started without a data Uri, and
        // referTag then stays null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            referTag = uri.getQueryParameter("refer_itag");
        }
        loadingView = new LoadingHelper(this);
        tasks = new ArrayList<>();
        // Passing this as the listener routes taps on task rows to onClick, where the tapped view
        // carries its task as a tag.
        adapter = new HeaderFooterAdapter(new TaskAdapter(this, tasks, this));
        layoutManager = new LinearLayoutManager(this);
    }

    private void initViews() {
        // The title bar must exist before the title text, color and icons are set on it. Both
        // icons use this activity as their click listener.
        super.initTitle();
        setTitleText(getString(R.string.task_reward));
        setTitleBg(ContextCompat.getColor(TaskCenterActivity.this, R.color.c_4cd964));
        setTitleLeftIcon(R.drawable.back_h, this);
        setTitleRightIcon(R.drawable.help_h, this);

        // 顶部区域
        initHeader();
        // 顶部标签
        measure(mRlTab1, 0, 116);
        // Uses the same tab sizes and indicator margin as the header's row in initHeader, so the
        // two rows line up when the pinned one appears.
        measure(mTvNewerTask1, 240, 0);
        measure(mTvCoinTask1, 240, 0);
        measure(mTvUpgradeTask1, 240, 0);
        measure(mViewIndicator1, 100, 10);
        measure(mRlTab1, 0, 116);
        LayoutUtils.setMargins(mViewIndicator1, 0, 16, 0, 0);
        // The pinned tabs share onClick with the header tabs, and both ids of each pair map to the
        // same selectTab index.
        for (View view : new View[]{mTvNewerTask1, mTvCoinTask1, mTvUpgradeTask1}) view.setOnClickListener(this);

        mRvTask.setBackgroundColor(ContextCompat.getColor(TaskCenterActivity.this, R.color.c_f5f5f5));
        mRvTask.setLayoutManager(layoutManager);
        mRvTask.setAdapter(adapter);
        // The header is added after the adapter is attached, which puts it at position 0. The
        // scroll offsets in selectTab and syncTabWithScroll rely on that position.
        adapter.addHeaderView(headerView);
        // Each refresh reloads the whole snapshot through the presenter. The load-more callback
        // does nothing.
        mRvTask.bindRefreshLayout(mContainer, new RefreshLoadListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                mPresenter.loadData();
            }
        });
        // Starts the first load through the bound refresh layout. The retry button in the empty
        // view calls this again.
        mRvTask.loadFirstPage();
        // On every scroll step, both the pinned row's visibility and the selected tab are worked
        // out again.
        mRvTask.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                syncTabWithScroll();
            }
        });
    }

    private void initHeader() {
        // Inflated with no parent, because the adapter becomes its parent once addHeaderView runs.
        headerView = View.inflate(this, R.layout.activity_task_center_header, null);
        ArcHeaderView arcHeader = (ArcHeaderView) headerView.findViewById(R.id.arc_header);
        View heightFixer = headerView.findViewById(R.id.fixer);
        View gradeArea = headerView.findViewById(R.id.grade_area);
        View toolbarArea = headerView.findViewById(R.id.toolbar_area);
        LinearLayout levelEntry = (LinearLayout) headerView.findViewById(R.id.btn_view_level);
        LinearLayout experienceEntry = (LinearLayout) headerView.findViewById(R.id.btn_view_experience);

        signInView = headerView.findViewById(R.id.btn_sign_in);
        gradeNameText = (TextView) headerView.findViewById(R.id.tv_grade_name);
        gradeIcon = (ImageView) headerView.findViewById(R.id.iv_grade);
        gradeExpText = (TextView) headerView.findViewById(R.id.tv_grade_exp);
        gradeTipText = (TextView) headerView.findViewById(R.id.tv_grade_tip);
        balanceText = (TextView) headerView.findViewById(R.id.tv_balance);
        unavailableBalanceText = (TextView) headerView.findViewById(R.id.tv_unavailable_balance);
        ImageView arrowIcon = (ImageView) headerView.findViewById(R.id.iv_arrow_right);

        // These header views share their ids with the pinned row, but they are found inside
        // headerView, so they are different instances.
        tab1Layout = headerView.findViewById(R.id.rl_tab_1);
        newerTaskTab = (TextView) headerView.findViewById(R.id.tv_newer_task);
        coinTaskTab = (TextView) headerView.findViewById(R.id.tv_coin_task);
        upgradeTaskTab = (TextView) headerView.findViewById(R.id.tv_upgrade_task);
        indicatorView = headerView.findViewById(R.id.view_indicator);

        measure(tab1Layout, 0, 116);
        measure(newerTaskTab, 240, 0);
        measure(coinTaskTab, 240, 0);
        measure(upgradeTaskTab, 240, 0);
        measure(indicatorView, 100, 10);
        measure(heightFixer, 0, 28);
        measure(toolbarArea, 0, 115);
        measure(gradeArea, 1024, 596);
        measure(arcHeader, 1080, 551);
        measure(arrowIcon, 24, 13);
        measure(signInView, 288, 133);
        measure(gradeIcon, 46, 42);

        // Margins and paddings are applied after measure so that each view already has layout
        // params of the intended size.
        LayoutUtils.setMargins(tab1Layout, 0, 47, 0, 47);
        LayoutUtils.setMargins(indicatorView, 0, 16, 0, 0);
        LayoutUtils.setMargins(balanceText, 0, 20, 0, 0);
        LayoutUtils.setMargins(unavailableBalanceText, 0, 30, 0, 0);
        LayoutUtils.setMargins(toolbarArea, 0, 68, 0, 0);
        LayoutUtils.setMargins(levelEntry, 0, 0, 130, 0);
        LayoutUtils.setMargins(experienceEntry, 120, 0, 0, 0);
        LayoutUtils.setMargins(gradeIcon, 0, 0, 0, 20);
        LayoutUtils.setMargins(gradeExpText, 0, 0, 0, 20);
        LayoutUtils.setMargins(arrowIcon, 16, 0, 0, 0);
        LayoutUtils.setMargins(signInView, 0, -24, 0, 0);

        LayoutUtils.setPaddings(gradeArea, 0, 132, 0, 40);

        signInView.setOnClickListener(this);
        newerTaskTab.setOnClickListener(this);
        coinTaskTab.setOnClickListener(this);
        upgradeTaskTab.setOnClickListener(this);
        for (View view : new View[]{levelEntry, experienceEntry, balanceText, unavailableBalanceText}) view.setOnClickListener(this);

        // The start and end colors are the same, so the arc is filled with one flat color.
        arcHeader.setGradientColors(ContextCompat.getColor(TaskCenterActivity.this, R.color.c_4cd964), ContextCompat.getColor(TaskCenterActivity.this, R.color.c_4cd964));
        arcHeader.setArcHeight(LayoutUtils.dp(72));
    }

    @Override
    public void showTaskCenter(TaskCenterBean task) {
        // Stored first because showTasks, selectTab and shouldShowSignPopup all read this field.
        taskCenter = task;
        balanceText.setText(task.getBalance());
        TaskCenterBean.UserGradeInfo userGradeInfo = task.getUserGradeInfo();
        int gradeId = userGradeInfo.getGradeId();
        int nextExp = userGradeInfo.getNextGradeExp();
        // Experience still needed for the next grade. For example, a next threshold of 500 and a
        // current 320 show 180.
        int exp = nextExp - userGradeInfo.getExp();
        // A next-grade threshold of 0 is treated as the top grade, so the remaining count is
        // hidden and the max-grade tip is shown.
        if (nextExp == 0) {
            gradeExpText.setVisibility(View.GONE);
            gradeTipText.setText(R.string.max_task_grade_tip);
        } else {
            gradeExpText.setVisibility(View.VISIBLE);
            gradeExpText.setText(String.valueOf(exp));
            gradeTipText.setText(R.string.need_grade_up);
        }
        unavailableBalanceText.setText(getString(R.string.need_gold_tip, task.getUnavailableBalance()));
        gradeNameText.setText(getString(R.string.grade_format, userGradeInfo.getGradeName()));
        // Only grade ids 1 to 5 have icons. Any other id leaves the previous image in place.
        switch (gradeId) {
            case 1:
                gradeIcon.setImageResource(R.drawable.icon_grade_1);
                break;
            case 2:
                gradeIcon.setImageResource(R.drawable.icon_grade_2);
                break;
            case 3:
                gradeIcon.setImageResource(R.drawable.icon_grade_3);
                break;
            case 4:
                gradeIcon.setImageResource(R.drawable.icon_grade_4);
                break;
            case 5:
                gradeIcon.setImageResource(R.drawable.icon_grade_5);
                break;
        }
        // The tabs are built before the popup check, so that selectTab has tasks and a snapshot to
        // work with.
        showTasks(task.getTasks());

        // Simulating a tap goes through the same onClick path as a user tap, and the non-null
        // taskCenter check there passes because the field was just set.
        if (shouldShowSignPopup()) {
            // 弹出签到弹窗
            signInView.performClick();
        }
    }

    private void showTasks(TaskCenterBean.TasksBean data) {
        // A null task group leaves the list, footer and tabs as they were before.
        if (data == null) {
            return;
        }
        indicatorView.setVisibility(View.VISIBLE);
        // Newbie, routine and upgrade tasks are added in that order, and selectTab expects task
        // types 1, 2 and 3 in the same order.
        tasks.clear();
        tasks.addAll(data.getNewbieTasks());
        tasks.addAll(data.getRoutineTasks());
        tasks.addAll(data.getUpgradeTasks());

        int upgradeCount = data.getUpgradeTasks().size();

        // Footer height is screenHeight − dp(112) − (dp(260)·upgrades + dp(112)) − dp(140). With 2
        // upgrade tasks that is screenHeight − dp(884).
        int height = LayoutUtils.dp(260) * upgradeCount + LayoutUtils.dp(112);
        View footerView = new View(this);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(-1, LayoutUtils.screenHeight() - LayoutUtils.dp(112) - height - LayoutUtils.dp(140)));
        // Clearing the adapter's old data before adding the new footer keeps footers from piling
        // up when the screen is refreshed.
        adapter.resetData();
        adapter.addFooterView(footerView);
        adapter.notifyDataChanged();

        // With no newbie tasks, both copies of the first tab are hidden and the routine tab is
        // selected. selectTab then uses the narrower indicator formula.
        if (data.getNewbieTasks().isEmpty()) {
            newerTaskTab.setVisibility(View.GONE);
            mTvNewerTask1.setVisibility(View.GONE);
            selectTab(1, false);
        } else {
            newerTaskTab.setVisibility(View.VISIBLE);
            mTvNewerTask1.setVisibility(View.VISIBLE);
            selectTab(0, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, TaskCenterActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }


    View emptyView;

    /**
     * A ViewStub can be inflated only once, and it leaves the layout once inflated. The view is
     * therefore cached, and later calls just make it visible again.
     */
    @Override
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = ((ViewStub) findViewById(R.id.empty_stub)).inflate();
            emptyView.setBackgroundColor(Color.WHITE);
            ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
            View retryButton = emptyView.findViewById(R.id.btn_retry);
            measure(emptyImage, 298, 229);
            // Retry hides this view and starts loading again in onClick.
            retryButton.setOnClickListener(this);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadFinish() {
        mRvTask.finishLoading();
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingView);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingView);
    }

    /**
     * Gives the presenter the referring tag taken from the launch Uri.
     */
    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public TaskCenterPresenter getPresenter() {
        return new TaskCenterPresenter(this, this);
    }

    /**
     * index 0, 1 and 2 mean the newbie, routine and upgrade tabs. scrollTo is true only for taps,
     * so changes driven by scrolling never scroll back.
     */
    private void selectTab(int index, boolean scrollTo) {
        // Without a snapshot there are no tasks to look for, so the tabs and the indicator stay
        // unchanged.
        if (taskCenter == null) return;

        // Both rows are reset to normal weight first, so exactly one pair ends up bold.
        newerTaskTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        coinTaskTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        upgradeTaskTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvNewerTask1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvCoinTask1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvUpgradeTask1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // 未找到对应类型时停在最后一项
        int selectedIndex = 0;
        for (int i = 0, l = tasks.size(); i < l; i++) {
            selectedIndex = i;
            if ((index == 0 && 1 == tasks.get(i).getTaskType())
                    || (1 == index && 2 == tasks.get(i).getTaskType())
                    || (2 == index && 3 == tasks.get(i).getTaskType())) {
                break;
            }
        }
        if (index == 0) {
            newerTaskTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvNewerTask1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (1 == index) {
            coinTaskTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvCoinTask1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (2 == index) {
            upgradeTaskTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvUpgradeTask1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (scrollTo) {
            // Adds 1 to skip the header at adapter position 0, and offsets by dp(112) so the
            // section starts just under the pinned row.
            layoutManager.scrollToPositionWithOffset(selectedIndex + 1, LayoutUtils.dp(112));
        }

        int w = 0;
        // With the newbie tab hidden, index 1 is the first tab shown. For example, index 1 gives
        // dp(300), and index 1 with the newbie tab visible gives dp(180)+dp(240) = dp(420).
        if (View.GONE == newerTaskTab.getVisibility()) {
            w = LayoutUtils.dp(300) + LayoutUtils.dp(240) * (index - 1);
        } else {
            w = LayoutUtils.dp(180) + LayoutUtils.dp(240) * index;
        }
        // The same offset moves both indicators, so the header and pinned rows always match.
        LayoutUtils.setMarginsOffset(indicatorView, w + LayoutUtils.dp(70), LayoutUtils.dp(16), 0, 0);
        LayoutUtils.setMarginsOffset(mViewIndicator1, w + LayoutUtils.dp(70), LayoutUtils.dp(16), 0, 0);
    }

    private void syncTabWithScroll() {
        int[] topTab = LayoutUtils.getLocationOnScreen(tab1Layout);
        int[] title = LayoutUtils.getLocationOnScreen(mViewTitle);
        // The pinned row appears once the header's tab row has scrolled to within dp(140) of the
        // title bar's top edge. It becomes INVISIBLE rather than GONE, so it keeps its layout
        // space.
        if (topTab[1] <= (title[1] + LayoutUtils.dp(140))) {
            mRlTab1.setVisibility(View.VISIBLE);
        } else {
            mRlTab1.setVisibility(View.INVISIBLE);
        }

        // This can be 0 for the header, or RecyclerView.NO_POSITION (−1) when nothing is laid out.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Checked after the pinned-row update, so that row still responds to scrolling before any
        // tasks have loaded.
        if (tasks.isEmpty()) return;
        // Converts an adapter position to a task index. Positions −1, 0 and 1 all map to task 0,
        // and position 5 maps to task 4.
        firstVisibleItemPosition = Math.max(1, firstVisibleItemPosition) - 1;
        TaskCenterBean.TasksItemBean tasksItemBean = tasks.get(firstVisibleItemPosition);
        if (1 == tasksItemBean.getTaskType()) {
            selectTab(0, false);
        } else if (2 == tasksItemBean.getTaskType()) {
            selectTab(1, false);
        } else if (3 == tasksItemBean.getTaskType()) {
            selectTab(2, false);
        }
    }

    /**
     * Lets ActivityNavigator apply its page-exit handling after the normal finish.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.finishPage(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Both the header and pinned tab views, the title icons, the task rows, the empty view and
        // the header entries all come through this one switch.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_title_right:
                WebActivity.openWebPageWithReferTag(this, "https://m.storefront.example".concat("/#/user/helper"), getPageId());
                break;
            case R.id.btn_view_level:
                MyLevelActivity.start(this, getPageId());
                break;
            case R.id.btn_view_experience:
                MyEmpiricValueActivity.start(this, getPageId());
                break;
            case R.id.btn_retry:
                emptyView.setVisibility(View.GONE);
                mRvTask.loadFirstPage();
                break;
            case R.id.btn_sign_in:
                // This branch returns early, so it makes the same exit and tracking calls that the
                // end of the method makes.
                if (taskCenter == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                showSignInPopup();
                break;
            case R.id.tv_newer_task:
            case R.id.tv_newer_task_1:
                selectTab(0, true);
                break;
            case R.id.tv_coin_task:
            case R.id.tv_coin_task_1:
                selectTab(1, true);
                break;
            case R.id.tv_upgrade_task:
            case R.id.tv_upgrade_task_1:
                selectTab(2, true);
                break;
            case R.id.tv_action:
                // Task rows carry their TasksItemBean as the view tag. A row without a tag is
                // ignored.
                TaskCenterBean.TasksItemBean tasksItemBean = (TaskCenterBean.TasksItemBean) view.getTag();
                if (tasksItemBean != null) {
                    onTaskClick(tasksItemBean);
                }
                break;
            case R.id.tv_balance:
                MyWalletActivity.startWallet(this, getPageId());
                break;
            case R.id.tv_unavailable_balance:
                // Reports an analytics event before opening the wallet, which the balance entry
                // above does not do.
                TrackUtils.trackEvent("1.56.10892.7907.89200", referTag);
                MyWalletActivity.startWallet(this, getPageId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * State 3 does nothing, and state 2 claims the reward through the presenter. Any other state
     * records a view event and then opens the page for that task id. Ids not listed in the switch
     * only record the event.
     */
    private void onTaskClick(TaskCenterBean.TasksItemBean task) {
        if (3 == task.getTaskState()) {
            return;
        } else if (2 == task.getTaskState()) {
            // 点击 领取奖励
            mPresenter.receiveReward(task.getTaskId());
            return;
        }
        //神策推送
        try {
            // A JSONException while the payload is built is only logged, and the navigation below
            // still runs.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.sensor_task_id), task.getTaskId());
            jsonObject.put("refer_itag", referTag);
            jsonObject.put("itag", null);
            TrackUtils.trackSensorEvent(R.string.sensor_view_task_message, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (task.getTaskId()) {
            case 2:
                MyAddressActivity.start(this, getPageId(), false);
                break;
            case 3:
                // 去购物
                ListPromotionActivity.open(this, getPageId());
                break;
            case 7:
                ShareBuyExpNewActivity.launch(this, 0, 0, null, getPageId());
                break;
            case 8:
                // 晒单
                ShareBuyExpNewActivity.launch(this, 0, 0, null, getPageId());
                break;
            case 9:
                // Several ids open the main screen on tab 1. Some of them also post a switch event
                // whose value, 0 or 1, chooses the sub-tab that receives it.
                MainActivity.startWithTab(this, 1);
                break;
            case 10:
                MainActivity.startWithTab(this, 1);
                EventDispatcher.post(new EventMessage("KEY_SWITCH_MAIN_TAB", 1));
                break;
            case 14:
                MainActivity.startWithTab(this, 1);
                EventDispatcher.post(new EventMessage("KEY_SWITCH_MAIN_TAB", 1));
                break;
            case 12:
                // 进入我的钱包
                MyWalletActivity.startWallet(this, getPageId());
                break;
            case 4:
            case 5:
            case 6:
                // 去购物
                ListPromotionActivity.open(this, getPageId());
                break;
            case 15:
                // 去领券
                CouponCenterActivity.openWithReferTag(this, getPageId());
                break;
            case 19:
                GroupBuyCreateOrderActivity.start(this, getPageId());
                break;
            case 13:
                // 去分享
                ShareGoldCoinsActivity.launch(this, getPageId());
                break;
            case 16:
                MainActivity.startWithTab(this, 1);
                EventDispatcher.post(new EventMessage("KEY_SWITCH_MAIN_TAB", 0));
                break;
            case 17:
                MainActivity.startWithTab(this, 1);
                EventDispatcher.post(new EventMessage("KEY_SWITCH_MAIN_TAB", 1));
                break;
            case 20:
                MainActivity.startWithTab(this, 3);
                break;
        }
    }

    /**
     * An update event reloads the snapshot and then posts the extended-data event for other
     * listeners.
     */
    @Override
    public void onEventMainThread(EventMessage message) {
        if ("KEY_ACTION_UPDATE_TASK".equals(message.getKey())) {
            mPresenter.loadData();
            EventDispatcher.post(new EventMessage("KEY_ACTION_GET_EXTENDED", null));
        }
    }

    /**
     * Holds only the most recent sign-in popup, so that dismissSignPopup and onDestroy can reach
     * it.
     */
    AcPopupWindow popupWindow;

    /**
     * True only when a sign-in amount is above 0 and today's date differs from the one saved by
     * saveFirstPerDayDate. For example, saved "2000-01-01" against today "2000-01-02" gives true.
     */
    private boolean shouldShowSignPopup() {
        boolean hasSigIn = taskCenter.getSignInAmount() > 0;
        String saveDate = PreferenceUtils.getString("KEY_GLOBAL_FILE", "KEY_IS_FIRST_PER_DAY");
        // The timestamp is divided by 1000 because formatTimestamp is given seconds here.
        String date = DateUtils2.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy-MM-dd");
        return hasSigIn && !date.equals(saveDate);
    }

    /**
     * Called only from showFeedbackPopup. After it runs, shouldShowSignPopup returns false for the
     * rest of that day.
     */
    private void saveFirstPerDayDate() {
        String date = DateUtils2.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy-MM-dd");
        PreferenceUtils.putValue("KEY_GLOBAL_FILE", "KEY_IS_FIRST_PER_DAY", date);
    }

    /**
     * Needs taskCenter to be non-null, and the only callers (through the sign-in button) check
     * that. Each call inflates a new layout and replaces popupWindow.
     */
    private void showSignInPopup() {
        View view = View.inflate(this, R.layout.activity_task_center_sign_popu, null);
        View belowHeader = view.findViewById(R.id.below_header);
        View signInView = view.findViewById(R.id.btn_sign_in);
        ImageView closeBtn = (ImageView) view.findViewById(R.id.iv_arrow_right);
        signImage = (ImageView) view.findViewById(R.id.iv_sign);
        TextView signDayTip = (TextView) view.findViewById(R.id.tv_sign_day_tip);
        TextView signGoldTip = (TextView) view.findViewById(R.id.tv_sign_gold_tip);
        RecyclerView signTaskList = (RecyclerView) view.findViewById(R.id.rv_sign_list);

        measure(belowHeader, 1080, 782);
        measure(signInView, 288, 133);
        measure(closeBtn, 24, 13);
        measure(signImage, 246, 229);

        LayoutUtils.setMargins(closeBtn, 16, 0, 0, 0);
        LayoutUtils.setMargins(signImage, 0, 60, 0, 30);
        LayoutUtils.setMargins(signDayTip, 10, 0, 10, 0);
        LayoutUtils.setMargins(signGoldTip, 0, 104, 0, 0);
        LayoutUtils.setMargins(signTaskList, 0, 40, 0, 0);
        LayoutUtils.setMargins(signInView, 0, -46, 0, 0);

        // Shows the number of consecutive sign-in days, and the list below shows the sign-in cycle
        // horizontally.
        signDayTip.setText(String.valueOf(taskCenter.getContinuousSignInDays()));

        signTaskList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        signTaskList.setAdapter(new TaskSignAdapter(this, taskCenter.getSignInCycle()));
        // -1 stands for MATCH_PARENT in both dimensions, so the popup covers the window below its
        // anchor.
        popupWindow = new AcPopupWindow(view, -1, -1);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // Anchored under the header's fixer view, so the popup drops from just below it.
        popupWindow.showAsDropDown(headerView.findViewById(R.id.fixer));
        // Slides in from dp(760) above. The daily check runs again when the animation ends, and
        // the feedback popup follows only if the date has not been saved yet today.
        popupWindow.getContentView().startAnimation(SlideAnimations.createSlide(this, -LayoutUtils.dp(760), 0.0F, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (shouldShowSignPopup()) {
                    showFeedbackPopup();
                }
            }
        }));

        // The close button slides the popup out before dismissing it, instead of removing it at
        // once.
        view.findViewById(R.id.iv_close_sign).setOnClickListener(v -> {
            dismissSignPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Slides the content up by dp(760) and dismisses the popup only when the animation ends, so
     * the slide stays visible.
     */
    private void dismissSignPopup() {
        popupWindow.getContentView().startAnimation(SlideAnimations.createSlide(this, 0, -LayoutUtils.dp(760), new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                popupWindow.dismiss();
            }
        }));
    }

    /**
     * Saves both the feedback timestamp and today's date before building the view, which stops the
     * sign-in popup from opening again by itself today.
     */
    private void showFeedbackPopup() {
        PreferenceUtils.putValue("KEY_GLOBAL_FILE", "KEY_ACTION_FEEDBACK_NEED_SHOW", Long.valueOf(System.currentTimeMillis()));
        saveFirstPerDayDate();
        View view = View.inflate(this, R.layout.activity_task_center_feedback_popup_sign, null);
        View feedback = view.findViewById(R.id.tv_feedback);
        TextView tipText = (TextView) view.findViewById(R.id.text_1);
        TextView desText = (TextView) view.findViewById(R.id.text_2);
        View decorLeft = view.findViewById(R.id.iv_decor_left);
        View decorRight = view.findViewById(R.id.iv_decor_right);

        measure(feedback, 750, 512);
        measure(decorLeft, 432, 314);
        measure(decorRight, 525, 525);

        LayoutUtils.setPaddings(feedback, 0, 180, 0, 0);
        LayoutUtils.setMargins(tipText, 0, 28, 0, 28);
        LayoutUtils.setMargins(decorLeft, 0, -157, 0, 0);
        LayoutUtils.setMargins(decorRight, 0, -262, 0, 0);

        ShapeDrawableBuilder.DrawableBuilder drawableBuilder = ShapeDrawableBuilder.create();
        drawableBuilder.setSolidColor(Color.WHITE);
        drawableBuilder.setCornerRadius(LayoutUtils.dp(30));
        feedback.setBackground(drawableBuilder.build());
        taskCenter.getSignInCycle();
        tipText.setText(getString(R.string.task_center_sign_1, taskCenter.getSignInAmount()));
        desText.setText(getString(R.string.task_center_sign_2, taskCenter.getSignInExp()));
        decorRight.startAnimation(SlideAnimations.createDecorAnimation(this));
        PopupWindow pw = new AcPopupWindow(view, -1, -1);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(false);
        // Uses signInView only to reach a window token. Gravity 0 and offset 0,0 place the
        // full-size popup at the window origin.
        pw.showAtLocation(signInView, 0, 0, 0);
        view.setOnClickListener(v -> {
            pw.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Closes itself after 3000 ms unless the activity is finishing by then. A tap anywhere on
        // the content closes it sooner.
        feedback.postDelayed(() -> {
            if (!isFinishing()) {
                pw.dismiss();
            }
        }, 3000);
    }

    /**
     * Shown after a reward claim. The content must hold an "amount" field, and nothing happens
     * without one.
     */
    @Override
    public void showRewardPopup(int taskId, JsonObject content) {
        if (content == null) return;
        if (!content.has("amount")) return;
        // The same timestamp key is written as in showFeedbackPopup.
        PreferenceUtils.putValue("KEY_GLOBAL_FILE", "KEY_ACTION_FEEDBACK_NEED_SHOW", Long.valueOf(System.currentTimeMillis()));
        String amount = content.get("amount").getAsString();

        //神策推送
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.sensor_task_id), taskId);
            jsonObject.put(getString(R.string.sensor_gold_number), amount);
            jsonObject.put("refer_itag", referTag);
            jsonObject.put("itag", null);
            TrackUtils.trackSensorEvent(R.string.sensor_get_reward, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Broadcasting the update event leads onEventMainThread to reload the tasks and balance.
        EventDispatcher.post(new EventMessage("KEY_ACTION_UPDATE_TASK", null));
        View view = View.inflate(this, R.layout.activity_task_center_feedback_popup, null);
        View feedback = view.findViewById(R.id.tv_feedback);
        TextView tipText = (TextView) view.findViewById(R.id.text_2);
        // In this layout text_1 is the description and text_2 the tip, the opposite of the sign-in
        // feedback layout.
        TextView desText = (TextView) view.findViewById(R.id.text_1);
        View decorLeft = view.findViewById(R.id.iv_decor_left);
        View decorRight = view.findViewById(R.id.iv_decor_right);

        // Only tasks 10, 14 and 17 show the extra description line.
        if (taskId == 10 || taskId == 14 || taskId == 17) {
            desText.setVisibility(View.VISIBLE);
        }
        measure(feedback, 750, 580);
        measure(decorLeft, 432, 314);
        measure(decorRight, 525, 525);

        LayoutUtils.setPaddings(feedback, 0, 180, 0, 0);
        LayoutUtils.setMargins(tipText, 0, 44, 0, 52);
        LayoutUtils.setMargins(decorLeft, 0, -157, 0, 0);
        LayoutUtils.setMargins(decorRight, 0, -262, 0, 0);

        ShapeDrawableBuilder.DrawableBuilder drawableBuilder = ShapeDrawableBuilder.create();
        drawableBuilder.setSolidColor(Color.WHITE);
        drawableBuilder.setCornerRadius(LayoutUtils.dp(30));
        feedback.setBackground(drawableBuilder.build());

        // Builds the label, the bold amount and the unit as one styled text, with each setColor
        // call coloring part of it.
        SpanTextBuilder.SpanBuilder spanBuilder = SpanTextBuilder.create(this, getString(R.string.get_gold_def));
        spanBuilder.setColor(ContextCompat.getColor(this, R.color.c_ff9600));
        spanBuilder.append(" " + amount);
        spanBuilder.bold();
        spanBuilder.setColor(ContextCompat.getColor(this, R.color.c_666666));
        spanBuilder.append(getString(R.string.reward_unit));
        spanBuilder.setColor(ContextCompat.getColor(this, R.color.c_ff9600));

        tipText.setText(spanBuilder.build());
        decorRight.startAnimation(SlideAnimations.createDecorAnimation(this));
        // Like the sign-in feedback popup, this popup is not stored in a field, so onDestroy does
        // not dismiss it.
        PopupWindow pw = new AcPopupWindow(view, -1, -1);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(false);
        pw.showAtLocation(signInView, 0, 0, 0);
        view.setOnClickListener(v -> {
            pw.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        feedback.postDelayed(() -> {
            if (!isFinishing()) {
                pw.dismiss();
            }
        }, 3000);
    }

    /**
     * Every navigation call in this activity passes this fixed identifier as the referring page.
     */
    @Override
    public String getPageId() {
        return "1.56.10892.5830.67208";
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TaskCenterActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TaskCenterActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TaskCenterActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onDestroy() {
        // A popup left showing when its activity's window is destroyed leaks that window, so the
        // sign-in popup is dismissed first.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TaskCenterActivity.class.getName());
        super.onStop();
    }

    /**
     * The entry point: if the user manager takes over for a login, nothing is started here.
     */
    public static void startTaskCenter(Context context, String referTag) {
        if (UserManager.handleLoginRequired(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        // The refer tag travels as a query parameter on the deep link, which initVariable reads
        // back.
        Uri uri = Uri.parse("storefront://taskcenter").buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .build();
        // Starts through the navigator and then applies its enter transition.
        ActivityNavigator.startPage(context, new Intent(Intent.ACTION_VIEW, uri));
        ActivityNavigator.applyEnterTransition(context);
    }
}
