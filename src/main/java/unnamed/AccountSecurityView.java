package unnamed;

import com.welritor.club.bean.UserBean;

/**
 * Account security: whether the member has set a password yet.
 */
public interface AccountSecurityView {
    void onUserLoaded(UserBean data);
}
