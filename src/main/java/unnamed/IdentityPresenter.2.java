package unnamed;

import android.app.Activity;

import com.welritor.club.bean.IdentityBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

/**
 * Presenter for the identity screen. Only error code 111 shows a toast in every request here.
 */
public class IdentityPresenter extends BasePresenter<IdentityView> {

    public IdentityPresenter(Activity activity, IdentityView view) {
        super(activity, view);
    }

    /**
     * On success, tells the view that userId is now blocked. Other error codes are ignored without
     * feedback.
     */
    public void followBlockedUser(final int userId) {
        RxSubscriber<Object> followSubscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.showBlocked(userId);
            }

            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    view.showToast(activity.getString(2131755815));
                }
            }
        };
        AccountApi.getInstance().postHideById(followSubscriber, userId);
        addSubscription(followSubscriber);
    }

    /**
     * Posts the given key and asks the view to refresh only when the post succeeds.
     */
    public void refreshAfterSubmit(final int key) {
        RxSubscriber<Object> refreshSubscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.onRefreshed();
            }

            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    view.showToast(activity.getString(2131755815));
                }
            }
        };
        AccountApi.getInstance().postByKey(refreshSubscriber, key);
        addSubscription(refreshSubscriber);
    }

    /**
     * The loading indicator is raised before the request. Both outcomes clear it.
     */
    public void loadIdentities() {
        view.showLoading();
        RxSubscriber<List<IdentityBean>> identitiesSubscriber = new RxSubscriber<List<IdentityBean>>(activity) {
            @Override
            public void onNextAction(List<IdentityBean> identityBeen) {
                // The indicator is cleared before the list is shown.
                view.loadFinish();
                view.showIdentities(identityBeen);
            }

            @Override
            public void onErrorAction(int errorCode) {
                // Runs for every error code, not just 111, so a failed load never leaves the
                // indicator up.
                view.loadFinish();
                if (111 == errorCode) {
                    view.showToast(activity.getString(2131755815));
                }
            }
        };
        AccountApi.getInstance().getIdentities(identitiesSubscriber);
        addSubscription(identitiesSubscriber);
    }
}
