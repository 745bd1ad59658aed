/*
 * Shows the screen that confirms a submitted group-buy order and offers three ways on: share the
 * product, open the order detail, or finish to the order list. start() packs the product id,
 * picture URL and refer tag into the intent. onCreate binds the views, copies those extras into
 * fields in initVariable, then sizes and styles the buttons in initViews. onClick routes each tap
 * using the copied fields. The lifecycle overrides wrap the base-class calls in NBS tracing hooks.
 */
package com.welritor.club.group_buy.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.ShareHelper;
import unnamed.TrackUtils;
import unnamed.UserManager;

@NBSInstrumented
public class GroupBuySuccessActivity extends BaseActivity implements View.OnClickListener {

    //邀请好友参团成功
    @BindView(R.id.iv_submit_success)
    public ImageView mIvSubmitSuccess;
    @BindView(R.id.tv_submit_success)
    public TextView mTvSubmitSuccess;
    @BindView(R.id.tv_invite_friend)
    public TextView mTvInviteFriend;
    @BindView(R.id.tv_loop_order_detail)
    public TextView mTvLoopOrderDetail;

    /**
     * Copied from the "key_pd_id" extra; it builds the share URL and identifies the order to open,
     * and is null if the caller left the extra out.
     */
    public String productId;

    /**
     * The empty default is overwritten in initVariable, so it ends up null when the
     * "key_product_picture" extra is absent.
     */
    public String productPicture = "";

    /**
     * Returned by getReferTag and sent along with the invite-button click event.
     */
    public String referTag;

    /**
     * The extra keys here must match the ones initVariable reads. The enter animation is applied
     * after the activity is started.
     */
    public static void start(Activity context, String productId, String productUrl, String referTag) {
        Intent intent = new Intent(context, GroupBuySuccessActivity.class);
        intent.putExtra("refer_itag", referTag);
        intent.putExtra("key_pd_id", productId);
        intent.putExtra("key_product_picture", productUrl);
        ActivityNavigator.startWithAnim(context, intent);
        ActivityNavigator.enterAnim(context);
    }

    @Override
    public void finish() {
        // Every way of closing, including the Done title button, runs through here, so the exit
        // animation is always applied after super.finish.
        super.finish();
        ActivityNavigator.exitAnim(this);
    }

    @Override
    public String getPageId() {
        return "1.56.11217.9043.96678";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Tracing starts before super.onCreate so the base-class setup falls inside the measured
        // span; activityCreateEndIns closes it once the views are built.
        NBSTraceEngine.startTracing(GroupBuySuccessActivity.class.getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_group_buy_submit_success);
        ButterKnife.bind(this);
        // The extras are copied into fields before any click handler that reads them can run.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }





    public final void initVariable() {

        ButterKnife.bind(this);
        referTag = getIntent().getStringExtra("refer_itag");
        productId = getIntent().getStringExtra("key_pd_id");
        productPicture = getIntent().getStringExtra("key_product_picture");
    }

    public final void initViews() {

        // The base title bar is set up first, because the two title setters below act on it; the
        // Done text gets this activity as its click listener.
        super.initTitle();
        setTitleText(getString(R.string.submit_success));
        setTitleRightText(getString(R.string.done), this);

        showDivider(true);
        // The image is sized 315 by 315, and both buttons get a height of 112 with 0 passed as the
        // width; the margins and padding below use the same units.
        measure(mIvSubmitSuccess, 315, 315);
        measure(mTvInviteFriend, 0, 112);
        measure(mTvLoopOrderDetail, 0, 112);
        LayoutUtils.setMargins(mIvSubmitSuccess, 0, 220, 0, 0);
        LayoutUtils.setMargins(mTvSubmitSuccess, 0, 60, 0, 0);
        LayoutUtils.setMargins(mTvInviteFriend, 0, 84, 0, 0);
        LayoutUtils.setMargins(mTvLoopOrderDetail, 0, 40, 0, 0);
        LayoutUtils.setPadding(mTvInviteFriend, 162, 0, 162, 0);
        LayoutUtils.setPadding(mTvLoopOrderDetail, 162, 0, 162, 0);

        // Each button gets its own solid background with corners of 8 dp: the accent colour for
        // invite and the primary colour for detail.
        ShapeDrawableBuilder.Builder inviteBuilder = ShapeDrawableBuilder.create();
        inviteBuilder.setSolidColor(ContextCompat.getColor(this, R.color.colorAccent));
        inviteBuilder.setCornerRadius(LayoutUtils.dp(8));
        mTvInviteFriend.setBackground(inviteBuilder.build());
        ShapeDrawableBuilder.Builder detailBuilder = ShapeDrawableBuilder.create();
        detailBuilder.setSolidColor(ContextCompat.getColor(this, R.color.colorPrimary));
        detailBuilder.setCornerRadius(LayoutUtils.dp(8));
        mTvLoopOrderDetail.setBackground(detailBuilder.build());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Ids that match no case do nothing here, but they still reach the exit hook and the
        // tracking call after the switch.
        switch (v.getId()) {

            case R.id.tv_title_right:

                // Done opens the order list with this page id as its source, then finishes so that
                // Back does not return to this confirmation.
                GroupBuyMyOrderListActivity.start(this, getPageId());
                finish();
                break;

            case R.id.tv_invite_friend:
                TrackUtils.trackClick("1.56.11217.9043.103310", referTag);
                // Shares the product picture as an image, with an empty second argument and a URL
                // built from productId.
                ShareHelper.shareMiniProgramByImage(this, productPicture, "", UserManager.buildShareUrl(productId));
                break;
            case R.id.tv_loop_order_detail:

                GroupBuyMyOrderDetailActivity.launch(this, productId, getPageId());
                break;
        }
        // The tracking calls sit after the switch, so every tap is recorded whichever branch ran.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The key is logged first, and the super result is returned unchanged, so Back behaves as
        // it does in the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupBuySuccessActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart(){

        NBSAppInstrumentation.activityRestartBeginIns(GroupBuySuccessActivity.class.getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume(){

        NBSAppInstrumentation.activityResumeBeginIns(GroupBuySuccessActivity.class.getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {

        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuySuccessActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop(){

        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuySuccessActivity.class.getName());
        super.onStop();
    }

}
