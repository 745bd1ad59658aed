/*
 * Declares view callbacks for login results, account binding and saving, logout, cart count and
 * item updates, follow state, the refresh indicator, raw JSON responses and an empty state.
 */
package unnamed;

import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserWeixinBean;
import com.google.gson.JsonObject;

public interface LoginView extends BaseView {
    void setCartCount(int itemCount);

    void updateCartItem(int position, int act);

    void onLoginSuccess(TokenBean tokenBean);

    void onWeixinBind(UserWeixinBean body);

    void showResponse(JsonObject body);

    void saveAccount(String email, String password);

    void setRefreshing(final boolean isRefreshing);

    void setFollowState(boolean isSuccess, int position);

    void onLogout();

    void showEmpty();
}
