/*
 * Callbacks an account view receives: progress, empty and error-code states, the loaded token,
 * user info and Weixin user, phone binding, login and logout.
 */
package unnamed;

import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserWeixinBean;
import com.google.gson.JsonObject;

public interface UserAccountView extends BaseView{
    void showProgress(int progress, int total);

    void showEmpty();

    void showErrorCode(int code);

    void onTokenLoaded(TokenBean token);

    void onUserInfoLoaded(JsonObject userInfo);

    void onWeixinUserLoaded(UserWeixinBean weixinBean);

    void onBindSuccess(String phone, String verifyCode);

    void onLoginSuccess();

    void onLogout();
}
