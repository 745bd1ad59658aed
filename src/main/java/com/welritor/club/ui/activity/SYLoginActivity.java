/*
 * Runs a one-tap login screen: onCreate reads the caller's refer tag, then sets up the
 * UnionPayManager singleton with an auth page UI, a launch callback, a token callback and an event
 * callback. When a token comes back, it is parsed from JSON and passed to
 * SYLoginPresenter.loginWithToken. The presenter can report back through the SYLoginView methods
 * here: onLoginSuccess posts KEY_ACTION_LOGIN_SUCCESS, and onEventMainThread answers that event
 * with exitLogin. The anonymous callbacks reach the activity's context, tag, presenter and loading
 * helper through static accessors, and their close paths end in exitLogin.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dravirel.ui.base.BaseActivity;

import com.welritor.club.R;
import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.EventPoster;
import unnamed.EventMessage;
import unnamed.LoadingHelper;
import unnamed.LoginListener;
import unnamed.LoginPageHelper;
import unnamed.Logger;
import unnamed.ResultCallback4;
import unnamed.SYLoginPresenter;
import unnamed.SYLoginView;
import unnamed.TokenCallback;
import unnamed.ToastUtils;
import unnamed.TradeCallback;
import unnamed.TrackUtils;
import unnamed.PreferenceUtils;
import unnamed.EventReporter;
import unnamed.UnionPayManager;

/**
 * 一键登录页面
 *
 */
@NBSInstrumented
public class SYLoginActivity extends BaseActivity<SYLoginPresenter> implements SYLoginView {
    /**
     * Created once in initVariable and shared by showLoading, dismissLoading and the launch
     * callback, which reaches it through getLoadingDialogOf.
     */
    public LoadingHelper          loadingDialog;
    
    /**
     * Copied from the launching intent; it is passed to every click-tracking call and to the
     * feedback reports in trackResult.
     */
    public String                 referTag;
    
    @Override
    public void dismissLoading()
    {
        dismissLoadingUpView(loadingDialog);
    }
    
    @Override
    public String getReferTag()
    {
        return referTag;
    }
    
    /**
     * Must run before initLoginSdk, because the callbacks registered there read loadingDialog and
     * referTag.
     */
    public final void initVariable()
    {
        ButterKnife.bind(this);
        
        loadingDialog = new LoadingHelper(this);
        
        // Holds null when the activity was opened without this extra, for example by a path other
        // than start.
        referTag = getIntent().getStringExtra("refer_itag");
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracing(SYLoginActivity.class.getName());
        super.onCreate(savedInstanceState);
        
        // Fields are set up first, then the SDK, so that any early callback finds a ready loading
        // helper and tag.
        initVariable();
        
        initLoginSdk();
        
        NBSAppInstrumentation.activityCreateEndIns();
    }
    
    @Override
    public void onEventMainThread(EventMessage paramBaseEventMessage)
    {
        // Only the login-success action is acted on; onLoginSuccess posts it, and this handler
        // closes the screen. Any other action is ignored.
        switch (paramBaseEventMessage.getAction())
        {
            case "KEY_ACTION_LOGIN_SUCCESS":
                exitLogin();
                break;
            default:
                break;
        }
    }
    
    public void initLoginSdk()
    {
        // Time of an earlier phone fetch, kept under a preferences key and compared against the
        // current clock below.
        long lastPhoneTime =
                PreferenceUtils.getLong("KEY_GLOBAL_FILE", "key_get_sy_phone_time");
        
        // The spinner shows only when the stored time is under 4000 ms old. For example, a stored
        // 10000 with now at 12500 gives 2500, so it shows; with now at 15000 the gap is 5000, so
        // it does not. The launch callback hides it again whatever the result.
        if (System.currentTimeMillis() - lastPhoneTime < 1000 * 4)
        {
            showLoadingUpView(loadingDialog);
        }
        
        // The listener gets an int from the auth page, and each value picks one of the actions
        // below.
        UnionPayManager.getInstance().setUiConfig(
                LoginPageHelper.getInstance().buildAuthUiConfig(mContext, new LoginListener() {
                    
                    @Override
                    public void onLoginTypeSelected(int loginType)
                    {
                        // 0：关闭，1：微信，2：QQ，3：微博
                        switch (loginType)
                        {
                            // Closes through exitLogin, which also shuts the manager down.
                            case 0:
                                finishLogin(SYLoginActivity.this);
                                break;
                            case 1:
                                
                                // Each social option records a click with its own tracking id and
                                // the refer tag, then opens BaseLoginActivity with a target
                                // string. This activity is not finished here.
                                TrackUtils.trackClick("1.56.10680.7675.80992", getReferTagOf(SYLoginActivity.this));
                                
                                BaseLoginActivity.start(getWeChatContext(SYLoginActivity.this),
                                        "to_wei_xin", getReferTagOf(SYLoginActivity.this));
                                
                                break;
                            case 2:
                                
                                TrackUtils.trackClick("1.56.10680.7675.80993", getReferTagOf(SYLoginActivity.this));
                                
                                BaseLoginActivity.start(getQqContext(SYLoginActivity.this),
                                        "to_qq", getReferTagOf(SYLoginActivity.this));
                                
                                break;
                            case 3:
                                
                                TrackUtils.trackClick("1.56.10680.7675.80994", getReferTagOf(SYLoginActivity.this));
                                
                                BaseLoginActivity.start(getSinaContext(SYLoginActivity.this),
                                        "to_sina", getReferTagOf(SYLoginActivity.this));
                                
                        }
                    }
                }));
        
        // The first callback reports whether the auth page launched. The second reports what the
        // user did on that page.
        UnionPayManager.getInstance().configure(true, new ResultCallback4() {
            
            @Override
            public void onResult(int _code, String _result)
            {
                // Dismissed before the code is checked, so the spinner from initLoginSdk is hidden
                // on success and failure alike.
                dismissLoadingUpView(getLoadingDialogOf(SYLoginActivity.this));
                if (1000 == _code)
                {
                    // 成功
                    Logger.debug("VVV", "拉起授权页成功： _code==" + _code + "   _result==" + _result);
                }
                else
                {
                    // Any code other than 1000 falls back to PhoneLoginActivity with a
                    // KEY_ACTION_LOGIN_INIT event and getPageId's value (null here), then closes
                    // this screen.
                    PhoneLoginActivity.launchWithEvent(getInitContext(SYLoginActivity.this),
                            new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId());
                    finishLogin(SYLoginActivity.this);
                    Logger.debug("VVV", "拉起授权页失败： _code==" + _code + "   _result==" + _result);
                }
            }
        }, new TokenCallback() {
            
            @Override
            public void onTokenResult(int _code, String _result)
            {
                if (1011 == _code)
                {
                    // 用户点击返回
                    finishLogin(SYLoginActivity.this);
                    Logger.debug("VVV", "用户点击授权页返回： _code==" + _code + "   _result==" + _result);
                }
                else if (1000 == _code)
                {
                    Logger.debug("VVV",
                            "用户点击登录获取token成功： _code==" + _code);
                    
                    // The result text is expected to be a JSON object whose "token" member is a
                    // string. That string goes to the presenter, which reports the outcome back
                    // through this view.
                    JsonObject jsonObj = (JsonObject) new JsonParser().parse(_result);
                    String token = jsonObj.get("token").getAsString();
                    
                    ((SYLoginPresenter) getPresenterOf(SYLoginActivity.this)).loginWithToken(token);
                }
                else
                {
                    Logger.debug("VVV",
                            "用户点击登录获取token失败： _code==" + _code + "   _result==" + _result);
                    
                    // Any other code closes nothing: the auth page and this activity stay open,
                    // and the user sees a toast.
                    ToastUtils.show(getToastContext(SYLoginActivity.this),
                            getString(R.string.sylogin_text));
                }
            }
        });
        
        // Only event code 3 is recorded, with the refer tag; the scene and result values are
        // ignored.
        UnionPayManager.getInstance().registerCallback(new TradeCallback() {
            
            @Override
            public void onTradeEvent(int code, int scene, String result)
            {
                if (code == 3)
                {
                    TrackUtils.trackClick("1.56.10680.7675.107487", getReferTagOf(SYLoginActivity.this));
                }
            }
        });
    }
    
    @Override
    public void showLoading()
    {
        showLoadingUpView(loadingDialog);
    }
    
    /**
     * These five context accessors all return the same mContext. The callbacks use them to reach
     * the outer instance.
     */
    public static Activity getInitContext(SYLoginActivity instance)
    {
        return instance.mContext;
    }
    
    public static Activity getWeChatContext(SYLoginActivity instance)
    {
        return instance.mContext;
    }
    
    public static Activity getQqContext(SYLoginActivity instance)
    {
        return instance.mContext;
    }
    
    public static Activity getSinaContext(SYLoginActivity instance)
    {
        return instance.mContext;
    }
    
    public static Activity getToastContext(SYLoginActivity instance)
    {
        return instance.mContext;
    }
    
    public static String getReferTagOf(SYLoginActivity instance)
    {
        return instance.referTag;
    }
    
    /**
     * Returns the base presenter type; the token callback casts it back to SYLoginPresenter, the
     * type getPresenter builds.
     */
    public static BasePresenter2 getPresenterOf(SYLoginActivity instance)
    {
        return instance.mPresenter;
    }
    
    public static LoadingHelper getLoadingDialogOf(SYLoginActivity instance)
    {
        return instance.loadingDialog;
    }
    
    public static void finishLogin(SYLoginActivity instance)
    {
        instance.exitLogin();
    }
    
    /**
     * Reached from the close option, a failed launch, code 1011 and the success event. It cancels
     * the animations and shuts down the manager set up in initLoginSdk before finishing.
     */
    public final void exitLogin()
    {
        LoginPageHelper.cancelCloudAnimations();
        UnionPayManager.getInstance().shutdown();
        finish();
    }
    
    /**
     * Stores the tag under the same key that initVariable reads, then opens the screen and runs
     * the navigator's transition.
     */
    public static void start(Context context, String referTag)
    {
        Intent intent = new Intent(context, SYLoginActivity.class);
        intent.putExtra("refer_itag", referTag);
        
        ActivityNavigator.open(context, intent);
        ActivityNavigator.finishTransition(context);
    }
    
    @Override
    public void onLoginSuccess()
    {
        // Posted rather than handled directly; onEventMainThread in this class receives it and
        // calls exitLogin.
        EventPoster.post(new EventMessage("KEY_ACTION_LOGIN_SUCCESS", null));
    }
    
    @Override
    public SYLoginPresenter getPresenter()
    {
        // The activity is passed as both constructor arguments.
        return new SYLoginPresenter(this, this);
    }
    
    @Override
    public void showErrorCode(int code)
    {
        // Only positive codes show a toast. For example, 42 gives the phone_login_toast_4 text
        // followed by "+42"; zero or negative codes show nothing.
        if (code > 0)
        {
            showToast(getString(R.string.phone_login_toast_4)
                    .concat("+")
                    .concat(String.valueOf(code)));
        }
    }
    
    @Override
    public void trackResult(boolean isLogin, int pageStartTime, int pageErrorCount)
    {
        // The flag picks the login report or the signup report; both carry the page timing, the
        // error count and referTag.
        if (isLogin)
        {
            EventReporter.reportLoginFeedback(pageStartTime, pageErrorCount, referTag);
        }
        else
        {
            EventReporter.reportSignupFeedback(pageStartTime, pageErrorCount, referTag);
        }
    }
    
    @Override
    public String getPageId()
    {
        return null;
    }
    
    /**
     * This override and the lifecycle overrides below wrap the super call in tracing calls keyed
     * by the class name, and change no behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SYLoginActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(SYLoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    
    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(SYLoginActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    
    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(SYLoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    
    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(SYLoginActivity.class.getName());
        super.onStop();
    }
    
}
