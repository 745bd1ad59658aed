/*
 * Login screen that takes a phone number and password, or hands off to WeChat, QQ or Weibo
 * sign-in, and forwards each attempt to LoginPresenter2. Setup in onCreate runs in a fixed order:
 * initVariable binds the views and reads the launch extras and SDK handles, and then initViews
 * sizes the layout and fills the form. The presenter answers through the LoginView2 callbacks. On
 * success, the screen re-posts the EventMessage it was launched with. When a third-party account
 * has no user, the screen gathers a profile into a UserWeixinBean and opens WxBindPhoneActivity.
 * SDK results arrive in onActivityResult, and bus messages in onEventMainThread close the screen
 * or start a fresh login.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserWeixinBean;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.CleanableEditText;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.LoginPresenter2;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.LoginView2;
import unnamed.ButtonEnableWatcher;
import unnamed.KeyboardUtils;
import unnamed.CommonDialog;
import unnamed.ShareHelper;
import unnamed.TrackUtils;
import unnamed.EventReporter;
import unnamed.StringUtils;
import unnamed.ObjectUtils;
import unnamed.LoadingHelper;

/**
 * Monitoring hooks are attached to this class; the lifecycle, key and click overrides call their
 * begin and end points around the superclass work.
 */
@NBSInstrumented
public class AccountLoginActivity extends BaseActivity<LoginPresenter2> implements LoginView2, View.OnClickListener {

    @BindView(R.id.cl_phone)
    public ConstraintLayout    mClPhone;
    @BindView(R.id.cl_password)
    public ConstraintLayout    mClPassword;
    @BindView(R.id.iv_phone)
    public ImageView           mIvPhone;
    @BindView(R.id.iv_password)
    public ImageView           mIvPassword;
    @BindView(R.id.edt_username)
    public CleanableEditText   mEdtUsername;
    @BindView(R.id.edt_password)
    public CleanableEditText   mEdtPassword;
    @BindView(R.id.iv_show_pwd)
    public ImageView           mIvShowPwd;
    @BindView(R.id.tv_forget)
    public TextView            mTvForget;
    @BindView(R.id.btn_login)
    public TextView            mBtnLogin;
    @BindView(R.id.tv_line1)
    public TextView            mTvLine1;
    @BindView(R.id.tv_line2)
    public TextView            mTvLine2;
    @BindView(R.id.iv_wei_xin)
    public ImageView           mIvWeiXin;
    @BindView(R.id.iv_qq)
    public ImageView           mIvQq;
    @BindView(R.id.iv_sina)
    public ImageView           mIvSina;
    @BindView(R.id.ll_third_login_desc)
    public View                mLlThirdLoginDesc;
    @BindView(R.id.ll_third_login)
    public View                mLlThirdLogin;
    @BindView(R.id.tv_login_msg)
    public TextView            mTvLoginMsg;
    @BindView(R.id.tv_mobile_login)
    public TextView            mTvMobileLogin;

    /**
     * Created in initViews from the two input fields and released in onDestroy; its listener is
     * the only thing that enables or disables mBtnLogin.
     */
    public ButtonEnableWatcher inputWatcher;
    /**
     * Message given by whoever launched this screen; it is re-posted on login success and handed
     * to PhoneLoginActivity, so the caller still gets an answer when the user switches screens.
     */
    public EventMessage  event;
    /**
     * QQ session holder: qqLoginListener stores the openid and token on it, and
     * onSmsLoginUserNotFound reads them back for the profile request.
     */
    public Tencent       tencent;
    public SsoHandler    weiboSsoHandler;
    /**
     * The same listener is given to tencent.login and to Tencent.onActivityResultData, so both
     * routes end in its onComplete, onError or onCancel.
     */
    public IUiListener   qqLoginListener;
    public LoadingHelper loadingHelper;
    /**
     * Taken from the refer_itag extra; it goes into click tracking, login feedback reports and
     * getReferTag.
     */
    public String        referTag;

    @Override
    public LoginPresenter2 getPresenter() {
        return new LoginPresenter2(this, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Three steps happen before super.onCreate and the layout: tracing starts, and the window
        // background is set. initVariable must come before initViews because it binds the view
        // fields that initViews reads.
        NBSTraceEngine.startTracing(AccountLoginActivity.class.getName());
        getWindow().setBackgroundDrawableResource(R.color.account_login_bg);
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_login);
        initVariable();
        initViews();
        // The WeChat and QQ icons are hidden when their app is missing; the Weibo icon always
        // stays visible.
        if (!ShareHelper.isWeChatInstalled(this)) {
            mIvWeiXin.setVisibility(View.GONE);
        }
        if (!ShareHelper.isQQInstalled(this)) {
            mIvQq.setVisibility(View.GONE);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Binding comes first, because the listener loop and everything after it read the bound
     * fields. Every tappable view routes to onClick. The launch intent must carry an EventMessage
     * under that class's name, which startLoginWithPhone puts there.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        for (View view : new View[]{mIvShowPwd, mBtnLogin, mTvMobileLogin, mTvForget, mIvWeiXin, mIvQq, mIvSina}) view.setOnClickListener(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
        Serializable serializable = getIntent().getSerializableExtra(
                EventMessage.class.getName());
        ObjectUtils.checkNotNull(serializable);
        event = (EventMessage) serializable;
        // Both SDK handles are created once here and reused for every tap and every activity
        // result.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboSsoHandler = new SsoHandler(AccountLoginActivity.this);
        qqLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object values) {
                JSONObject jsonObject = (JSONObject) values;
                // Login proceeds only when both openid and access_token are present. If expires_in
                // is missing, getString throws, and the catch skips the login.
                if (jsonObject.has("openid") && jsonObject.has("access_token")) {
                    try {
                        String openId = jsonObject.getString("openid");
                        String accessToken = jsonObject.getString("access_token");
                        String expires = jsonObject.getString("expires_in");
                        // Token and openid must be stored on tencent first, because
                        // onSmsLoginUserNotFound later builds its request from tencent.getQQToken() and
                        // getOpenId().
                        tencent.setOpenId(openId);
                        tencent.setAccessToken(accessToken, expires);
                        // Only the openid goes to the presenter; the token stays on tencent for
                        // the later profile lookup.
                        mPresenter.loginWithSms(openId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                showToast(getString(R.string.login_qq_fail1));
            }

            @Override
            public void onCancel() {
                showToast(getString(R.string.qq_auth_cancel));
            }
        };
    }

    public final void initViews() {
        // initTitle must run before the title setters. The close icon registers this activity as
        // its listener, and onClick handles that icon as iv_title_left.
        super.initTitle();
        setTitleText(getString(R.string.login_title));
        setTitleLeftIcon(R.drawable.svg_close, this);
        showDivider(true);

        // Sizes, margins and paddings are fixed numbers passed to measure and LayoutUtils: the
        // phone and password form comes first, then the third-party row and the tip below it.
        measure(mClPhone, 0, 180);
        measure(mClPassword, 0, 180);
        measure(mIvPhone, 92, 92);
        measure(mIvPassword, 92, 92);
        measure(mBtnLogin, 0, 142);
        measure(mIvShowPwd, 92, 92);
        measure(mEdtUsername, 0, 142);
        measure(mEdtPassword, 0, 142);

        LayoutUtils.setMargins(mClPhone, 72, 0, 72, 0);
        LayoutUtils.setMargins(mClPassword, 72, 0, 72, 0);
        LayoutUtils.setMargins(mBtnLogin, 72, 80, 72, 0);
        LayoutUtils.setMargins(mTvMobileLogin, 72, 44, 0, 0);
        LayoutUtils.setMargins(mTvForget, 0, 0, 72, 0);
        LayoutUtils.setMargins(mIvShowPwd, 0, 0, 28, 0);
        LayoutUtils.setPaddings(mEdtUsername, 28, 0, 28, 0);
        LayoutUtils.setPaddings(mEdtPassword, 28, 0, 28, 0);

        measure(mLlThirdLoginDesc, 936, 0);
        measure(mTvLine1, 0, 1);
        measure(mTvLine2, 0, 1);
        measure(mIvWeiXin, 120, 120);
        measure(mIvQq, 120, 120);
        measure(mIvSina, 120, 120);

        LayoutUtils.setMargins(mLlThirdLogin, 0, 60, 0, 68);
        LayoutUtils.setMargins(mIvWeiXin, 50, 0, 50, 0);
        LayoutUtils.setMargins(mIvQq, 50, 0, 50, 0);
        LayoutUtils.setMargins(mIvSina, 50, 0, 50, 0);
        LayoutUtils.setMargins(mTvLoginMsg, 0, 0, 0, 63);

        String secretTip1 = getString(R.string.app_user_service);
        String secretTip2 = getString(R.string.app_privacy_policy);
        // Both link titles are inserted into the tip through format arguments, and indexOf finds
        // each one so that a LinkSpan covers exactly its text. For example, a title of length 4
        // found at index 10 gets a span from 10 to 14. Only the first occurrence of each title is
        // linked.
        String loginTips = getString(R.string.login_tips, secretTip1, secretTip2);
        SpannableString ss = new SpannableString(loginTips);
        ss.setSpan(new LinkSpan(secretTip1), loginTips.indexOf(secretTip1),
                loginTips.indexOf(secretTip1) + secretTip1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new LinkSpan(secretTip2), loginTips.indexOf(secretTip2),
                loginTips.indexOf(secretTip2) + secretTip2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the spans react to taps; the transparent highlight stops a
        // colored block from appearing behind a tapped link.
        mTvLoginMsg.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLoginMsg.setHighlightColor(Color.TRANSPARENT);
        mTvLoginMsg.setText(ss);

        inputWatcher = new ButtonEnableWatcher(mEdtUsername, mEdtPassword);
        // The login button follows the watcher's state, so it turns on or off as the two fields
        // change.
        inputWatcher.setOnEnableChangedListener(aBoolean -> mBtnLogin.setEnabled(aBoolean));

        // startLogin passes an empty string, which leaves the username field empty.
        String phone = getIntent().getStringExtra("KEY_PHONE");
        mEdtUsername.setText(phone);
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public void onTokenLoginUserNotFound(TokenBean tokenBean) {
        String wxAccessToken = tokenBean.getWxAccessToken();
        String wxOpenId = tokenBean.getWxOpenId();
        // Both WeChat values are needed. If either is empty, the method returns and makes no
        // further login attempt.
        if (StringUtils.isEmpty(wxAccessToken) || StringUtils.isEmpty(wxOpenId)) {
            return;
        }
        mPresenter.loginWithWeixin(wxAccessToken, wxOpenId);
    }

    @Override
    public void setTokenExpire(int points) {
        // Shows a toast only for a positive count: 5 gives the success text followed by +5, while
        // zero or a negative count shows nothing.
        if (points > 0) {
            showToast(getString(R.string.setting_success).concat("+").concat(String.valueOf(points)));
        }
    }

    @Override
    public void onCaptchaLoginUserNotFound(String phone, String pwd) {
        // Hands both values unchanged to loginWithThirdParty.
        mPresenter.loginWithThirdParty(phone, pwd);
    }

    @Override
    public void onPasswordLoginUserNotFound() {
        // Offers a switch to phone login with the number still in the username field. The dialog
        // passes event along, so the caller's message survives the switch.
        CommonDialog.newInstance(0, -1,
                getString(R.string.phone_no_account_title), "",
                getString(R.string.mine_setting_exit_save_cancel),
                getString(R.string.view_click),
                true, v -> {
                    // Only OK (the confirm button) opens phone login with the typed number; any other
                    // click does nothing further here.
                    if (v.getId() == R.id.tv_dialog_confirm) {
                        PhoneLoginActivity.launch(this,
                                mEdtUsername.getText().toString(),
                                event, getPageId());
                    }
                    // Tracking runs for every button in the dialog, not only the confirm button.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onLoginSuccess() {
        // The caller's message is posted first, followed by the general success message, which
        // onEventMainThread answers with finish().
        EventBus.post(event);
        EventBus.post(new EventMessage("KEY_ACTION_LOGIN_SUCCESS", null));
    }

    @Override
    public void onSmsLoginUserNotFound() {
        // Depends on qqLoginListener having stored the openid and token on tencent; this QQ
        // profile request is built from them.
        UserInfo userInfo = new UserInfo(AccountLoginActivity.this, tencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object values) {
                JSONObject jsonObject = (JSONObject) values;
                try {
                    // Type 1 marks this QQ-built bean, beside 0 in onWeixinUserLoaded and 2 in
                    // onThirdPartyResult. A missing nickname or figureurl_qq_1 throws
                    // JSONException, and the bind screen is then not opened.
                    UserWeixinBean userWeixinBean = new UserWeixinBean();
                    userWeixinBean.setType(1);
                    userWeixinBean.setNickname(jsonObject.getString("nickname"));
                    userWeixinBean.setHeadimgurl(jsonObject.getString("figureurl_qq_1"));
                    userWeixinBean.setOpenid(tencent.getOpenId());
                    WxBindPhoneActivity.start(AccountLoginActivity.this, userWeixinBean, getPageId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onWeixinUserLoaded(UserWeixinBean wxUserInfo) {
        // Overwrites whatever type the bean carried with 0 before it opens the same bind screen.
        wxUserInfo.setType(0);
        WxBindPhoneActivity.start(AccountLoginActivity.this, wxUserInfo, getPageId());
    }

    @Override
    public void onThirdPartyResult(JsonObject userInfo) {
        UserWeixinBean userWeixinBean = new UserWeixinBean();
        userWeixinBean.setType(2);
        // Gson's get returns null for an absent key, so screen_name, avatar_hd and id must all be
        // present for getAsString to work.
        userWeixinBean.setNickname(userInfo.get("screen_name").getAsString());
        userWeixinBean.setHeadimgurl(userInfo.get("avatar_hd").getAsString());
        userWeixinBean.setOpenid(userInfo.get("id").getAsString());
        WxBindPhoneActivity.start(AccountLoginActivity.this, userWeixinBean, getPageId());
    }

    @Override
    public void finish() {
        // The exit animation is applied after super.finish, so it goes with this screen closing.
        super.finish();
        ActivityNavigator.applyExitAnim(this);
    }

    @Override
    public void onLoginResult(int userId, int action) {
        // Adds this screen's referTag to the reported user id and action.
        EventReporter.reportLoginFeedback(userId, action, referTag);
    }

    /**
     * Same launch without a prefilled phone number.
     */
    public static void startLogin(Activity activity, EventMessage event, String referTag) {
        startLoginWithPhone(activity, "", event, referTag);
    }

    public static void startLoginWithPhone(Activity activity, String phone,
                                           EventMessage event,
                                           String referTag) {
        // The extra keys must match the ones initVariable and initViews read: KEY_PHONE, the
        // EventMessage class name and refer_itag.
        Intent intent = new Intent(activity, AccountLoginActivity.class);
        intent.putExtra("KEY_PHONE", phone);
        intent.putExtra(EventMessage.class.getName(), event);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        // The enter animation call follows startActivity, so it applies to the transition into
        // this screen.
        ActivityNavigator.applyEnterAnim(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. Each SDK then receives only its own request code, and any other code
        // is left alone here.
        super.onActivityResult(requestCode, resultCode, data);
        // Weibo SSO authorization result
        if (32973 == requestCode) {
            if (weiboSsoHandler != null) {
                weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        // QQ login result
        } else if (11101 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and exit hooks bracket the whole switch. Every case ends in break rather than
        // return, so the exit and tracking calls run after every tap.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_show_pwd:
                // The current transformation decides the toggle: a masked field becomes plain text
                // with the on icon, and anything else is masked again with the off icon.
                if (mEdtPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvShowPwd.setImageResource(R.drawable.svg_pwd_on);
                } else {
                    mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvShowPwd.setImageResource(R.drawable.svg_pwd_off);
                }
                // Puts the caret back at the end of the text after the transformation swap.
                ActivityNavigator.moveCursorToEnd(mEdtPassword);
                break;
            case R.id.btn_login:
                String username = mEdtUsername.getText().toString().trim();
                // The keyboard closes on every login tap, even when validation fails afterwards.
                KeyboardUtils.hideKeyboard(AccountLoginActivity.this);
                // The trimmed username must pass isMobile; otherwise a toast is shown and nothing
                // is sent.
                if (!StringUtils.isMobile(username)) {
                    showToast(getString(R.string.phone_alert));
                    break;
                }
                String password = mEdtPassword.getText().toString().trim();
                int pwdLength = password.length();
                // Length is counted after trimming and must be 6 to 20 inclusive. For example, "
                // abcde  " trims to 5 and is rejected, while exactly 6 or 20 characters pass.
                if (pwdLength < 6 || pwdLength > 20) {
                    showToast(getString(R.string.pwd_alert));
                    break;
                }
                mPresenter.loginWithPassword(username, password);
                break;
            case R.id.tv_mobile_login:
                // Passes the untrimmed username text along, then closes this screen.
                PhoneLoginActivity.launch(this,
                        mEdtUsername.getText().toString(),
                        event,
                        getPageId());
                finish();
                break;
            case R.id.tv_forget:
                ResetPwd1Activity.start(this, getPageId());
                break;
            case R.id.iv_wei_xin:
                // Each third-party tap is tracked with its own id and referTag before its login
                // starts.
                TrackUtils.trackClick("1.56.10680.7675.80992", referTag);
                ShareHelper.loginWeChat(this);
                break;
            case R.id.iv_qq:
                TrackUtils.trackClick("1.56.10680.7675.80993", referTag);
                // With no valid session, the tap starts login through qqLoginListener. With a
                // valid session, the tap only logs out, and the next tap starts a fresh login.
                if (!tencent.isSessionValid()) {
                    tencent.login(AccountLoginActivity.this, "all", qqLoginListener);
                } else {
                    tencent.logout(AccountLoginActivity.this);
                }
                break;
            case R.id.iv_sina:
                TrackUtils.trackClick("1.56.10680.7675.80994", referTag);
                // On success, the token string and uid go to loginWithCaptcha; failure and cancel
                // leave the screen unchanged.
                weiboSsoHandler.authorize(new WbAuthListener() {
                    @Override
                    public void onSuccess(Oauth2AccessToken token) {
                        mPresenter.loginWithCaptcha(token.getToken(), token.getUid());
                    }

                    @Override
                    public void onFailure(WbConnectErrorMessage errorMessage) {

                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            // Reached through the title's close icon, which initViews registers with this
            // listener.
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        String action = event.getAction();
        // Actions are matched by exact string; any other action falls to default and is ignored.
        switch (action) {
            case "KEY_ACTION_LOGIN_SUCCESS":
                finish();
                break;
            case "KEY_ACTION_RESET_PWD_SUCCESS":
                //修改密码成功
                Object object = event.getData();
                ObjectUtils.checkNotNull(object);
                HashMap<String, String> map = (HashMap<String, String>) object;
                if (map != null) {
                    String phone = map.get("phoneNumber");
                    String pwd = map.get("password");
                    mPresenter.loginWithPassword(phone, pwd);
                }
                break;
            case "KEY_ACTION_AUTH_SUCCESS":
                // The data is a String code; an empty code starts no login.
                String code = (String) event.getData();
                if (!StringUtils.isEmpty(code)) {
                    mPresenter.loginWithToken(code);
                }
                break;
            case "KEY_ACTION_AUTH_FAIL":
                // The data is the message text, which is shown as a toast unchanged.
                showToast((String) event.getData());
                break;
            default:
                break;
        }
    }

    @NBSInstrumented
    public class LinkSpan extends ClickableSpan {
        public String linkText;

        public LinkSpan(String linkText) {
            this.linkText = linkText;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            if (StringUtils.isEqual(linkText, getString(R.string.app_user_service))) {
                WebActivity.openWebPageWithReferTag(AccountLoginActivity.this,
                        "https://m.storefront.example".concat("/#/helper/termsofservice"),
                        getPageId());
            } else if (StringUtils.isEqual(linkText, getString(R.string.app_privacy_policy))) {
                WebActivity.openWebPageWithReferTag(AccountLoginActivity.this,
                        "https://m.storefront.example".concat("/#/helper/privacypolicy"),
                        getPageId());
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Removes the default underline and paints both links in the color_red_FF5A5A color.
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(AccountLoginActivity.this, R.color.color_red_FF5A5A));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the watcher exists only once initViews has run.
        if (inputWatcher != null) {
            inputWatcher.release();
        }
    }

    @Override
    public String getPageId() {
        // Fixed page id, passed as the refer tag to every screen opened from here.
        return "1.56.10681.4074.56336";
    }

    @Override
    public String getReferTag() {
        // Returns the tag from the launch intent, or null when none was given.
        return referTag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only wrap the superclass call in monitoring
        // hooks; they add no screen behavior.
        NBSActionInstrumentation.onKeyDownAction(keyCode, AccountLoginActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AccountLoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AccountLoginActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AccountLoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AccountLoginActivity.class.getName());
        super.onStop();
    }
}
