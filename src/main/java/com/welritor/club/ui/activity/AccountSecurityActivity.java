/*
 * Shows an account-security menu with rows for changing the password, binding a phone, the two
 * policy pages and account deletion. launch either redirects to login or opens this screen with a
 * refer tag extra. onCreate inflates the layout, binds views, registers row clicks, sizes the rows
 * and shows or hides the deletion row from a stored flag. Each onResume asks the presenter to load
 * user info. onUserLoaded stores passwordSet and relabels the password row, and the
 * change-password click forwards that flag. The lifecycle overrides wrap the super calls with
 * begin and end notifications to a tracing agent.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.UserBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import unnamed.ActivityNavigator;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.AccountSecurityPresenter;
import unnamed.AccountSecurityView;
import unnamed.TrackUtils;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

@NBSInstrumented
public class AccountSecurityActivity extends BaseActivity<AccountSecurityPresenter> implements AccountSecurityView, View.OnClickListener {
    /**
     * Read from the "refer_itag" extra in initVariable, so it is null when the intent lacks that
     * extra. It goes into every click tracking call and is returned by getReferTag.
     */
    public String referTag;

    @BindView(R.id.rl_change_pwd)
    public RelativeLayout mRlChangePwd;
    @BindView(R.id.iv_change_pwd_arrow)
    public ImageView mIvChangePwdArrow;
    @BindView(R.id.rl_bind_phone)
    public RelativeLayout mRlBindPhone;
    @BindView(R.id.iv_bind_phone_arrow)
    public ImageView mIvBindPhoneArrow;
    @BindView(R.id.rl_service_clause)
    public RelativeLayout mRlServiceClause;
    @BindView(R.id.iv_service_clause_arrow)
    public ImageView mIvServiceClauseArrow;
    @BindView(R.id.rl_privacy_clause)
    public RelativeLayout mRlPrivacyClause;
    @BindView(R.id.rl_logout_account)
    public RelativeLayout mRlLogoutAccount;
    @BindView(R.id.iv_privacy_clause_arrow)
    public ImageView mIvPrivacyClauseArrow;
    @BindView(R.id.iv_logout_account_arrow)
    public ImageView mIvLogoutAccountArrow;
    @BindView(R.id.tv_change_pwd)
    public TextView mTvChangePwd;
    /**
     * Stays false until onUserLoaded runs, so a tap on the change-password row before user info
     * arrives forwards false.
     */
    public boolean passwordSet;

    /**
     * When redirectToLoginIfNeeded returns true, this screen is not started. The login event
     * message and referTag are handed to that redirect instead.
     */
    public static void launch(Activity activity, String referTag) {
        if (UserManager.redirectToLoginIfNeeded(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        Intent intent = new Intent(activity, AccountSecurityActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        // The open animation is applied after the start call, and finish applies the matching
        // close animation.
        ActivityNavigator.applyOpenAnimation(activity);
    }

    @Override
    public void finish() {
        // The close animation follows super.finish, so any exit that goes through finish gets it,
        // including the title-bar case in onClick.
        super.finish();
        ActivityNavigator.applyCloseAnimation(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * This must run after setContentView, because ButterKnife.bind looks views up in the content
     * view. Only the five rows get this activity as click listener; the arrows and mTvChangePwd
     * receive no clicks.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        for (View view : new View[]{mRlChangePwd, mRlBindPhone, mRlServiceClause, mRlPrivacyClause, mRlLogoutAccount}) view.setOnClickListener(this);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    /**
     * initTitle has to run before the title setters. The left icon is registered with this
     * activity as listener, and onClick closes the screen for the iv_title_left id.
     */
    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.title_account_security));
        setTitleLeftIcon(R.drawable.ic_arrow_left_gary, this);
        showDivider(true);
        // Every row gets the same pair 0 and 148, and every arrow below gets 21 and 40, so rows
        // and arrows keep matching sizes across the menu.
        measure(mRlChangePwd, 0, 148);
        measure(mRlBindPhone, 0, 148);
        measure(mRlServiceClause, 0, 148);
        measure(mRlPrivacyClause, 0, 148);
        measure(mRlLogoutAccount, 0, 148);
        measure(mIvChangePwdArrow, 21, 40);
        measure(mIvBindPhoneArrow, 21, 40);
        measure(mIvServiceClauseArrow, 21, 40);
        measure(mIvPrivacyClauseArrow, 21, 40);
        measure(mIvLogoutAccountArrow, 21, 40);
        LayoutUtils.setPadding(mRlChangePwd, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlBindPhone, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlServiceClause, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlPrivacyClause, 40, 0, 40, 0);
        // Only the service-clause row receives a margin call, which sets it apart from the rows
        // above it.
        LayoutUtils.setMargins(mRlServiceClause, 0, 40, 0, 0);
        LayoutUtils.setPadding(mRlLogoutAccount, 40, 0, 40, 0);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the switch so the agent times the handler. The
        // analytics call runs last for every view, including ids that match no case.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_change_pwd:
                // Each tracked row records its click with referTag before navigating. passwordSet
                // is forwarded as it stands at tap time.
                TrackUtils.trackClick("1.56.10661.4020.56424", referTag);
                ChangePwdActivity.launch(this, passwordSet, getPageId());
                break;
            case R.id.rl_bind_phone:
                TrackUtils.trackClick("1.56.10661.4020.56425", referTag);
                BindPhoneActivity.start(this, getPageId());
                break;
            case R.id.rl_service_clause:
                // Both policy rows build their address from one base string and differ only in the
                // appended path. Each passes this page's id as the refer tag.
                WebActivity.openWebPageWithReferTag(this, "https://m.shop.example".concat("/#/helper/termsofservice"), getPageId());
                break;
            case R.id.rl_privacy_clause:
                WebActivity.openWebPageWithReferTag(this, "https://m.shop.example".concat("/#/helper/privacypolicy"), getPageId());
                break;
            case R.id.rl_logout_account:
                // 注销账号
                TrackUtils.trackClick("1.56.11294.10113.105577", referTag);
                LogoutAccountPreActivity.start(this, getPageId());
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate. setContentView must come before initVariable,
        // since binding needs the inflated views.
        NBSTraceEngine.startTracing(AccountSecurityActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        initVariable();
        initViews();
        //注销账户入口的开关，"1"为打开。
        int deleteAccountState = PreferenceUtils.getInt("KEY_GLOBAL_FILE", "key_delete_account_state");
        // Any stored value other than 1 hides the row. GONE removes it from layout, so it leaves
        // no gap.
        if (deleteAccountState == 1) {
            mRlLogoutAccount.setVisibility(View.VISIBLE);
        } else {
            mRlLogoutAccount.setVisibility(View.GONE);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AccountSecurityActivity.class.getName());
        super.onResume();
        // The load runs on every resume, not just the first. Returning from the change-password
        // screen therefore re-evaluates passwordSet and the row label.
        mPresenter.loadUserInfo();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public AccountSecurityPresenter getPresenter() {
        // A new presenter instance is built on every call, with this activity given for both
        // constructor arguments.
        return new AccountSecurityPresenter(this, this);
    }

    @Override
    public void onUserLoaded(UserBean data) {
        // data must be non-null here. A value of 1 sets passwordSet to true with the modify label.
        // Any other value, such as 0, sets it to false with the reset label.
        if (data.getIsSetPassword() == 1) {//1-修改密码，其他-重置密码
            passwordSet = true;
            mTvChangePwd.setText(getString(R.string.title_modify_password));
        } else {
            passwordSet = false;
            mTvChangePwd.setText(getString(R.string.rest_password));
        }
    }

    @Override
    public String getPageId() {
        // This fixed id is passed as the refer tag to every screen and web page opened from this
        // menu.
        return "1.56.11294.10113.105576";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The remaining overrides only notify the agent around the super calls. onStart and onStop
        // notify before calling super.
        NBSActionInstrumentation.onKeyDownAction(keyCode, AccountSecurityActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AccountSecurityActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AccountSecurityActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AccountSecurityActivity.class.getName());
        super.onStop();
    }
}
