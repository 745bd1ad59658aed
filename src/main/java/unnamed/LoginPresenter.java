/*
 * Presents login and registration flows to a LoginView. Each public method shows loading, builds a
 * subscriber whose callbacks turn the outcome into view calls, starts the request through an
 * account, Weibo or Weixin API singleton, and passes the subscriber to addSubscription from the
 * base presenter. The token-returning flows share one success path: save the TokenBean in
 * preferences under its class name, pass its expiry to setCartCount, set the tracked user, report
 * code 0 with a flow tag (2 verify, 3 token, 4 reset, 5 register) and call onLogout. sendSmsCode
 * and the countdown share the countdownSubscriber field, so a failed SMS request has to cancel the
 * countdown it started.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserWeixinBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Holds only the latest countdown. Each startCountdown call stops the one held here and
     * replaces it.
     */
    public SubscriberAdapter<Long> countdownSubscriber;

    public LoginPresenter(Activity activity, LoginView view) {
        super(activity, view);
    }

    /**
     * 通过token登录
     */
    public void loginWithToken(String argToken) {
        view.showLoading();
        // Code 1001 goes to showEmpty with no toast and no updateCartItem. Every other failure
        // reports the code with flow tag 3 and shows the generic toast.
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(activity) {

            @Override
            public void onNextAction(TokenBean tokenBean) {
                view.dismissLoading();
                // A null TokenBean skips saving and setCartCount, but the user is still tracked,
                // success is still reported and onLogout is still called.
                if (null != tokenBean) {
                    // 保存token
                    PreferenceUtils.saveObject(TokenBean.class.getName(), tokenBean);
                    // token过期时间
                    view.setCartCount(tokenBean.getExp());
                }
                TrackUtils.setUser(UserManager.getUserId());
                view.updateCartItem(0, 3);
                view.onLogout();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();

                if (1001 == code) {
                    view.showEmpty();
                } else {
                    view.updateCartItem(code, 3);
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };
        final AccountApi api = AccountApi.getInstance();
        api.loginWithToken(subscriber, argToken);

        addSubscription(subscriber);
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(String mobile) {
        // An invalid number stops here with a toast, before the countdown starts or any request
        // goes out, so the trigger button state is left untouched.
        if (!StringUtils.isMobile(mobile)) {
            view.showToast(activity.getString(R.string.phone_login_toast_3));
            return;
        }

        // 开始倒计时
        startCountdown();

        // 请求发送验证码
        view.showLoading();
        // The countdown is already running when this request starts, so the trigger is locked at
        // once. onErrorAction undoes that by cancelling it and calling setFollowState(true, 0),
        // while success leaves the countdown to run to its end.
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // 取消倒计时
                cancelCountdown();
                // 重置触发按钮状态
                view.setFollowState(true, 0);

                // Only code 111 gets a toast; every other failure resets the countdown silently.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }

            @Override
            public void onNextAction(Object object) {
                view.dismissLoading();
            }
        };
        final AccountApi api = AccountApi.getInstance();
        api.sendSmsCode(subscriber, mobile);

        addSubscription(subscriber);
    }

    /**
     * 停止倒计时
     */
    public void cancelCountdown() {
        // The null check covers a presenter where startCountdown was never called, and the
        // isUnsubscribed check makes repeated calls harmless, e.g. when onNext has already ended
        // the countdown and an SMS error cancels again.
        if (null != countdownSubscriber && !countdownSubscriber.isUnsubscribed()) {
            countdownSubscriber.unsubscribe();
        }
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        // Stopping the held countdown first keeps a single interval driving setFollowState;
        // without it a second call would leave two timers updating the view.
        cancelCountdown();
        countdownSubscriber = new SubscriberAdapter<Long>() {

            @Override
            public void onNext(Long sec) {
                // 秒数
                sec = 60 - sec;
                // interval emits 0, 1, 2, … with no initial delay, so the view gets 60 at once and
                // 59 a second later. On emission 60, sec is 0, triggerable becomes true and
                // setFollowState(true, 0) re-enables the trigger.
                boolean triggerable = sec <= 0;

                // 反馈倒计时界面
                view.setFollowState(triggerable, sec.intValue());
                // 结束倒计时
                if (triggerable) {
                    // Unsubscribing here stops the interval, which would otherwise keep emitting
                    // and push sec below zero.
                    cancelCountdown();
                }
            }
        };
        // 每秒触发一次，并加入到订阅管理
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(RxTransformers.<Long>applySchedulers())
                .subscribe(countdownSubscriber);
        // The field keeps the handle that cancelCountdown needs, and addSubscription also
        // registers the countdown alongside the request subscribers.
        addSubscription(countdownSubscriber);
    }

    /**
     * account is not sent to the server. It is only handed back to saveAccount on code 1001,
     * and only passwd goes to loginAfterReset.
     */
    public void refreshLogin(final String account, String passwd) {
        // 请求登录
        view.showLoading();
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(activity) {

            @Override
            public void onNextAction(TokenBean tokenBean) {
                view.dismissLoading();
                if (null != tokenBean) {
                    // 保存token
                    PreferenceUtils.saveObject(TokenBean.class.getName(), tokenBean);
                    // token过期时间
                    view.setCartCount(tokenBean.getExp());
                }
                TrackUtils.setUser(UserManager.getUserId());
                view.updateCartItem(0, 4);
                view.onLogout();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Code 1001 hands both account and passwd to saveAccount and skips the error
                // report and toast.
                if (1001 == code) {
                    view.saveAccount(account, passwd);
                } else {
                    view.updateCartItem(code, 4);
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };
        final AccountApi api = AccountApi.getInstance();
        api.loginAfterReset(subscriber, passwd);

        addSubscription(subscriber);
    }

    public void fetchThirdPartyInfo(String appKey, String accessToken) {
        view.showLoading();
        // This is a plain SubscriberAdapter rather than an RxSubscriber, so there are no numeric
        // error codes. Any Throwable gives the generic toast, and the JSON object goes to
        // showResponse as received.
        SubscriberAdapter<JsonObject> subscriber = new SubscriberAdapter<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {
                view.dismissLoading();
                view.showResponse(jsonObject);
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.sylogin_text));
            }
        };
        WeiboRepository.getInstance().requestUser(subscriber, appKey, accessToken);

        addSubscription(subscriber);
    }

    /**
     * 验证账号
     */
    public void verifyAccount(String mobile) {
        view.showLoading();
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(activity) {

            @Override
            public void onNextAction(TokenBean tokenBean) {
                view.dismissLoading();
                if (null != tokenBean) {
                    // 保存token
                    PreferenceUtils.saveObject(TokenBean.class.getName(), tokenBean);
                    // token过期时间
                    view.setCartCount(tokenBean.getExp());
                }
                TrackUtils.setUser(UserManager.getUserId());
                view.updateCartItem(0, 2);
                view.onLogout();
            }

            // This overload also receives the TokenBean from the failed call, which code 1001
            // passes on to onLoginSuccess(TokenBean).
            @Override
            public void onErrorAction(int code, TokenBean tokenBean) {
                view.dismissLoading();

                if (1001 == code) {
                    view.onLoginSuccess(tokenBean);
                } else {
                    view.updateCartItem(code, 2);
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };
        final AccountApi api = AccountApi.getInstance();
        api.checkAccount(subscriber, mobile);

        addSubscription(subscriber);
    }

    /**
     * 验证手机号是否注册过
     */
    public void checkPhoneRegistered(String mobile) {
        // An invalid number returns silently, with no toast, no loading and no request, unlike
        // sendSmsCode and registerWithCode.
        if (!StringUtils.isMobile(mobile)) {
            return;
        }
        // No loading indicator is shown for this check.
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {

            @Override
            public void onErrorAction(int code) {

                // Only code 1005 sets setRefreshing(true). Success sets it false, and any other
                // error leaves the current state as it is.
                if (1005 == code) {
                    view.setRefreshing(true);
                }
            }

            @Override
            public void onNextAction(Object object) {
                view.setRefreshing(false);
            }
        };
        final AccountApi api = AccountApi.getInstance();
        api.checkMobileRegistered(subscriber, mobile);

        addSubscription(subscriber);
    }

    /**
     * 注册
     */
    public void registerWithCode(String mobile, String verifyCode) {
        if (!StringUtils.isMobile(mobile)) {
            view.showToast(activity.getString(R.string.phone_login_toast_3));
            return;
        }
        // verifyCode must not be null, since length() is called on it. A code shorter than 6
        // characters, e.g. "12345", gets a toast, while 6 or more go on to the server.
        if (verifyCode.length() < 6) {
            view.showToast(activity.getString(R.string.wx_bind_phone_toast));
            return;
        }

        // 显示加载框
        view.showLoading();
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(activity) {

            @Override
            public void onNextAction(TokenBean tokenBean) {
                view.dismissLoading();
                if (null != tokenBean) {
                    // 保存token
                    PreferenceUtils.saveObject(TokenBean.class.getName(), tokenBean);
                    // token过期时间
                    view.setCartCount(tokenBean.getExp());
                }
                TrackUtils.setUser(UserManager.getUserId());
                view.updateCartItem(0, 5);
                view.onLogout();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Unlike the other flows, every error here, including 1003, is reported with flow
                // tag 5 before the toast; 1003 only changes which message is shown.
                view.updateCartItem(code, 5);

                if (1003 == code) {
                    view.showToast(activity.getString(R.string.logout_account_sms_toast));
                } else {
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };
        final AccountApi api = AccountApi.getInstance();
        api.registerWithCode(subscriber, mobile, verifyCode);

        addSubscription(subscriber);
    }

    /**
     * 微信登录
     */
    public void loginWithWeixin(String appId, String secret) {
        view.showLoading();
        // 订阅
        SubscriberAdapter<UserWeixinBean> subscriber = new SubscriberAdapter<UserWeixinBean>() {

            @Override
            public void onNext(UserWeixinBean result) {
                view.dismissLoading();
                // A null result gives the generic toast, an errcode above 0 shows the server's
                // errmsg, and an errcode of 0 or below passes the result to onWeixinBind. No token
                // is saved on this path.
                if (null == result) {
                    view.showToast(activity.getString(R.string.sylogin_text));
                } else {
                    if (result.getErrcode() > 0) {
                        view.showToast(result.getErrmsg());
                    } else {
                        view.onWeixinBind(result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.sylogin_text));
            }
        };
        final WeixinApi api = WeixinApi.getInstance();
        api.getUserInfo(subscriber, appId, secret);

        addSubscription(subscriber);
    }
}
