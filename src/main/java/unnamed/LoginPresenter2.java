/*
 * Drives the login screen: each login method shows a loading indicator, starts a request through a
 * repository or API singleton with an anonymous subscriber, and registers that subscriber with
 * addSubscription. The subscriber's callbacks dismiss the loading indicator and report back to the
 * LoginView2 held in view, using the activity for strings. The four logins that return a TokenBean
 * share one success path that stores the token, sets its expiry, tracks the user and calls
 * onLoginResult(0, type) then onLoginSuccess. They differ only in the type number and in how
 * errors are routed.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserWeixinBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;

public class LoginPresenter2 extends BasePresenter<LoginView2> {
    /**
     * Read only in detachView, where it is stopped and cleared; this class never creates it.
     */
    public LocationClient locationClient;
    /**
     * Sent with password logins only; this class never assigns either coordinate, so they stay
     * null unless set from outside.
     */
    public String latitude;
    public String longitude;

    public LoginPresenter2(Activity activity, LoginView2 loginView2) {
        super(activity, loginView2);
    }

    @Override
    public void detachView() {
        // Only a client that has started is stopped and set to null, so location work ends with
        // the view; the base detach runs after it.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
        super.detachView();
    }

    /**
     * 三方登录
     */
    public void loginWithThirdParty(String channel, String token) {
        view.showLoading();
        //noinspection unchecked
        SubscriberAdapter<JsonObject> subscriber = new SubscriberAdapter<JsonObject>() {
            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.load_fail_prompt_text));
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                view.dismissLoading();
                view.onThirdPartyResult(jsonObject);
            }
        };
        WeiboRepository.getInstance().requestUser(subscriber, channel, token);
        addSubscription(subscriber);
    }

    /**
     * 密码登录
     */
    public void loginWithPassword(String phoneNumber, String password) {
        view.showLoading();
        // In onLoginResult the second argument marks the login type: 1 password, 2 token, 3 SMS, 4
        // captcha. A first argument of 0 means success.
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(activity) {
            @Override
            public void onNextAction(TokenBean result) {
                view.dismissLoading();
                if (result != null) {
                    // The token is saved with the TokenBean class name as key; a null result skips
                    // saving and the expiry but still counts as a successful login.
                    PreferenceUtils.save(TokenBean.class.getName(), result);
                    view.setTokenExpire(result.getExp());
                }
                TrackUtils.trackLogin(UserManager.getUserId());
                view.onLoginResult(0, 1);
                view.onLoginSuccess();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Code 1001 goes to the user-not-found handler without calling onLoginResult. Any
                // other code is reported with type 1, and only 1002 and 111 get a toast, so code
                // 500, for example, is reported with no message shown.
                if (1001 == code) {
                    view.onPasswordLoginUserNotFound();
                } else {
                    view.onLoginResult(code, 1);
                    if (1002 == code) {
                        view.showToast(activity.getString(R.string.login_password_error_toast));
                    } else if (111 == code) {
                        view.showToast(activity.getString(R.string.load_fail_prompt_text));
                    }
                }
            }
        };
        AccountApi.getInstance().loginWithPassword(subscriber, phoneNumber, password, latitude, longitude);
        addSubscription(subscriber);
    }

    /**
     * 短信登录
     */
    public void loginWithSms(String phoneNumber) {
        view.showLoading();
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(activity) {
            @Override
            public void onNextAction(TokenBean result) {
                view.dismissLoading();
                if (result != null) {
                    PreferenceUtils.save(TokenBean.class.getName(), result);
                    view.setTokenExpire(result.getExp());
                }
                TrackUtils.trackLogin(UserManager.getUserId());
                view.onLoginResult(0, 3);
                view.onLoginSuccess();
            }

            @Override
            public void onErrorAction(int errorCode) {
                view.dismissLoading();
                // Unlike password login, every code other than 1001 shows the generic load-failure
                // toast.
                if (1001 == errorCode) {
                    view.onSmsLoginUserNotFound();
                } else {
                    view.onLoginResult(errorCode, 3);
                    view.showToast(activity.getString(R.string.load_fail_prompt_text));
                }
            }
        };
        AccountApi.getInstance().loginWithSms(subscriber, phoneNumber);
        addSubscription(subscriber);
    }

    /**
     * 验证码登录
     */
    public void loginWithCaptcha(String phoneNumber, String smsToken) {
        view.showLoading();
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(activity) {
            @Override
            public void onNextAction(TokenBean result) {
                view.dismissLoading();
                if (result != null) {
                    PreferenceUtils.save(TokenBean.class.getName(), result);
                    view.setTokenExpire(result.getExp());
                }
                TrackUtils.trackLogin(UserManager.getUserId());
                view.onLoginResult(0, 4);
                view.onLoginSuccess();
            }

            @Override
            public void onErrorAction(int errorCode) {
                view.dismissLoading();
                if (1001 == errorCode) {
                    // phoneNumber is never sent to the server; it reaches the view, with smsToken,
                    // only in this not-found case.
                    view.onCaptchaLoginUserNotFound(phoneNumber, smsToken);
                } else {
                    view.onLoginResult(errorCode, 4);
                    view.showToast(activity.getString(R.string.load_fail_prompt_text));
                }
            }
        };
        AccountApi.getInstance().loginSmsToken(subscriber, smsToken);
        addSubscription(subscriber);
    }

    /**
     * 会员免密登录
     */
    public void loginWithToken(String userToken) {
        view.showLoading();
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(activity) {
            @Override
            public void onNextAction(TokenBean result) {
                view.dismissLoading();
                if (result != null) {
                    PreferenceUtils.save(TokenBean.class.getName(), result);
                    view.setTokenExpire(result.getExp());
                }
                TrackUtils.trackLogin(UserManager.getUserId());
                view.onLoginResult(0, 2);
                view.onLoginSuccess();
            }

            @Override
            public void onErrorAction(int code, TokenBean result) {
                view.dismissLoading();
                if (1001 == code) {
                    view.onTokenLoginUserNotFound(result);
                } else {
                    view.onLoginResult(code, 2);
                    view.showToast(activity.getString(R.string.load_fail_prompt_text));
                }
            }
        };
        AccountApi.getInstance().loginWithToken(subscriber, userToken);
        addSubscription(subscriber);
    }

    /**
     * 微信登录
     */
    public void loginWithWeixin(String appid, String code) {
        view.showLoading();
        //noinspection unchecked
        SubscriberAdapter<UserWeixinBean> subscriber = new SubscriberAdapter<UserWeixinBean>() {
            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.load_fail_prompt_text));
            }

            @Override
            public void onNext(UserWeixinBean bean) {
                view.dismissLoading();
                // A null bean shows the generic toast, and a positive errcode such as 1 shows the
                // server's errmsg. A zero or negative errcode counts as success and hands the bean
                // to the view.
                if (null == bean) {
                    view.showToast(activity.getString(R.string.load_fail_prompt_text));
                } else if (bean.getErrcode()>0) {
                    view.showToast(bean.getErrmsg());
                } else {
                    view.onWeixinUserLoaded(bean);
                }
            }
        };
        WeixinApi.getInstance().getUserInfo(subscriber, appid, code);
        addSubscription(subscriber);
    }
}
