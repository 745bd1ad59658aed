/*
 * Shows the result of an exchange, with the order number and amount taken from intent extras, and
 * offers "exchange again" or "view order". Every way out goes through back(), which posts the
 * KEY_ACTION_EXCHANGE_SUCCESS event before finishing, so listeners are told whichever button or
 * key closed the screen. No presenter is used. View order first opens the record list and then
 * closes this screen, so the list takes its place.
 */
package com.welritor.club.ui.activity;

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

import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.BasePresenter2;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.TrackUtils;

@NBSInstrumented
public class ExchangeSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_exchange_success)
    public ImageView mIvExchangeSuccess;
    @BindView(R.id.ll_order_num)
    public View mLlOrderNum;
    @BindView(R.id.tv_order_num)
    public TextView mTvOrderNum;
    @BindView(R.id.tv_line1)
    public TextView mTvLine1;
    @BindView(R.id.ll_amount)
    public View mLlAmount;
    @BindView(R.id.tv_amount)
    public TextView mTvAmount;
    @BindView(R.id.tv_exchange_again)
    public TextView mTvExchangeAgain;
    @BindView(R.id.tv_view_order)
    public TextView mTvViewOrder;

    public String referTag;
    public String orderId;
    /**
     * Defaults to 0 when the KEY_AMOUNT extra is missing.
     */
    public float amount;

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public BasePresenter2 getPresenter() {
        // This screen loads nothing, so it has no presenter.
        return null;
    }

    @Override
    public String getPageId() {
        return "1.56.10991.6838.73758";
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // The title's left icon gets this same listener in initViews, so all three exits reach
        // onClick.
        for (View view : new View[]{mTvExchangeAgain, mTvViewOrder}) view.setOnClickListener(this);
        referTag = getIntent().getStringExtra("refer_itag");
        orderId = getIntent().getStringExtra("KEY_ORDER_ID");
        // open stores the amount as a float, matching getFloatExtra here; an extra of another type
        // would give the 0f default.
        amount = getIntent().getFloatExtra("KEY_AMOUNT", 0f);
    }

    public static void open(Activity activity, String referTag, String orderId, float amount) {
        Intent intent = new Intent(activity, ExchangeSuccessActivity.class);
        intent.putExtra("KEY_ORDER_ID", orderId);
        intent.putExtra("KEY_AMOUNT", amount);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyOpenTransition(activity);
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.exchange_success_title));
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);

        showDivider(true);
        measure(mIvExchangeSuccess, 220, 220);
        measure(mLlOrderNum, 0, 140);
        measure(mLlAmount, 0, 140);
        measure(mTvExchangeAgain, 400, 116);
        measure(mTvViewOrder, 400, 116);


        LayoutUtils.setMargins(mIvExchangeSuccess, 0, 100, 0, 40);
        LayoutUtils.setMargins(mLlOrderNum, 80, 90, 80, 0);
        LayoutUtils.setMargins(mLlAmount, 80, 0, 80, 110);
        LayoutUtils.setMargins(mTvLine1, 80, 0, 80, 0);
        LayoutUtils.setMargins(mTvExchangeAgain, 0, 0, 120, 0);

        ShapeDrawableBuilder.Builder againBuilder = ShapeDrawableBuilder.builder();
        againBuilder.setColor(ContextCompat.getColor(this, R.color.pin_dan_create_order_bg));
        againBuilder.setCornerRadius(LayoutUtils.scale(4));
        mTvExchangeAgain.setBackground(againBuilder.build());
        ShapeDrawableBuilder.Builder viewOrderBuilder = ShapeDrawableBuilder.builder();
        viewOrderBuilder.setColor(ContextCompat.getColor(this, R.color.pin_dan_my_order_list_text_view_text));
        viewOrderBuilder.setCornerRadius(LayoutUtils.scale(4));
        mTvViewOrder.setBackground(viewOrderBuilder.build());

        mTvOrderNum.setText(orderId);
        // Two decimals in the device locale, e.g. 12.5 shows as "12.50", or "12,50" in locales
        // that use a comma, followed by the unit text.
        mTvAmount.setText(String.format(Locale.getDefault(), "%.2f", amount) + getString(R.string.exchange_success_tv_amount));

    }

    @Override
    public void onBackPressed() {
        // System back also goes through back(), so the success event is posted on this path too.
        back();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_exchange_again:
                TrackUtils.trackClick("1.56.10991.6839.73759", referTag);
                back();
                break;
            case R.id.tv_view_order:
                TrackUtils.trackClick("1.56.10991.6839.73760", referTag);
                // The record list gets this page's id as its refer tag, and this screen then
                // closes behind it.
                ExchangeRecordActivity.open(this, getPageId());
                back();
                break;
            case R.id.iv_title_left:
                back();
                break;
            default:

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void back() {
        // Posted before finish with a null payload; the event key alone carries the meaning.
        EventBus.post(new EventMessage("KEY_ACTION_EXCHANGE_SUCCESS", null));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Adds the closing animation after every finish, including the one in back().
        ActivityNavigator.applyCloseTransition(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The overrides below only wrap their super calls with tracing hooks; onCreate sets the
        // layout before initVariable binds views from it.
        NBSTraceEngine.startTracing(ExchangeSuccessActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_exchange_success);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ExchangeSuccessActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ExchangeSuccessActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ExchangeSuccessActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ExchangeSuccessActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ExchangeSuccessActivity.class.getName());
        super.onStop();
    }
}
