/*
 * Runs one third-party login chosen by the LOGIN_TYPE extra and turns its result into an app login
 * through LoginPresenter3. onCreate calls initVariable first, which creates the QQ and Weibo
 * handlers and the QQ listener that the login methods need. It then starts the WeChat, QQ or Weibo
 * flow, or finishes for any other value. QQ and Weibo results arrive through onActivityResult and
 * SDK callbacks, the WeChat code through an event bus message, and each goes to the presenter. Its
 * callbacks then finish with a login-success event or open WxBindPhoneActivity with a
 * platform-typed UserWeixinBean; failures and cancels close the screen.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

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
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.dravirel.ui.base.BaseActivity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionCallback;
import unnamed.ActivityNavigator;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.LoadingHelper;
import unnamed.LoginPresenter3;
import rx.Observable;
import unnamed.RxTransformers;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.UserAccountView;

@NBSInstrumented
public class BaseLoginActivity extends BaseActivity<LoginPresenter3> implements UserAccountView {

    /**
     * The Weibo handler that starts authorize in loginWeibo must also receive the result in
     * onActivityResult.
     */
    public SsoHandler ssoHandler;
    /**
     * QQ SDK entry point; qqListener stores the open id and token on it, and onLogout reads them
     * back.
     */
    public Tencent tencent;

    public LoadingHelper loadingView;
    public String loginType;

    public String referTag;

    /**
     * Shared by tencent.login and Tencent.onActivityResultData, so the QQ result reaches the same
     * handler whichever way it arrives.
     */
    public IUiListener qqListener;

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingView);
    }

    @Override
    public void showEmpty() {
        // Closes the screen two seconds later through an Rx timer; timer errors are ignored.
        Observable.timer(2L, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ActionCallback<Long>() {
                    @Override
                    public void call(Long aLong) {
                        finish();
                    }
                }, new ActionCallback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        loadingView = new LoadingHelper(this);

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        ssoHandler = new SsoHandler(this);

        referTag = getIntent().getStringExtra("refer_itag");

        qqListener = new IUiListener() {
            @Override
            public void onComplete(Object object) {
                JSONObject authParams = (JSONObject) object;
                // Continues only when both openid and access_token are present; expires_in is read
                // with getString, so if it is absent the JSONException is caught and no login
                // happens.
                if (authParams.has("openid") && authParams.has("access_token")) {
                    try {
                        String openid = authParams.getString("openid");
                        String accessToken = authParams.getString("access_token");
                        String expires = authParams.getString("expires_in");
                        // The open id and token are stored on tencent before the presenter call
                        // because onLogout later builds a QQ UserInfo request from them.
                        tencent.setOpenId(openid);
                        tencent.setAccessToken(accessToken, expires);
                        mPresenter.loginByToken(openid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(UiError error) {
                // Both error and cancel show a toast and close the screen.
                showToast(getString(R.string.html_key_authorize_failed));
                finish();
            }

            @Override
            public void onCancel() {
                showToast(getString(R.string.html_key_cancel_authorize_failed));
                finish();
            }
        };

    }

    @Override
    public void onLoginSuccess() {
        // finish only schedules the close, so the login-success event below is still posted.
        finish();
        EventBus.post(new EventMessage("KEY_ACTION_LOGIN_SUCCESS", null));
    }

    @Override
    public void showErrorCode(int code) {
        // Non-positive codes show nothing; for example code 12 shows the auth_fail string followed
        // by "+12".
        if (code > 0) {
            showToast(getString(R.string.html_key_auth_fail).concat("+").concat(String.valueOf(code)));
        }
    }

    @Override
    public void showProgress(int type, int code) {
        // Forwards type, code and referTag to EventReporter and changes nothing on screen.
        EventReporter.reportLoginFeedback(type, code, referTag);
    }

    @Override
    public void onBindSuccess(String openid, String unionid) {
        mPresenter.loadUserInfo(openid, unionid);
    }

    @Override
    public void onTokenLoaded(TokenBean token) {
        String accessToken = token.getWxAccessToken();
        String openid = token.getWxOpenId();

        // Login starts only when both the WeChat access token and open id are non-empty; otherwise
        // nothing happens and the screen stays open.
        if (!StringUtils.isEmpty(accessToken) && !StringUtils.isEmpty(openid)) {
            mPresenter.loginByWeixin(accessToken, openid);
        }
    }

    @Override
    public void onWeixinUserLoaded(UserWeixinBean userInfo) {
        // TYPE 微信
        userInfo.setType(0);
        WxBindPhoneActivity.start(BaseLoginActivity.this, userInfo, getPageId());
    }

    @Override
    public void onUserInfoLoaded(JsonObject result) {
        UserWeixinBean userWeixinBean = new UserWeixinBean();
        // TYPE 微博
        userWeixinBean.setType(2);
        // Reads screen_name, avatar_hd and id from the Weibo user JSON; Gson's get returns null
        // for a missing key, so each key must be present.
        userWeixinBean.setNickname(result.get("screen_name").getAsString());
        userWeixinBean.setHeadimgurl(result.get("avatar_hd").getAsString());
        userWeixinBean.setOpenid(result.get("id").getAsString());

        WxBindPhoneActivity.start(this, userWeixinBean, getPageId());
    }

    @Override
    public void onLogout() {
        // Builds a QQ UserInfo from the token stored by qqListener and requests the profile; on
        // success it opens WxBindPhoneActivity with type 1, the nickname, the figureurl_qq_1 image
        // and the stored open id.
        UserInfo mInfo = new UserInfo(this, tencent.getQQToken());
        mInfo.getUserInfo(new IUiListener() {

            @Override
            public void onComplete(Object o) {
                JSONObject json = (JSONObject) o;
                try {
                    UserWeixinBean userWeixinBean = new UserWeixinBean();
                    userWeixinBean.setType(1);
                    userWeixinBean.setNickname(json.getString("nickname"));
                    userWeixinBean.setHeadimgurl(json.getString("figureurl_qq_1"));
                    userWeixinBean.setOpenid(tencent.getOpenId());

                    WxBindPhoneActivity.start(BaseLoginActivity.this, userWeixinBean, getPageId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Profile errors and cancels are ignored, leaving the screen open.
            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the result goes to the SDK whose request code matches; any other
        // code is handled by super alone.
        super.onActivityResult(requestCode, resultCode, data);
        // Weibo SSO authorization result
        if (32973 == requestCode) {
            if (null != ssoHandler) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        // QQ login result
        } else if (11101 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(BaseLoginActivity.class.getName());
        super.onCreate(savedInstanceState);

        // initVariable must run before the dispatch below, since each login method uses the
        // objects it creates.
        initVariable();

        loginType = getIntent().getStringExtra("LOGIN_TYPE");
        // Any LOGIN_TYPE other than the three listed values closes the screen at once.
        if (loginType.equals("to_wei_xin")) {
            loginWeixin();
        } else if (loginType.equals("to_qq")) {
            loginQqSdk();
        } else if (loginType.equals("to_sina")) {
            loginWeibo();
        } else {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onEventMainThread(EventMessage messageEvent) {
        String key = messageEvent.getKey();

        // Only the two auth keys are handled; every other event is ignored.
        switch (key) {
            case "KEY_ACTION_AUTH_SUCCESS":
                String code = (String) messageEvent.getData();
                // An empty code returns without finishing, so the screen stays open.
                if (StringUtils.isEmpty(code))
                    return;

                mPresenter.loginByTicket(code);

                break;
            case "KEY_ACTION_AUTH_FAIL":
                String message = (String) messageEvent.getData();
                showToast(message);

                finish();

                break;
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BaseLoginActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public final void loginQqSdk() {
        // With no valid session, QQ login starts with scope all and reports to qqListener; with a
        // valid session this call logs out instead of logging in.
        if (!tencent.isSessionValid()) {
            tencent.login(BaseLoginActivity.this, "all", qqListener);
        } else {
            tencent.logout(BaseLoginActivity.this);
        }
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingView);
    }

    @Override
    public LoginPresenter3 getPresenter() {
        return new LoginPresenter3(this, this);
    }

    public final void loginWeibo() {
        // Success passes the token and uid to loginByAccount; cancel and failure just close the
        // screen.
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                String token = oauth2AccessToken.getToken();
                String uid = oauth2AccessToken.getUid();

                mPresenter.loginByAccount(token, uid);
            }

            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                finish();
            }
        });
    }

    public final void loginWeixin() {
        // This method gets no result itself; this screen reacts to the KEY_ACTION_AUTH_SUCCESS and
        // KEY_ACTION_AUTH_FAIL events in onEventMainThread.
        ShareHelper.loginWeChat(mContext);
    }

    /**
     * loginType should be to_wei_xin, to_qq or to_sina; onCreate finishes for anything else.
     */
    public static void start(Context context, String loginType, String refer_itag) {
        Intent intent = new Intent(context, BaseLoginActivity.class);
        intent.putExtra("refer_itag", refer_itag);
        intent.putExtra("LOGIN_TYPE", loginType);
        
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.applyEnterTransition(context);
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle overrides only surround their super calls with instrumentation begin and
        // end calls.
        NBSActionInstrumentation.onKeyDownAction(keyCode, BaseLoginActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BaseLoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BaseLoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BaseLoginActivity.class.getName());
        super.onStop();
    }

}
