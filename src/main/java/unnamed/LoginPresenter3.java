/*
 * Drives the login flows: each method shows loading on the view, builds a subscriber, hands it to
 * the matching AccountApi, WeixinApi or WeiboRepository call and registers it through
 * addSubscription. The three token logins share one success path that saves the TokenBean in
 * preferences, updates the tracked user and calls onLoginSuccess. Each of them sends error code
 * 1001 to its own view callback instead of the no-network toast. onDestroy stops the location
 * client before the base cleanup runs.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserWeixinBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;

/**
 * 登录相关操作
 */
public class LoginPresenter3 extends BasePresenter<UserAccountView> {
    /**
     * Stopped and cleared in onDestroy only if it is non-null and started; a client that was never
     * started is left as it is.
     */
    public LocationClient locationClient;

    public LoginPresenter3(Activity activity, UserAccountView view) {
        super(activity, view);
    }

    @Override
    public void onDestroy() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 手机短信登录
     *
     * @param phone   手机号码
     * @param smsCode 短信验证码
     */
    public void loginByAccount(final String phone, String smsCode) {
        // Only smsCode is sent with the request; phone is used only on the 1001 error path, where
        // it goes to onBindSuccess together with the code.
        view.showLoading();
        RxSubscriber<TokenBean> smsSubscriber = new RxSubscriber<TokenBean>(activity) {

            @Override
            public void onNextAction(TokenBean response) {
                // 成功的响应直接搞成 TokenBean
                view.dismissLoading();
                // A null response skips the save and showErrorCode but still counts as a login
                // success.
                if (response != null) {
                    // 覆盖本地保存的 TOKEN
                    PreferenceUtils.save(TokenBean.class.getName(), response);
                    view.showErrorCode(response.getExp());
                }
                TrackUtils.setUser(UserManager.getCurrentUser());
                // Success passes 0 as the first argument; the error path passes the error code
                // instead, and both use 4 as the second argument.
                view.showProgress(0, 4);
                view.onLoginSuccess();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.showEmpty();
                // Code 1001 is not reported as a failure: phone and smsCode go to onBindSuccess
                // with no toast. Any other code shows the no-network toast.
                if (1001 == code) {
                    view.onBindSuccess(phone, smsCode);
                } else {
                    view.showProgress(code, 4);
                    view.showToast(activity.getString(R.string.no_net_connected));
                }
            }
        };
        AccountApi.getInstance().loginSmsToken(smsSubscriber, smsCode);
        // Registered after the request is started, as every method in this class does.
        addSubscription(smsSubscriber);
    }

    /**
     * 请求微信用户信息
     *
     * @param token  微信返回的授权信息
     * @param openId 微信ID
     */
    public void loginByWeixin(String token, String openId) {
        view.showLoading();
        // Nothing is stored in this flow; a usable bean goes straight to onWeixinUserLoaded.
        SubscriberAdapter<UserWeixinBean> userSubscriber = new SubscriberAdapter<UserWeixinBean>() {

            @Override
            public void onNext(UserWeixinBean userWeixinBean) {
                view.dismissLoading();
                // A null bean and a thrown error both end in the no-network toast. A positive
                // getErrcode shows the server's getErrmsg instead, and zero or a negative value
                // counts as success.
                if (userWeixinBean == null) {
                    view.showToast(activity.getString(R.string.no_net_connected));
                    return;
                }
                if (userWeixinBean.getErrcode() > 0) {
                    view.showToast(userWeixinBean.getErrmsg());
                } else {
                    view.onWeixinUserLoaded(userWeixinBean);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.no_net_connected));
            }
        };
        WeixinApi.getInstance().getUserInfo(userSubscriber, token, openId);
        addSubscription(userSubscriber);
    }

    /**
     * token登录
     *
     * @param token token
     */
    public void loginByToken(String token) {
        view.showLoading();
        RxSubscriber<TokenBean> tokenSubscriber = new RxSubscriber<TokenBean>(activity) {

            @Override
            public void onNextAction(TokenBean response) {
                view.dismissLoading();
                if (response != null) {
                    // 覆盖本地保存的 TOKEN
                    PreferenceUtils.save(TokenBean.class.getName(), response);
                    view.showErrorCode(response.getExp());
                }
                TrackUtils.setUser(UserManager.getCurrentUser());
                // Same success path as the SMS login, but with 3 as the second argument to
                // showProgress.
                view.showProgress(0, 3);
                view.onLoginSuccess();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.showEmpty();
                // Here code 1001 calls onLogout rather than a bind step, again with no toast.
                if (1001 == code) {
                    view.onLogout();
                } else {
                    view.showProgress(code, 3);
                    view.showToast(activity.getString(R.string.no_net_connected));
                }
            }
        };
        AccountApi.getInstance().loginQuick(tokenSubscriber, token);
        addSubscription(tokenSubscriber);
    }

    /**
     * ticket登录
     *
     * @param ticket ticket
     */
    public void loginByTicket(String ticket) {
        view.showLoading();
        RxSubscriber<TokenBean> tokenSubscriber = new RxSubscriber<TokenBean>(activity) {

            @Override
            public void onNextAction(TokenBean response) {
                view.dismissLoading();
                if (response != null) {
                    // 覆盖本地保存的 TOKEN
                    PreferenceUtils.save(TokenBean.class.getName(), response);
                    view.showErrorCode(response.getExp());
                }
                TrackUtils.setUser(UserManager.getCurrentUser());
                view.showProgress(0, 2);
                view.onLoginSuccess();
            }

            // This override receives a TokenBean along with the error code, so on 1001 that bean
            // goes to onTokenLoaded; other codes use 2 as the progress total.
            @Override
            public void onErrorAction(int code, TokenBean tokenBean) {
                view.dismissLoading();
                view.showEmpty();
                if (1001 == code) {
                    view.onTokenLoaded(tokenBean);
                } else {
                    view.showProgress(code, 2);
                    view.showToast(activity.getString(R.string.no_net_connected));
                }
            }
        };
        AccountApi.getInstance().loginWithToken(tokenSubscriber, ticket);
        addSubscription(tokenSubscriber);
    }

    /**
     * 获取用户在第三方平台的个人信息
     *
     * @param userId 用户ID
     * @param token  登录凭证
     */
    public void loadUserInfo(String userId, String token) {
        view.showLoading();
        SubscriberAdapter<JsonObject> userInfoSubscriber = new SubscriberAdapter<JsonObject>() {
            @Override
            public void onNext(JsonObject s) {
                view.dismissLoading();
                // The JsonObject is passed on exactly as received.
                view.onUserInfoLoaded(s);
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.no_net_connected));
            }
        };
        WeiboRepository.getInstance().requestUser(userInfoSubscriber, userId, token);
        addSubscription(userInfoSubscriber);
    }

}
