package unnamed;

import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserWeixinBean;
import com.google.gson.JsonObject;

/**
 * Login screens' callbacks. LoginPresenter2 (pre-login and password login) reports a sign-in's
 * outcome and, when the account is unknown, hands on the third-party data that lets the user
 * bind a phone; VerifyCodePresenter (binding a phone after a third-party sign-in) reports its
 * countdown and result. Each screen takes the ones its presenter calls.
 */
public interface LoginView2 extends BaseView {
    /** The experience the sign-in earned. */
    default void setTokenExpire(int exp) {
    }

    /** code 0 on success, else the server's code; type tags the login flow. */
    default void onLoginResult(int code, int type) {
    }

    default void onLoginSuccess() {
    }

    default void onPasswordLoginUserNotFound() {
    }

    /** A QQ sign-in whose openid has no account yet. */
    default void onSmsLoginUserNotFound() {
    }

    /** A Weibo sign-in whose account is unknown: its token and uid. */
    default void onCaptchaLoginUserNotFound(String phone, String smsToken) {
    }

    /** A WeChat sign-in whose account is unknown: the WeChat token it got. */
    default void onTokenLoginUserNotFound(TokenBean token) {
    }

    default void onWeixinUserLoaded(UserWeixinBean bean) {
    }

    default void onThirdPartyResult(JsonObject json) {
    }

    default void updateCountdown(boolean finish, int seconds) {
    }

    default void onSignResult(int code, int type) {
    }

    default void showExp(int exp) {
    }

    /** Whether the phone typed already has an account. */
    default void showCodeError(boolean registered) {
    }
}
