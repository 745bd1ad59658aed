package unnamed;

import com.welritor.club.bean.ThirdPartyAccountBean;
import com.google.gson.JsonObject;

/**
 * The WeChat, QQ and Weibo accounts bound to the member.
 */
public interface ThirdPartyAccountView extends BaseView {
    void updateThirdPartyAccount(ThirdPartyAccountBean bean);

    void onAccountStateChanged();

    void onUserInfoResult(JsonObject json);
}
