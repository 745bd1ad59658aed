/*
 * Shows the user's fans as a paged list, and shows a grade reward table with an empty view when
 * there are none. onCreate sets the layout, initVariable binds the views and builds the two lists
 * and their adapters, and initViews styles the title, attaches the adapters and starts the first
 * load. Pull-to-refresh asks the presenter for kind 100 and load-more asks for kind 101. Results
 * come back through onFansLoaded, which rebuilds or extends the list, and loadFinish ends the
 * loading state. onClick handles the title icons, the add-fans row, and the portrait and name
 * views of list rows.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MyFansBean;
import com.welritor.club.ui.adapter.MyFansAdapter;
import com.welritor.club.ui.adapter.MyFansRateAdapter;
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
import unnamed.FansListPresenter;
import unnamed.FansView;
import unnamed.RefreshLoadListener;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 * Serves as the FansView that FansListPresenter reports to, and as the single click listener for
 * the title icons, the add-fans row and the row views.
 */
@NBSInstrumented
public class MyFansActivity extends BaseActivity<FansListPresenter> implements FansView, View.OnClickListener {


    @BindView(R.id.ll_top)
    public View mLlTop;
    @BindView(R.id.tv_fans_num)
    public TextView mTvFansNum;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.rl_empty)
    public View mRlEmpty;
    @BindView(R.id.tv_empty_fans_info)
    public View mTvEmptyFansInfo;
    @BindView(R.id.iv_empty_left0)
    public View mIvEmptyLeft0;
    @BindView(R.id.iv_empty_right0)
    public View mIvEmptyRight0;
    @BindView(R.id.iv_empty_left)
    public View mIvEmptyLeft;
    @BindView(R.id.iv_empty_right)
    public View mIvEmptyRight;
    @BindView(R.id.ll_level_title)
    public View mLlLevelTitle;
    @BindView(R.id.ll_add_fans)
    public View mLlAddFans;
    @BindView(R.id.iv_add_fans)
    public View mIvAddFans;
    @BindView(R.id.view_divider2)
    public View mViewDivider2;
    @BindView(R.id.view_divider3)
    public View mViewDivider3;
    @BindView(R.id.rv_level)
    public RecyclerView mRvLevel;
    @BindView(R.id.iv_empty_fans)
    public View mIvEmptyFans;

    /**
     * Both adapters are built over fansList and fansRateList, and onFansLoaded edits these lists
     * in place before notifying the matching adapter.
     */
    public MyFansAdapter fansAdapter;
    public MyFansRateAdapter fansRateAdapter;
    /**
     * Holds the last non-null response and stays null until the first load returns, which onClick
     * uses to ignore taps on the add-fans row before then.
     */
    public MyFansBean fansBean;
    public List<MyFansBean.FansListBean> fansList;
    public List<MyFansBean.FansRateBean> fansRateList;

    /**
     * Taken from the refer_itag query of the launch URI and returned by getReferTag; it stays null
     * when the intent carries no data URI.
     */
    public String referTag;

    /**
     * Must run after setContentView, because ButterKnife.bind looks the views up in the inflated
     * layout. It must also run before initViews, which uses the views, the click listener and the
     * adapters set here.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        mLlAddFans.setOnClickListener(this);
        Uri uri = getIntent().getData();
        if (uri != null) {
            referTag = uri.getQueryParameter("refer_itag");
        }
        fansList = new ArrayList<>();
        fansRateList = new ArrayList<>();
        fansAdapter = new MyFansAdapter(this, fansList, this);
        fansRateAdapter = new MyFansRateAdapter(this, fansRateList);
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.person_my_fans));
        setTitleLeftIcon(R.drawable.ic_back, this);
        setTitleRightIcon(R.drawable.ic_fans_info, this);
        setTitleTextColor(Color.WHITE);
        setTitleBg(ContextCompat.getColor(this, R.color.colorPurpleText));


        measure(mLlTop, 0, 500);
        measure(mIvEmptyLeft, 103, 16);
        measure(mIvEmptyRight, 103, 16);
        measure(mIvEmptyLeft0, 103, 16);
        measure(mIvEmptyRight0, 103, 16);
        measure(mLlLevelTitle, 878, 115);
        measure(mViewDivider2, 878, 0);
        measure(mViewDivider3, 878, 0);
        measure(mRvLevel, 878, 0);
        measure(mLlAddFans, 0, 148);
        measure(mIvAddFans, 58, 58);
        measure(mIvEmptyFans, 880, 1562);
        measure(mTvEmptyFansInfo, 0, 280);


        ViewUtils.setMargins(mTvFansNum, 0, 0, 0, 48);
        ViewUtils.setMargins(mIvEmptyLeft, 0, 0, 20, 0);
        ViewUtils.setMargins(mIvEmptyRight, 20, 0, 0, 0);
        ViewUtils.setMargins(mIvEmptyLeft0, 0, 0, 20, 0);
        ViewUtils.setMargins(mIvEmptyRight0, 20, 0, 0, 0);
        ViewUtils.setMargins(mRvLevel,0,0,0,60);
        ViewUtils.setMargins(mViewDivider2, 0, 60, 0, 0);
        ViewUtils.setMargins(mIvEmptyFans, 0, 60, 0, 80);
        ViewUtils.setMargins(mIvAddFans, 0, 0, 10,0);

        mRvLevel.setLayoutManager(new LinearLayoutManager(this));
        mRvLevel.setAdapter(fansRateAdapter);

        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(fansAdapter);
        // The kind codes drive onFansLoaded: 100 clears the list before appending, and 101 (or any
        // other value) appends to what is already there.
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadFans(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadFans(101);
            }
        });
        // Called last, so no load can start before both adapters and the refresh listener are
        // attached.
        mRvCommonList.autoRefresh();

    }

    /**
     * Ends the refresh or load-more indicator as part of the FansView contract.
     */
    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    /**
     * Does nothing when UserManager.interceptLogin returns true. Otherwise the refer tag rides in
     * the refer_itag query of a view intent, which initVariable reads back, and the open
     * transition plays right after the start.
     */
    public static void launch(Context context,String referTag) {
        if (UserManager.interceptLogin(context,
                new ActionEvent("KEY_ACTION_LOGIN_INIT", null),referTag)) return;
        Uri data = Uri.parse("clubapp://myFans").buildUpon().appendQueryParameter("refer_itag",referTag).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, data);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.openTransition(context);
    }

    /**
     * Plays the close transition after finishing, mirroring openTransition in launch.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.closeTransition(this);
    }

    /**
     * Builds a new presenter on every call and passes this activity as both the view and the
     * context.
     */
    @Override
    public FansListPresenter getPresenter() {
        return new FansListPresenter(this, this);
    }

    /**
     * A null response is ignored, leaving the list, the count and the empty view unchanged.
     * Example: a refresh (100) with 20 records clears the list, adds 20 rows and keeps load-more
     * on; a following load-more (101) with 7 records gives 27 rows and turns load-more off.
     */
    @Override
    public void onFansLoaded(int type, MyFansBean myFansBean) {
        if (myFansBean == null) return;
        fansBean = myFansBean;

        mTvFansNum.setText(myFansBean.getFansCount());
        if (100 == type) {
            fansList.clear();
        }
        fansList.addAll(myFansBean.getRecords());

        // Only a page of exactly 20 records keeps load-more on; a shorter or longer page is
        // treated as the last one.
        mRvCommonList.setLoadMoreEnabled(myFansBean.getRecords().size() ==
                20);

        fansAdapter.notifyDataSetChanged();

        // With no fans, the list container is hidden and fansRateList is replaced by the grade
        // reward terms from the same response. When fans exist, that table keeps its previous
        // contents.
        if (fansList.isEmpty()) {
            mSwipeContainer.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);

            fansRateList.clear();
            fansRateList.addAll(myFansBean.getGradeRewardTerm());
            fansRateAdapter.notifyDataSetChanged();

        } else {
            mSwipeContainer.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Every path ends with the two instrumentation exit calls, and the early return for the
     * add-fans row repeats them so the enter and exit calls stay paired.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_fans:
            case R.id.tv_fans_name:
                // Portrait and name share one case. Both views must carry the fan bean as a tag
                // under the iv_fans key.
                MyFansBean.FansListBean fansListBean = (MyFansBean.FansListBean) view.getTag(R.id.iv_fans);
                // Opens the fan's profile and passes this page's id as the source.
                OtherPageActivity.launch(this, fansListBean.getFansId(), getPageId());
                break;
            case R.id.ll_add_fans:
                // 跳到列表界面
                if (fansBean == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ListPromotionActivity.open(this,getPageId());

                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_title_right:
                // Opens the fans help page on the mobile web host, with this page's id as the
                // refer tag.
                String host = "https://m.clubapp.example";
                WebActivity.openWebPageWithReferTag(this, host + "/#/helper/aboutfans",getPageId());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public String getPageId() {
        // Constant id that this screen passes to the pages it opens.
        return "1.56.10653.4003.56455";
    }

    /**
     * The order matters: the layout is set first, then initVariable runs, then initViews. The
     * trace start and end calls bracket this setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyFansActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvp_my_fans);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This override and the lifecycle overrides below only add instrumentation calls around the
     * superclass behavior.
     */
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt, MyFansActivity.class.getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyFansActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyFansActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyFansActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyFansActivity.class.getName());
        super.onStop();
    }
}
