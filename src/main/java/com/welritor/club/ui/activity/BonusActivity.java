/*
 * Lists a user's reward records in one of two modes, cumulative or unavailable. The screen has a
 * total at the top and a paged list below; when there are no records, an empty view shows reward
 * rate tiers instead. startActivity checks login and opens the screen through a view intent that
 * carries type, recordType and the refer tag. initVariable parses these into rewardType and
 * recordType and builds adapters over the records and gradeRewardRatios lists. initViews sets
 * texts by mode and wires pull-to-refresh and load-more to BonusPresenter.loadBonus with actions
 * 100 and 101. The presenter answers through onBonusLoaded, which replaces or appends records
 * depending on that action, and through loadFinish.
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
import com.welritor.club.bean.BonusBean;
import com.welritor.club.ui.adapter.BonusAdapter;
import com.welritor.club.ui.adapter.BonusRateAdapter;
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
import unnamed.BonusPresenter;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.LoadView2;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;
import unnamed.UserManager;

/**
 * 奖励页面
 */
@NBSInstrumented
public class BonusActivity extends BaseActivity<BonusPresenter> implements View.OnClickListener, LoadView2 {
    /**
     * All views are bound by ButterKnife.bind in initVariable and are null before it runs.
     */
    @BindView(R.id.ll_top)
    public View mLlTop;
    @BindView(R.id.iv_top)
    public View mIvTop;
    @BindView(R.id.tv_bonus)
    public TextView mTvBonus;
    @BindView(R.id.view_divider1)
    public View mViewDivider1;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList; // 中段奖励
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.lv_empty)
    public View mLvEmpty;
    @BindView(R.id.tv_empty_title)
    public TextView mTvEmptyTitle;
    @BindView(R.id.iv_empty_left)
    public View mIvEmptyLeft;
    @BindView(R.id.iv_empty_right)
    public View mIvEmptyRight;
    @BindView(R.id.iv_empty_left1)
    public View mIvEmptyLeft1;
    @BindView(R.id.iv_empty_right1)
    public View mIvEmptyRight1;
    @BindView(R.id.tv_empty_desc)
    public TextView mTvEmptyDesc;
    @BindView(R.id.ll_level_title)
    public View mLlLevelTitle;
    @BindView(R.id.ll_bottom)
    public View mLlBottom;
    @BindView(R.id.view_divider2)
    public View mViewDivider2;
    @BindView(R.id.view_divider3)
    public View mViewDivider3;
    @BindView(R.id.view_divider4)
    public View mViewDivider4;
    @BindView(R.id.rv_level)
    public RecyclerView mRvLevel;
    @BindView(R.id.iv_share)
    public View mIvShare;
    @BindView(R.id.iv_level)
    public View mIvLevel;

    // "cumulative"/“unavailable”
    public String rewardType = "cumulative";

    // 奖励等级适配器
    public BonusRateAdapter rateAdapter;

    /**
     * Adapter over records. It receives getPageId as computed in initVariable, which happens after
     * rewardType has been set.
     */
    public BonusAdapter bonusAdapter;
    /**
     * Last non-null load result; the share button does nothing until one has arrived.
     */
    public BonusBean bonusBean;

    // 奖励适配器数据
    public List<BonusBean.BonusListBean> records;
    /**
     * Rate tiers for the empty view; refilled only when a load leaves records empty.
     */
    public List<BonusBean.BonusRateBean> gradeRewardRatios;

    /**
     * Taken from the refer_itag query parameter, then replaced by an intent extra of the same name
     * when one is present.
     */
    public String referTag;
    // 请求参数
    public int recordType;

    public static void startActivity(Context context, int type, int recordType, String referTag) {
        // Returns without starting anything when requireLogin returns true; the EventMessage and
        // referTag are handed to that check.
        if (UserManager.requireLogin(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            // 未登录
            return;
        }
        // The parameters travel as query strings, so initVariable parses type and recordType back
        // with Integer.parseInt. For example, type 1 and recordType 2 are sent as "1" and "2".
        Uri data = Uri.parse("azoyaclub://rewardDetail").buildUpon()
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("recordType", String.valueOf(recordType))
                .appendQueryParameter("refer_itag", referTag)
                .build();
        ActivityNavigator.startActivity(context, new Intent(Intent.ACTION_VIEW, data));
        ActivityNavigator.applyOpenAnimation(context);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyCloseAnimation(this);
    }

    @Override
    public String getPageId() {
        String pageId;
        // Two fixed page ids chosen by mode; any rewardType other than cumulative gets the second
        // one.
        if ("cumulative".equals(rewardType)) {
            pageId = "1.56.10652.4002.56456";
        } else {
            pageId = "1.56.10651.4000.56459";
        }
        return pageId;
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    public final void initVariable() {
        // 绑定指定的对象
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Without a data URI, recordType stays 0 and rewardType stays cumulative; referTag can
        // still be set from the extra below.
        if (uri != null) {
            referTag = uri.getQueryParameter("refer_itag");
            String type = uri.getQueryParameter("type");
            String recordTypeStr = uri.getQueryParameter("recordType");
            if (recordTypeStr != null) {
                // parseInt throws NumberFormatException for a non-numeric parameter, and that
                // would fail onCreate.
                recordType = Integer.parseInt(recordTypeStr.toString());
            }
            if (type != null) {
                int i = Integer.parseInt(type.toString());
                // Only type 1 selects unavailable. Any other number, such as 0 or 2, selects
                // cumulative, and a missing type keeps the default.
                if (1 == i) {
                    rewardType = "unavailable";
                } else {
                    // 累计的消费券
                    rewardType = "cumulative";
                }
            }
        }
        records = new ArrayList<>();
        gradeRewardRatios = new ArrayList<>();
        // Must come after the mode parsing above, because getPageId reads rewardType. Both
        // adapters hold these same lists, so later changes to the lists need a notify call.
        bonusAdapter = new BonusAdapter(this, records, getPageId());
        rateAdapter = new BonusRateAdapter(this, gradeRewardRatios);
        //获取上页面传递的refer标记
        String extraReferTag = getIntent().getStringExtra("refer_itag");
        if (extraReferTag != null) {
            referTag = extraReferTag;
        }
    }

    public final void initViews() {
        super.initTitle();
        setTitleLeftIcon(R.drawable.icon_title_back_white, this);
        setTitleTextColor(Color.WHITE);
        setTitleBg(ContextCompat.getColor(this, R.color.colorPrimary));
        // Title and empty-view texts depend on the mode; any other rewardType value leaves them
        // unset.
        switch (rewardType) {
            case "cumulative":
                // 累计的消费券
                setTitleText(getString(R.string.bonus_title));
                mTvEmptyDesc.setText(R.string.bonus_empty_tip);
                mTvEmptyTitle.setText(R.string.total_earn);
                break;
            case "unavailable":
                setTitleText(getString(R.string.bonus_page_title1));
                mTvEmptyDesc.setText(R.string.bonus_empty_tip1);
                mTvEmptyTitle.setText(R.string.total_available1);
                break;
            default:
                break;
        }
        // measure takes fixed width and height values and setMargins takes fixed margins; the
        // paddings below go through LayoutUtils.scale first.
        measure(mLlTop, 0, 287);
        measure(mIvTop, 0, 287);
        measure(mViewDivider1, 0, 28);
        measure(mIvEmptyLeft, 103, 16);
        measure(mIvEmptyRight, 103, 16);
        measure(mIvEmptyLeft1, 103, 16);
        measure(mIvEmptyRight1, 103, 16);
        measure(mLlLevelTitle, 878, 115);
        measure(mViewDivider2, 878, 0);
        measure(mViewDivider3, 878, 0);
        measure(mRvLevel, 878, 0);
        measure(mLlBottom, 0, 147);
        measure(mIvShare, 58, 58);
        measure(mIvLevel, 58, 58);
        LayoutUtils.setMargins(mIvEmptyLeft, 0, 0, 20, 0);
        LayoutUtils.setMargins(mIvEmptyRight, 20, 0, 0, 0);
        LayoutUtils.setMargins(mIvEmptyLeft1, 0, 0, 20, 0);
        LayoutUtils.setMargins(mIvEmptyRight1, 20, 0, 0, 0);
        LayoutUtils.setMargins(mTvEmptyDesc, 80, 30, 80, 80);
        LayoutUtils.setMargins(mViewDivider2, 0, 50, 0, 0);
        LayoutUtils.setMargins(mIvShare, 0, 0, 10, 0);
        LayoutUtils.setMargins(mIvLevel, 0, 0, 10, 0);
        for (View view : new View[]{mIvShare, mIvLevel}) view.setOnClickListener(this);
        mTvBonus.setPadding(LayoutUtils.scale(20), 0, 0, 0);
        mLlTop.setPadding(LayoutUtils.scale(56), 0, 0, LayoutUtils.scale(100));
        mLvEmpty.setPadding(0, LayoutUtils.scale(70), 0, 0);
        mViewDivider4.setPadding(0, LayoutUtils.scale(37), 0, LayoutUtils.scale(37));

        mRvLevel.setLayoutManager(new LinearLayoutManager(this));
        mRvLevel.setAdapter(rateAdapter);
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(bonusAdapter);
        // Refresh requests action 100 and load more requests 101; onBonusLoaded uses the same
        // codes to decide whether to clear records first.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadBonus(100, rewardType, recordType);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadBonus(101, rewardType, recordType);
            }
        });
        // Starts the first load once both adapters and the listener are in place; no other code in
        // this class requests data.
        mRvCommonList.autoRefresh();
    }

    @Override
    public void loadFinish() {
         // Callback from the loading side when a request ends; it stops the list's refresh or
         // load-more state.
         mRvCommonList.finishLoad();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_title_left:
                // 返回
                finish();
                break;
            case R.id.iv_share:
                // 炫酷分享
                if (bonusBean == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Extra click tracking is sent only in unavailable mode, tagged with referTag.
                if ("unavailable".equals(rewardType)) {
                    // 埋点 没有可结算的消费券  页面
                    TrackUtils.trackClick("1.56.10651.4001.56457", referTag);
                }
                ListPromotionActivity.open(this, getPageId());
                break;
            case R.id.iv_level:
                // 我的等级
                if ("unavailable".equals(rewardType)) {
                    // 埋点 没有可结算的消费券  页面
                    TrackUtils.trackClick("1.56.10651.4001.56458", referTag);
                }
                MyLevelActivity.start(this, getPageId());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(BonusActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_bonus);
        // initVariable must run before initViews, because the views must be bound and rewardType
        // parsed before texts are chosen and the first load starts.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBonusLoaded(int action, BonusBean bonusBean) {
        // A null result changes nothing, including the empty view.
        if (bonusBean == null) {
            return;
        }
        this.bonusBean = bonusBean;
        // The total is updated from every result, whether it came from a refresh or a load more.
        mTvBonus.setText(bonusBean.getTotalAmount());
        if (100 == action) {
            records.clear();
        }
        records.addAll(bonusBean.getRecords());
        // A page of exactly 20 records means more may exist: 20 keeps load more enabled, while 7
        // or 0 ends it. If the last page holds exactly 20, one further request returns fewer.
        mRvCommonList.setHasMore(bonusBean.getRecords().size() == 20);
        bonusAdapter.notifyDataSetChanged();

        // When records end up empty, the list is swapped for the empty view and the rate tiers are
        // reloaded. Otherwise the list is shown and gradeRewardRatios keeps its last contents.
        if (records.isEmpty()) {
            mSwipeContainer.setVisibility(View.GONE);
            mLvEmpty.setVisibility(View.VISIBLE);
            gradeRewardRatios.clear();
            gradeRewardRatios.addAll(bonusBean.getGradeRewardRatio());
            rateAdapter.notifyDataSetChanged();
        } else {
            mSwipeContainer.setVisibility(View.VISIBLE);
            mLvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public BonusPresenter getPresenter() {
        // Builds a new presenter on every call and passes this activity for both constructor
        // arguments.
        return new BonusPresenter(this, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BonusActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BonusActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BonusActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BonusActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BonusActivity.class.getName());
        super.onStop();
    }
}
