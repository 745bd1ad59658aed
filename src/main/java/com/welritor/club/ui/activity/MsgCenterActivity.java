/*
 * Shows a message center with four rows (promotion, asset, follow, system), each made of a tip
 * text, a time and a new-message badge. onCreate binds the views, reads the refer tag from the
 * intent, sizes the rows and starts a pull-to-refresh whose listener asks the presenter to load
 * messages. The presenter reports back through showMessageInfo, which fills the rows, and
 * loadFinish, which stops the spinner. A row click records a tracking event with referTag and
 * opens that row's detail screen; event bus messages can close the screen or reload the counts;
 * launch is the entry point and checks login first.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MyMessageBean;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import unnamed.UserManager;
import unnamed.ActivityNavigator;
import unnamed.DateUtils2;
import unnamed.EventMessage;
import unnamed.EventBus;
import unnamed.LayoutUtils;
import unnamed.MessagePresenter;
import unnamed.MessageView2;
import unnamed.StringHelper;
import unnamed.TrackUtils;

/**
 * 消息中心
 */
@NBSInstrumented
public class MsgCenterActivity extends BaseActivity<MessagePresenter> implements MessageView2,
        View.OnClickListener{

    /**
     * Pull-to-refresh container whose listener, set in initViews, issues the load; loadFinish ends
     * its spinner.
     */
    @BindView(R.id.refresh_center_message) public VRefreshLayout mSwipeContainer;
    // view binding
    @BindView(R.id.view_item_promotion) public View mViewPromotion;          // 促销
    @BindView(R.id.img_promotion_msg) public ImageView mIvPromotionIcon;     // image
    @BindView(R.id.tv_promotion_item) public TextView mTvPromotionTip;       // 提示内容
    @BindView(R.id.tv_new_promotion) public TextView mTvNewPromotion;        // 新消息数
    @BindView(R.id.tv_promotion_time) public TextView mTvPromotionTime;      // 时间

    /**
     * Every row has the same five views (container, icon, tip, badge, time), and initViews and
     * showMessageInfo handle all four rows in the same order.
     */
    @BindView(R.id.view_item_asset) public View mViewAsset;                  // 资产
    @BindView(R.id.img_asset_msg) public ImageView mIvAssetIcon;             // image
    @BindView(R.id.tv_asset_item) public TextView mTvAssetTip;               // 提示内容
    @BindView(R.id.tv_new_asset) public TextView mTvNewAsset;                // 新消息数
    @BindView(R.id.tv_asset_time) public TextView mTvAssetTime;              // 时间

    @BindView(R.id.view_item_follow) public View mViewFollow;                // 上新
    @BindView(R.id.img_follow_msg) public ImageView mIvFollowIcon;           // image
    @BindView(R.id.tv_follow_item) public TextView mTvFollowTip;             // 提示内容
    @BindView(R.id.tv_new_follow) public TextView mTvNewFollow;              // 新消息数
    @BindView(R.id.tv_follow_time) public TextView mTvFollowTime;            // 时间

    @BindView(R.id.view_item_system) public View mViewSystem;                // 系统
    @BindView(R.id.img_system_msg) public ImageView mIvSystemIcon;           // image
    @BindView(R.id.tv_system_item) public TextView mTvSystemTip;             // 提示内容
    @BindView(R.id.tv_new_system) public TextView mTvNewSystem;              // 新消息数
    @BindView(R.id.tv_system_time) public TextView mTvSystemTime;        // 时间

    // variables
    public String referTag;                                          // param


    /**
     * 页面创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation, layout inflation included,
        // is traced until activityCreateEndIns below.
        NBSTraceEngine.startTracing(MsgCenterActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before initVariable, because binding looks up views in it.
        setContentView(R.layout.activity_msg_center);
        // initial
        this.initVariable();
        this.initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * init variable
     */
    public final void initVariable() {
        // After this call every @BindView field is assigned; initViews dereferences them, so it
        // must run after this.
        ButterKnife.bind(this);
        // Null when the intent lacks the extra; the value is passed unchanged to tracking calls
        // and returned by getReferTag.
        this.referTag = getIntent().getStringExtra("refer_itag");
    }

    /**
     * init view params
     */
    public final void initViews() {
        // initTitle runs before the setTitle calls that follow, which configure the title it sets
        // up.
        super.initTitle();
        setTitleText(getString(R.string.msg_center));
        // Passing this as the listener makes a back-icon tap arrive in onClick as
        // R.id.iv_title_left.
        setTitleLeftIcon(R.drawable.clickable_tool_bar_button_icon_back, this);
        showDivider(true);
        setTitleBg(Color.WHITE);

        // 促销
        measure(mViewPromotion, 0, 230);
        // All four rows get identical measure and margin values (container height 230, square icon
        // 144); change them in all four blocks so the rows stay aligned.
        measure(mIvPromotionIcon, 144, 144);
        LayoutUtils.setMargins(mIvPromotionIcon, 32, 0, 48, 0);
        LayoutUtils.setMargins(mTvNewPromotion, 136, 32, 0, 0);
        LayoutUtils.setMargins(mTvPromotionTip, 0, 32, 32, 0);
        LayoutUtils.setMargins(mTvPromotionTime, 32, 0, 32, 0);

        // 资产
        measure(mViewAsset, 0, 230);
        measure(mIvAssetIcon, 144, 144);
        LayoutUtils.setMargins(mIvAssetIcon, 32, 0, 48, 0);
        LayoutUtils.setMargins(mTvNewAsset, 136, 32, 0, 0);
        LayoutUtils.setMargins(mTvAssetTip, 0, 32, 32, 0);
        LayoutUtils.setMargins(mTvAssetTime, 32, 0, 32, 0);

        // 上新
        measure(mViewFollow, 0, 230);
        measure(mIvFollowIcon, 144, 144);
        LayoutUtils.setMargins(mIvFollowIcon, 32, 0, 48, 0);
        LayoutUtils.setMargins(mTvNewFollow, 136, 32, 0, 0);
        LayoutUtils.setMargins(mTvFollowTip, 0, 32, 32, 0);
        LayoutUtils.setMargins(mTvFollowTime, 32, 0, 32, 0);

        // 系统
        measure(mViewSystem, 0, 230);
        measure(mIvSystemIcon, 144, 144);
        LayoutUtils.setMargins(mIvSystemIcon, 32, 0, 48, 0);
        LayoutUtils.setMargins(mTvNewSystem, 136, 32, 0, 0);
        LayoutUtils.setMargins(mTvSystemTip, 0, 32, 32, 0);
        LayoutUtils.setMargins(mTvSystemTime, 32, 0, 32, 0);

        // bind event
        mSwipeContainer.setOnRefreshListener(new VRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // In this class only a pull here and the KEY_ACTION_GET_MSG_COUNT event call
                // loadMessages.
                mPresenter.loadMessages();
            }

            @Override
            public void onLoadMore() {}
        });
        // Started only after the listener above is installed.
        mSwipeContainer.startRefresh();
        mViewPromotion.setOnClickListener(this);
        mViewAsset.setOnClickListener(this);
        mViewFollow.setOnClickListener(this);
        mViewSystem.setOnClickListener(this);
    }

    /**
     * 停止刷新
     */
    @Override
    public void loadFinish() {
        // Called by the presenter when a load ends, whether it came from the first refresh, a pull
        // or an event.
        mSwipeContainer.finishRefresh();
    }

    /**
     * on click
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Enter and exit instrumentation bracket the switch; each case ends in break rather than
        // return, so the exit calls below run for every click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left: // 返回按钮
                finish();
                break;

            case R.id.view_item_promotion: // 促销
                // Each row sends its own fixed tracking id with referTag, then opens its screen
                // with this screen's page id.
                TrackUtils.trackClick("1.56.10639.3956.56547", referTag);
                MsgPromotionActivity.start(this, getPageId());
                break;

            case R.id.view_item_asset: // 资产
                TrackUtils.trackClick("1.56.10639.3956.56548", referTag);
                MsgAssetActivity.launch(this, getPageId());
                break;

            case R.id.view_item_follow: // 上新
                TrackUtils.trackClick("1.56.10639.3956.56549", referTag);
                MsgFollowActivity.start(this, getPageId());
                break;

            case R.id.view_item_system: // 系统
                TrackUtils.trackClick("1.56.10639.3956.56550", referTag);
                MsgSystemActivity.start(this, getPageId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 接受广播消息
     */
    @Override
    @SuppressWarnings("unused")
    public void onEventMainThread(EventMessage event) {
        // Null events and empty keys are dropped here, so the string switch below never receives a
        // null key.
        if (event == null || StringHelper.isEmpty(event.getKey())) {
            return;
        }
        switch (event.getKey()) {
            case "KEY_ACTION_FINISH": // 结束
                // KEY_SITE_TAB is posted before the screen closes; keys not listed below are
                // ignored.
                EventBus.post(new EventMessage("KEY_SITE_TAB", null));
                finish();
                break;

            case "KEY_ACTION_GET_MSG_COUNT": // 获取消息数量
                mPresenter.loadMessages();
                break;
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void showMessageInfo(MyMessageBean msg) {
        // tip and time
        setTipAndTime(mTvPromotionTip, mTvPromotionTime, msg.getPromotionTitle(), msg.getPromotionCreatedAt(), getString(R.string.dft_promotion_msg));
        // An empty title shows the row's default text and hides its time; otherwise the title and
        // a formatted createdAt are shown.
        setTipAndTime(mTvAssetTip, mTvAssetTime, msg.getAssetTitle(), msg.getAssetCreatedAt(), getString(R.string.dft_asset_msg));
        setTipAndTime(mTvFollowTip, mTvFollowTime, msg.getFollowTitle(), msg.getFollowCreatedAt(), getString(R.string.dft_follow_msg));
        setTipAndTime(mTvSystemTip, mTvSystemTime, msg.getSystemTitle(), msg.getSystemCreatedAt(), getString(R.string.dft_system_msg));

        // 数量
        setNewCount(mTvNewPromotion, msg.getPromotionCount());
        // The raw counts are also summed and saved as the unread total without the badge cap:
        // counts 12, 0, 3 and 1 save 16, while the first badge shows the more-messages text.
        setNewCount(mTvNewAsset, msg.getAssetCount());
        setNewCount(mTvNewFollow, msg.getFollowCount());
        setNewCount(mTvNewSystem, msg.getSystemCount());

        // 数量
        UserManager.saveUnreadCount(msg.getPromotionCount() + msg.getAssetCount() + msg.getFollowCount() + msg.getSystemCount());
    }

    /**
     * 提示&时间
     */
    public final void setTipAndTime(TextView mTvTip, TextView mTvTime, String title, long createdAt, String dft) {
        // The time view is hidden only in this branch and shown in the other, so a later load with
        // a title shows it again.
        if (StringHelper.isEmpty(title)) {
            mTvTip.setText(dft);
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTip.setText(title);
            mTvTime.setVisibility(View.VISIBLE);
            mTvTime.setText(DateUtils2.formatRecentTime(createdAt));
        }
    }

    /**
     * 设置新消息数量
     */
    public final void setNewCount(TextView mTvNewCount, int count) {
        // A count of zero or less hides the badge; 1 to 9 shows the digit; 10 or more shows the
        // more_msg_count string, so 9 shows "9" and 10 shows that string.
        if (count <= 0) {
            mTvNewCount.setVisibility(View.GONE);
            return;
        }
        mTvNewCount.setVisibility(View.VISIBLE);
        if (9 < count) {
            mTvNewCount.setText(getString(R.string.more_msg_count));
        } else {
            mTvNewCount.setText(String.valueOf(count));
        }
    }

    /**
     * 页面Id
     */
    @Override
    public String getPageId() {
        // A fixed id, passed as the second argument to every detail screen opened from onClick.
        return "1.56.10639.3955.56551";
    }

    @Override
    public MessagePresenter getPresenter() {
        // Builds a new presenter, passing this activity for both constructor arguments.
        return new MessagePresenter(this, this);
    }

    @Override
    public String getReferTag() {
        // The refer tag from the intent, or null if none was given.
        return this.referTag;
    }

    /**
     * 启动
     */
    public static void launch(Activity context, String referTag) {
       // When needLogin returns true nothing is started; it receives the KEY_ACTION_LOGIN_MESSAGE
       // event and the refer tag.
       if (UserManager.needLogin(context, new EventMessage("KEY_ACTION_LOGIN_MESSAGE", null), referTag)) {
           return;
       }
       Intent dataIntent = new Intent(context, MsgCenterActivity.class);
       // The key must match the one initVariable reads, or referTag arrives as null.
       dataIntent.putExtra("refer_itag", referTag);
       ActivityNavigator.startActivity(context, dataIntent);
       // The enter animation is played after the start; finish plays the matching exit animation.
       ActivityNavigator.playEnterAnimation(context);
   }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the exit animation covers every path that closes the
        // screen, including the back icon and KEY_ACTION_FINISH.
        ActivityNavigator.playExitAnimation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,MsgCenterActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Performance instrumentation brackets each lifecycle call; the begin call runs before
        // super and the end call after it, so only the framework's own work is measured.
        NBSAppInstrumentation.activityResumeBeginIns(MsgCenterActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MsgCenterActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MsgCenterActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MsgCenterActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


}
