package unnamed;

import android.app.Activity;

import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * Account security: reads the member's record to tell whether a password is set.
 */
public class AccountSecurityPresenter extends BasePresenter<AccountSecurityView> {

    public AccountSecurityPresenter(Activity activity, AccountSecurityView view) {
        super(activity, view);
    }

    /** The saved record is shown at once, then the server's copy is saved and shown. */
    public void loadUserInfo() {
        view.onUserLoaded(UserManager.getUser());
        RxSubscriber<UserBean> subscriber = new RxSubscriber<UserBean>(activity) {
            @Override
            public void onNextAction(UserBean user) {
                if (user == null) return;
                UserManager.saveUser(user);
                view.onUserLoaded(user);
            }
        };
        AccountApi.getInstance().getUser(subscriber);
        addSubscription(subscriber);
    }
}
