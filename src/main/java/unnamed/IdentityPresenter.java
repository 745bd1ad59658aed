/*
 * Presenter for an IdentityView: each method may show a loading view, starts one request through
 * AccountApi or ExchangeRepository with an RxSubscriber, and registers that subscriber with
 * addSubscription. The callbacks only call view methods, and the presenter keeps no state of its
 * own between calls. Success results are passed to the view as they arrive, and error codes pick
 * which view state or toast appears.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.IdentityBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Loads the identity list and order numbers for the view. Only error code 111 shows a toast in
 * the identity, block and submit requests.
 */
public class IdentityPresenter extends BasePresenter<IdentityView> {

    public IdentityPresenter(Activity activity, IdentityView view) {
        super(activity, view);
    }

    /**
     * On success the view receives the user id through showBlocked; errors other than 111 produce
     * no feedback.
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
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };
        AccountApi.getInstance().postHideById(followSubscriber, userId);
        addSubscription(followSubscriber);
    }

    /**
     * The key is sent to postByKey, and a success only calls onRefreshed without reading the
     * answer.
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
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };
        AccountApi.getInstance().postByKey(refreshSubscriber, key);
        addSubscription(refreshSubscriber);
    }

    /**
     * Shows the loading view and ends it with loadFinish on both outcomes; the list goes to the
     * view as received.
     */
    public void loadIdentities() {
        view.showLoading();
        RxSubscriber<List<IdentityBean>> identitiesSubscriber = new RxSubscriber<List<IdentityBean>>(activity) {
            @Override
            public void onNextAction(List<IdentityBean> identityBeen) {
                view.loadFinish();
                view.showIdentities(identityBeen);
            }

            @Override
            public void onErrorAction(int errorCode) {
                view.loadFinish();
                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };
        AccountApi.getInstance().getIdentities(identitiesSubscriber);
        addSubscription(identitiesSubscriber);
    }

    /**
     * The addresses for a gift exchange: the loading view is cleared on both outcomes, and a failed
     * load shows the no-address state.
     */
    public void requestAddresses() {
        // Unlike loadIdentities, this method ends loading with dismissLoading, and on failure it
        // calls showRetry before the optional 111 toast.
        view.showLoading();
        RxSubscriber<List<IdentityBean>> subscriber = new RxSubscriber<List<IdentityBean>>(activity) {
            @Override
            public void onNextAction(List<IdentityBean> identityBeen) {
                view.dismissLoading();
                view.showIdentities(identityBeen);
            }

            @Override
            public void onErrorAction(int errorCode) {
                view.dismissLoading();
                view.showRetry();
                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };
        AccountApi.getInstance().getIdentities(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Exchanges count of the gift for gold, delivered to the address (null for a gift with no
     * delivery); the answer names the new order.
     */
    public void exchange(int giftId, int count, String addressId) {
        // Both callbacks dismiss the loading view first, before any result or error state is
        // shown.
        view.showLoading();

        RxSubscriber<JsonObject> subscriber = new RxSubscriber<JsonObject>(activity) {


            @Override
            public void onNextAction(JsonObject result) {
                view.dismissLoading();
                // The order number is read as a string from the orderNumber field of the JSON
                // answer.
                view.showMessage(result.get("orderNumber").getAsString());
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Codes 1021, 1034 and 1035 each pick their own view state; every other code,
                // including 111, falls back to showEmpty.
                if (1021 == code) {
                    view.showContent();
                } else if (1034 == code) {
                    view.showNetworkError();
                } else if (1035 == code) {
                    view.showLoadingFailed();
                } else {
                    view.showEmpty();
                }
            }
        };

        // giftId, count and addressId go to the repository in that order, with addressId passed
        // through as given.
        ExchangeRepository.getInstance().getExchangeRecordsByStatus(subscriber, giftId, count, addressId);
        addSubscription(subscriber);
    }
}
