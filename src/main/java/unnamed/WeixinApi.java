/*
 * Turns a WeChat sign-in code into the user's profile. login fetches a token, and userOf then
 * either wraps an error answer or asks for the user with the token's access_token and openid.
 * Results pass through RxTransformers.applySchedulers before reaching the subscriber. A single
 * instance is created on first use and shared.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.welritor.club.bean.UserWeixinBean;

import rx.Observable;

/**
 * WeChat sign-in: the code WeChat hands the app becomes an access token, and that the user's
 * WeChat profile. An error answer (errcode above 0) reaches the subscriber as the bean.
 */
public class WeixinApi {

    public static WeixinApi instance;
    public WeixinService api;

    public WeixinApi() {
        api = ApiClient2.createService("https://api.weixin.qq.com/").create(WeixinService.class);
    }

    public static WeixinApi getInstance() {
        if (instance == null) {
            instance = new WeixinApi();
        }
        return instance;
    }

    public void login(ResultSubscriber<UserWeixinBean> subscriber, String appId, String code) {
        api.getAccessToken(appId, code).flatMap(this::userOf).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void requestUserInfo(ResultSubscriber<UserWeixinBean> subscriber, String appId, String code) {
        login(subscriber, appId, code);
    }

    public void getUserInfo(ResultSubscriber<UserWeixinBean> subscriber, String accessToken, String openId) {
        api.getUserInfo(accessToken, openId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public Observable<UserWeixinBean> userOf(JsonObject token) {
        // An errcode that is absent or 0 counts as success. An error is emitted as an ordinary
        // bean, not through onError, so the subscriber must check its errcode.
        if (token.has("errcode") && token.get("errcode").getAsInt() > 0) {
            UserWeixinBean error = new UserWeixinBean();
            error.errcode = token.get("errcode").getAsInt();
            error.errmsg = token.has("errmsg") ? token.get("errmsg").getAsString() : "";
            return Observable.just(error);
        }
        return api.getUserInfo(token.get("access_token").getAsString(), token.get("openid").getAsString());
    }
}
