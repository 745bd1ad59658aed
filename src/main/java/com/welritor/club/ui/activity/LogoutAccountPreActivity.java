/*
 * Presents the notice shown before an account is closed and gates the closure request behind an
 * agreement checkbox. initVariable binds the views, wires the apply and agreement-text clicks, and
 * writes the balance sentence. initViews lays out the page, builds a tappable agreement link and
 * makes the apply button's enabled state follow the checkbox. Tapping apply calls checkLogout on
 * the presenter. As a LogoutView2, this activity implements showFailPage, which opens
 * LogoutAccountFailActivity with a code, and goToSmsVerify, which opens LogoutAccountSmsActivity;
 * both pass this page's null page id as the refer tag.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import unnamed.AccountPresenter;
import unnamed.LayoutUtils;
import unnamed.LogoutView2;
import unnamed.SpanTextBuilder;
import unnamed.StringUtils;
import unnamed.UserManager;

@NBSInstrumented
public class LogoutAccountPreActivity extends BaseActivity<AccountPresenter> implements LogoutView2, View.OnClickListener {

    @BindView(R.id.tv_desc)
    public TextView mTvDesc;

    @BindView(R.id.tv_title_1)
    public TextView mTvTitle1;

    @BindView(R.id.tv_content_1)
    public TextView mTvContent1;

    @BindView(R.id.tv_title_2)
    public TextView mTvTitle2;

    @BindView(R.id.tv_content_2)
    public TextView mTvContent2;

    @BindView(R.id.tv_title_3)
    public TextView mTvTitle3;


    @BindView(R.id.tv_content_3)
    public TextView mTvContent3;

    @BindView(R.id.tv_title_4)
    public TextView mTvTitle4;


    @BindView(R.id.tv_content_4)
    public TextView mTvContent4;

    @BindView(R.id.cb_notice)
    public CheckBox mCbNotice;


    @BindView(R.id.tv_agree_notice)
    public TextView mTvAgreeNotice;

    @BindView(R.id.tv_apply)
    public TextView mTvApply;

    @BindView(R.id.ll_root_view)
    public ConstraintLayout mLlRootView;


    public String  referTag;

    /**
     * Stores the refer tag under "refer_itag", the key initVariable reads back.
     */
    public static void start(Activity activity,String referTag){
        Intent intent = new Intent(activity, LogoutAccountPreActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyOpenTransition(activity);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyCloseTransition(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public AccountPresenter getPresenter() {
        // Builds a new AccountPresenter on each call, passing this activity in both argument
        // positions.
        return new AccountPresenter(this,this);
    }

    @Override
    public String getPageId() {
        return null;
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Only apply and the agreement text get this listener here; the title back icon receives
        // it in initViews.
        for (View view : new View[]{mTvApply, mTvAgreeNotice}) view.setOnClickListener(this);
        referTag = getIntent().getStringExtra("refer_itag");
        String balance = UserManager.getInstance().getBalance();
        // The calls alternate text and color: the intro string, the balance and the suffix string
        // are paired in turn with main_black, terra_cotta and main_black, so only the balance
        // stands out.
        SpanTextBuilder.Builder builder = SpanTextBuilder.create(this, getString(R.string.desc_logout_4_1));
        builder.setColor(ContextCompat.getColor(this, R.color.main_black));
        builder.append(balance);
        builder.setColor(ContextCompat.getColor(this, R.color.terra_cotta));
        builder.append(getString(R.string.desc_logout_4_2));
        builder.setColor(ContextCompat.getColor(this, R.color.main_black));
        mTvContent4.setText(builder.build());
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.close_member_v2));
        setTitleLeftIcon(R.drawable.back_btn_img_black_selector,this);
        showDivider(true);

        measure(mTvApply, 0, 142);
        measure(mCbNotice, 42, 42);

        LayoutUtils.setMargins(mTvDesc, 56, 60, 56, 0);
        LayoutUtils.setMargins(mTvTitle1, 56, 52, 56, 0);
        LayoutUtils.setMargins(mTvContent1, 56, 40, 56, 0);
        LayoutUtils.setMargins(mTvTitle2, 56, 60, 56, 0);
        LayoutUtils.setMargins(mTvContent2, 56, 40, 56, 0);
        LayoutUtils.setMargins(mTvTitle3, 56, 60, 56, 0);
        LayoutUtils.setMargins(mTvContent3, 56, 40, 56, 0);
        LayoutUtils.setMargins(mTvTitle4, 56, 60, 56, 0);
        LayoutUtils.setMargins(mTvContent4, 56, 40, 56, 0);
        LayoutUtils.setMargins(mTvApply, 72, 80, 72, 70);
        LayoutUtils.setPadding(mTvAgreeNotice, 24, 0, 0, 0);

        String agreement = getString(R.string.member_account);
        String agreeNoticeString = getString(R.string.desc_agree_notice, agreement);
        SpannableString textBuilder = new SpannableString(agreeNoticeString);
        // The label is formatted into R.string.desc_agree_notice, and its first occurrence in the
        // result gives the span bounds; for example, a label of length 4 found at index 10 yields
        // a span from 10 to 14. The label must appear in the formatted text, since a missing one
        // makes indexOf return -1.
        textBuilder.setSpan(new AgreementSpan(agreement), agreeNoticeString.indexOf(agreement), agreeNoticeString.indexOf(agreement) + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight hides the tap background on the link.
        mTvAgreeNotice.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreeNotice.setHighlightColor(Color.TRANSPARENT);
        mTvAgreeNotice.setText(textBuilder);

        // From the first change on, the apply button is enabled exactly while the checkbox is
        // checked; its state before that comes from the layout.
        mCbNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTvApply.setEnabled(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_apply:
                // Reachable only once the checkbox has enabled the button, since a disabled view
                // delivers no clicks.
                mPresenter.checkLogout();
                break;
            case R.id.tv_agree_notice:
                // Tapping the agreement text flips the checkbox, which fires the listener set in
                // initViews and so updates the apply button as well.
                if(mCbNotice.isChecked()){
                    mCbNotice.setChecked(false);
                }else {
                    mCbNotice.setChecked(true);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LogoutAccountPreActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_account_pre);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LogoutAccountPreActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LogoutAccountPreActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LogoutAccountPreActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LogoutAccountPreActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LogoutAccountPreActivity.class.getName());
        super.onStop();
    }

    @Override
    public void showFailPage(int code) {
        // getPageId returns null here, so the fail page receives a null refer tag along with the
        // code.
        LogoutAccountFailActivity.start(this, code, getPageId());
    }

    @Override
    public void goToSmsVerify() {
        // Opens the SMS verification page with the same null refer tag.
        LogoutAccountSmsActivity.start(this, getPageId());
    }

    @NBSInstrumented
    public class AgreementSpan extends ClickableSpan {
        public String label;

        public AgreementSpan( String label) {
            this.label = label;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // initViews builds the span with the member_account string itself, so this comparison
            // holds for that span and the fixed help page opens in WebActivity.
            if (StringUtils.isEqual(this.label, LogoutAccountPreActivity.this.getString(R.string.member_account))) {
                WebActivity.openWebPageWithReferTag(
                        LogoutAccountPreActivity.this,
                        "https://m.shop.example".concat("/#/helper/Unsubscribe"),
                        getPageId());
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // After the default link styling, the underline is removed and the text is drawn bold
            // in user_center_btn_color.
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
            textPaint.setFakeBoldText(true);
            textPaint.setColor(ContextCompat.getColor(LogoutAccountPreActivity.this, R.color.user_center_btn_color));
        }
    }
}
