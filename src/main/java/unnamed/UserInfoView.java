package unnamed;

import com.welritor.club.bean.UserBean;

/**
 * The member's own info: avatar, name, gender and birthday.
 */
public interface UserInfoView extends BaseView {
    void showUserInfo(UserBean userBean);

    void showLoadingWithText();
}
