/*
 * Drives phone-number login with an SMS code, plus third-party sign-in through WeChat, QQ and
 * Weibo, with LoginPresenter doing the requests. initVariable binds the views and creates the QQ
 * and Weibo clients, and initViews sizes the layout and links the agreement text. User actions
 * reach the presenter from onClick. Results come back through the LoginView callbacks and
 * onEventMainThread. Third-party results turn into a UserWeixinBean whose type tells apart the
 * three ways it was built, and that bean opens WxBindPhoneActivity. The EventMessage passed in at
 * launch is reposted when login completes, followed by a login-success event that finishes this
 * screen.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.ButtonEnableWatcher;
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.ObjectUtils;
import unnamed.PhoneInputWatcher;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.TrackUtils;

@NBSInstrumented
public class PhoneLoginActivity extends BaseActivity<LoginPresenter> implements LoginView,
        View.OnClickListener {

    /**
     * Each view below is bound by ButterKnife.bind in initVariable, so none can be used before
     * that call.
     */
    @BindView(R.id.cl_phone)
    public ConstraintLayout mClPhone;
    @BindView(R.id.edt_phone)
    public CleanableEditText mEdtPhone;
    @BindView(R.id.cl_code)
    public ConstraintLayout mClCode;
    @BindView(R.id.edt_code)
    public CleanableEditText mEdtCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.tv_msg)
    public TextView mTvSmsTip;
    @BindView(R.id.btn_login)
    public TextView mBtnLogin;
    @BindView(R.id.tv_account_login)
    public TextView mTvAccountLogin;
    @BindView(R.id.ll_third_login_desc)
    public View mLlThirdLoginDesc;
    @BindView(R.id.tv_line1)
    public TextView mTvLine1;
    @BindView(R.id.tv_line2)
    public TextView mTvLine2;
    @BindView(R.id.iv_weixin)
    public ImageView mIvWeiXin;
    @BindView(R.id.iv_qq)
    public ImageView mIvQq;
    @BindView(R.id.iv_sina)
    public ImageView mIvSina;
    @BindView(R.id.ll_third_login)
    public View mLlThirdLogin;
    @BindView(R.id.tv_login_msg)
    public TextView mTvLoginMsg;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.view_line2)
    public View mViewLine2;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.iv_phone)
    public ImageView mIvPhone;

    /**
     * Tracking tag taken from the "refer_itag" extra; it is attached to click tracking,
     * signup/login feedback reports and getReferTag.
     */
    public String referTag;
    public LoadingHelper loadingHelper;
    /**
     * EventMessage supplied by launch(); onLogout reposts it, and it is handed on when switching
     * to account login.
     */
    public EventMessage event;

    /**
     * initVariable must run before initViews, because initViews uses the bound views and the
     * presenter-backed listeners. The WeChat and QQ icons are then hidden when those apps are not
     * installed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PhoneLoginActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        initVariable();
        initViews();
        if (!ShareHelper.isWeChatInstalled(this))
            mIvWeiXin.setVisibility(View.GONE);
        if (!ShareHelper.isQQInstalled(this))
            mIvQq.setVisibility(View.GONE);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Single QQ callback shared by tencent.login and by Tencent.onActivityResultData, so results
     * from either path are handled in the same place.
     */
    public IUiListener qqListener;
    public SsoHandler weiboSsoHandler;
    public Tencent tencent;
    /**
     * Set through setRefreshing; updateCartItem uses it to choose between the signup and the login
     * feedback report.
     */
    public boolean thirdLoginEnabled;

    /**
     * Binds views, registers this activity as the click handler for the six clickable views, reads
     * the launch extras, and creates the QQ client, the Weibo SSO handler and the QQ listener.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        for (View view : new View[]{mTvGetCode, mTvAccountLogin, mBtnLogin, mIvWeiXin, mIvQq, mIvSina}) view.setOnClickListener(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");

        // The cast below relies on launch() having stored an EventMessage under the class-name
        // key.
        Serializable ser = getIntent().getSerializableExtra(EventMessage.class.getName());
        ObjectUtils.checkNotNull(ser);
        event = (EventMessage) ser;
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboSsoHandler = new SsoHandler(this);
        qqListener = new IUiListener() {

            @Override
            public void onComplete(Object object) {
                JSONObject jsonObject = (JSONObject) object;
                // The token is stored only when both openid and access_token are present. A
                // missing expires_in makes getString throw, and the catch block below swallows it,
                // so the presenter is never called.
                if (jsonObject.has("openid") && jsonObject.has("access_token")) {
                    try {
                        String openId = jsonObject.getString("openid");
                        String accessToken = jsonObject.getString("access_token");
                        String expires = jsonObject.getString("expires_in");
                        tencent.setOpenId(openId);
                        tencent.setAccessToken(accessToken, expires);
                        // After the Tencent client has stored the session, only the openId is sent
                        // to the presenter.
                        mPresenter.loginWithToken(openId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(UiError error) {
                showToast(getString(R.string.phone_login_toast_2));
            }

            @Override
            public void onCancel() {
                showToast(getString(R.string.phone_login_toast));
            }

        };
    }

    /**
     * Sets the title, then fixes sizes, paddings and margins of the form and third-party rows
     * through measure and LayoutUtils. After that it builds the clickable agreement text and
     * attaches the input watchers.
     */
    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.phone_login_title));
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        measure(mIvPhone, 92, 92);
        measure(mClPhone, 0, 180);
        measure(mClCode, 0, 180);
        measure(mEdtPhone, 0, 142);
        measure(mEdtCode, 0, 142);
        measure(mBtnLogin, 0, 142);
        measure(mViewLine, 0, 1);
        measure(mTvGetCode, 0, 104);
        measure(mIvCode, 92, 92);
        measure(mViewLine2, 0, 1);

        LayoutUtils.setPadding(mTvGetCode, 30, 0, 30, 0);

        LayoutUtils.setMargins(mClPhone, 72, 0, 72, 0);
        LayoutUtils.setMargins(mClCode, 72, 0, 72, 0);
        LayoutUtils.setMargins(mTvSmsTip, 0, 18, 0, 0);
        LayoutUtils.setMargins(mBtnLogin, 72, 80, 72, 0);
        LayoutUtils.setMargins(mTvAccountLogin, 0, 44, 0, 0);
        LayoutUtils.setMargins(mEdtCode, 0, 0, 36, 0);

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
        // 根据字符串设置相应的点击事件的处理
        String agreement = getString(R.string.service_clause);
        String policy = getString(R.string.privacy_clause);
        // The message is formatted with both clause strings, and each span covers the first
        // occurrence of its clause found by indexOf.
        String content = getString(R.string.phone_login_content, agreement, policy);
        SpannableString spannable = new SpannableString(content);
        spannable.setSpan(new AgreementSpan(agreement), content.indexOf(agreement),
                content.indexOf(agreement) + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AgreementSpan(policy), content.indexOf(policy),
                content.indexOf(policy) + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvLoginMsg.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped clause from staying shaded after
        // LinkMovementMethod handles the touch.
        mTvLoginMsg.setHighlightColor(Color.TRANSPARENT);
        mTvLoginMsg.setText(spannable);

        // Enables the login button only when the watcher reports both the phone and code fields as
        // ready.
        inputWatcher = new ButtonEnableWatcher(mEdtPhone, mEdtCode);
        inputWatcher.setOnEnableChangedListener(enable -> mBtnLogin.setEnabled(enable));
        PhoneInputWatcher pw = new PhoneInputWatcher(mEdtPhone);
        // Whenever the phone number's validity changes, the code button's enabled state follows
        // it. Any running countdown is cancelled and the SMS tip and button text are reset, so a
        // code sent to an earlier number no longer shows as pending.
        pw.setOnValidChangedListener(enable -> {
            mTvGetCode.setEnabled(enable);
            mPresenter.cancelCountdown();
            mTvSmsTip.setVisibility(View.GONE);
            mTvGetCode.setText(getString(R.string.logout_account_sms_tv_get_code));
        });
        // Pre-fills the phone field from the "KEY_PHONE" extra written by launch().
        String phone = getIntent().getStringExtra("KEY_PHONE");
        mEdtPhone.setText(phone);
    }

    /**
     * Span for one clause in the login message; the stored text is compared with the service and
     * privacy clause strings at click time to choose which web page to open.
     */
    @NBSInstrumented
    public class AgreementSpan extends ClickableSpan {

        public String text;

        public AgreementSpan(String text) {
            this.text = text;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            // Text matching neither clause string opens nothing, but the click is still reported
            // to both trackers.
            if (StringUtils.equals(text, getString(R.string.service_clause))) {
                WebActivity.openWebPageWithReferTag(PhoneLoginActivity.this,
                        "https://m.shop.example".concat("/#/helper/termsofservice"), getPageId());
            } else if (StringUtils.equals(text, getString(R.string.privacy_clause))) {
                WebActivity.openWebPageWithReferTag(PhoneLoginActivity.this,
                        "https://m.shop.example".concat("/#/helper/privacypolicy"), getPageId());
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(PhoneLoginActivity.this, R.color.phone_login_ds_text));
        }

    }

    /**
     * Hands activity results back to whichever SDK started the request, chosen by request code.
     * One code goes to the Weibo SSO handler and the other to Tencent with qqListener, and other
     * codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (32973 == requestCode) {
            if (null != weiboSsoHandler) {
                weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        } else if (11101 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * Created in initViews and released in onDestroy; the null check covers a destroy before
     * initViews ran.
     */
    public ButtonEnableWatcher inputWatcher;

    @Override
    public LoginPresenter getPresenter() {
        // Each call builds a new LoginPresenter bound to this activity as both context and view.
        return new LoginPresenter(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inputWatcher != null) {
            inputWatcher.release();
        }
    }

    @Override
    public void onEventMainThread(EventMessage actionEvent) {
        switch (actionEvent.getAction()) {
            case "KEY_ACTION_LOGIN_SUCCESS":
                finish();
                break;
            case "KEY_ACTION_AUTH_SUCCESS":
                String phone = (String) actionEvent.getData();
                if (StringUtils.isEmpty(phone)) return;
                mPresenter.verifyAccount(phone);
                break;
            case "KEY_ACTION_AUTH_FAIL":
                showToast((String) actionEvent.getData());
                break;
        }
    }

    @Override
    public void onLoginSuccess(TokenBean bean) {
        String weixinToken = bean.getWxAccessToken();
        String openId = bean.getWxOpenId();
        if (StringUtils.isEmpty(weixinToken) || StringUtils.isEmpty(openId)) return;
        mPresenter.loginWithWeixin(weixinToken, openId);
    }

    @Override
    public void onWeixinBind(UserWeixinBean userWeixinBean) {
        // Type 0 marks a bean that came from the presenter; the QQ and JSON-response paths below
        // use 1 and 2.
        userWeixinBean.setType(0);
        WxBindPhoneActivity.start(this, userWeixinBean, getPageId());
    }

    @Override
    public void showEmpty() {
        // Asks the QQ SDK for the profile of the current QQ session and turns nickname and
        // figureurl_qq_1 into a type-1 bean for WxBindPhoneActivity. The openid comes from the
        // Tencent client, and errors and cancellation do nothing.
        UserInfo userInfo = new UserInfo(this, tencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                try {
                    UserWeixinBean userWeixinBean = new UserWeixinBean();
                    userWeixinBean.setType(1);
                    userWeixinBean.setNickname(jsonObject.getString("nickname"));
                    userWeixinBean.setHeadimgurl(jsonObject.getString("figureurl_qq_1"));
                    userWeixinBean.setOpenid(tencent.getOpenId());
                    WxBindPhoneActivity.start(PhoneLoginActivity.this, userWeixinBean, getPageId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError error) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void saveAccount(String account, String password) {
        // Passes the account and password straight to the presenter's fetchThirdPartyInfo.
        mPresenter.fetchThirdPartyInfo(account, password);
    }

    @Override
    public void showResponse(JsonObject object) {
        // Builds a type-2 bean from the response's screen_name, avatar_hd and id fields;
        // getAsString requires each field to be present.
        UserWeixinBean userWeixinBean = new UserWeixinBean();
        userWeixinBean.setType(2);
        userWeixinBean.setNickname(object.get("screen_name").getAsString());
        userWeixinBean.setHeadimgurl(object.get("avatar_hd").getAsString());
        userWeixinBean.setOpenid(object.get("id").getAsString());
        WxBindPhoneActivity.start(this, userWeixinBean, getPageId());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.thirdLoginEnabled = refreshing;
    }

    @Override
    public void updateCartItem(int opType, int skuCount) {
        // thirdLoginEnabled true sends the signup feedback report, false the login one; both carry
        // opType, skuCount and referTag.
        if (thirdLoginEnabled)
            EventReporter.reportSignupFeedback(opType, skuCount, referTag);
        else
            EventReporter.reportLoginFeedback(opType, skuCount, referTag);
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
    public void setCartCount(int skuCount) {
        // Shows a toast only for a positive count; for example 3 appends "+3" to the
        // phone_login_toast_4 text.
        if (skuCount > 0)
            showToast(getString(R.string.phone_login_toast_4) + "+" + String.valueOf(skuCount));
    }

    @Override
    public void onLogout() {
        // Reposts the event given at launch, then a login-success action, which onEventMainThread
        // handles by finishing this screen.
        EventDispatcher.post(event);
        EventDispatcher.post(new EventMessage("KEY_ACTION_LOGIN_SUCCESS", null));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is wrapped between NBS enter and exit calls plus a Sensors click report. Any
        // early return must repeat the exit and report calls, as the btn_login branch does.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_get_code:
                // Both requests use the same trimmed phone; the SMS code is requested and
                // registration status checked on one tap.
                mPresenter.sendSmsCode(mEdtPhone.getText().toString().trim());// 发送验证码
                mPresenter.checkPhoneRegistered(mEdtPhone.getText().toString().trim());
                break;
            case R.id.tv_account_login:
                // Hands the raw phone text and the launch event to account login and closes this
                // screen, so only one login screen stays on the stack.
                AccountLoginActivity.startLoginWithPhone(this, mEdtPhone.getText().toString(), event, getPageId());
                finish();
                break;
            case R.id.btn_login:
                String phone = mEdtPhone.getText().toString().trim();
                String code = mEdtCode.getText().toString().trim();
                // Only the phone format is checked here; the code field is sent as typed, and an
                // invalid number stops with a toast before the keyboard is hidden or any request
                // is made.
                if (!StringUtils.isMobile(phone)) {
                    showToast(getString(R.string.phone_login_toast_3));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                mPresenter.registerWithCode(phone, code);
                break;
            case R.id.iv_weixin:
                TrackUtils.trackClick("1.56.10680.7675.80992", referTag);
                ShareHelper.loginWeChat(this);
                break;
            case R.id.iv_qq:
                TrackUtils.trackClick("1.56.10680.7675.80993", referTag);
                // 传递授权回调，用于登录成功返回openId使用
                if (!tencent.isSessionValid()) {
                    tencent.login(this, "all", qqListener);
                } else {
                    tencent.logout(this);
                }
                break;
            case R.id.iv_sina:
                TrackUtils.trackClick("1.56.10680.7675.80994", referTag);
                // On success the Weibo token and uid go to the presenter's refreshLogin;
                // cancellation and failure are ignored.
                weiboSsoHandler.authorize(new WbAuthListener() {
                    @Override
                    public void onSuccess(Oauth2AccessToken token) {
                        mPresenter.refreshLogin(token.getToken(), token.getUid());
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onFailure(WbConnectErrorMessage errorMessage) {

                    }
                });
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setFollowState(boolean clickable, int timeRemind) {
        mTvGetCode.setEnabled(clickable);
        if (clickable) {
            mTvSmsTip.setVisibility(View.GONE);
            mTvGetCode.setText(getString(R.string.logout_account_sms_tv_get_code));
        } else {
            mTvSmsTip.setVisibility(View.VISIBLE);
            mTvGetCode.setText(getString(R.string.logout_account_sms_tv_get_code_2,
                    String.valueOf(timeRemind)));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouchOutsideEditText(View v,
                                          MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.overrideCloseAnim(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public String getPageId() {
        return null;
    }

    /**
     * 带值跳转
     */
    public static void launchWithEvent(Context activity, EventMessage event, String referTag) {
        launch(activity, "", event, referTag);
    }

    /**
     * Writes the three extras that initVariable and initViews read, then starts the activity with
     * the open animation.
     */
    public static void launch(Context context, String phone, EventMessage event, String referTag) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra("KEY_PHONE", phone);
        intent.putExtra(EventMessage.class.getName(), event);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.start(context, intent);
        ActivityNavigator.overrideOpenAnim(context);
    }

    /**
     * Records the key press with the NBS agent before normal key handling; the lifecycle overrides
     * below likewise wrap their super calls with NBS begin/end or state-monitor calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PhoneLoginActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PhoneLoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PhoneLoginActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PhoneLoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PhoneLoginActivity.class.getName());
        super.onStop();
    }

}
