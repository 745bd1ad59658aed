package unnamed;

import android.app.Activity;

import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * The customer web page's presenter: the site actions of SitePresenter2, and on leaving the page
 * the user's float setting (siteFloat), which decides whether the site shortcut stays on.
 */
public class CecsWebPresenter extends SitePresenter2<WebViewCallback> {

    public CecsWebPresenter(Activity activity, WebViewCallback view) {
        super(activity, view);
    }

    /**
     * Asks for the user's float setting; on a failure the last stored one answers.
     */
    public void requestOpenStatus(final boolean request) {
        RxSubscriber<UserBean> subscriber = new RxSubscriber<UserBean>(activity) {
            @Override
            public void onNextAction(UserBean user) {
                view.openStatus(request, user != null && user.getSiteFloat() != 0);
            }

            @Override
            public void onErrorAction(int code) {
                view.openStatus(request, PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "is_open_float"));
            }
        };
        AccountApi.getInstance().getUser(subscriber);
        addSubscription(subscriber);
    }
}
