/*
 * Loads one group-buy order into GroupBuyMyOrderDetailView and runs the actions on it. Settling
 * fetches a redirect URL for the signed-in user's token and opens it in CecsWebActivity for the
 * order's site. A successful cancel or reminder change calls refreshOrderDetail, so the view is
 * redrawn from server state rather than patched locally. Every request is registered with
 * addSubscription.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyMyOrderDetailBean;
import com.welritor.club.bean.GroupBuyRedirectUrlBean;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * A group-buy order's detail and what can be done with it: settle at the site, cancel, and the
 * amount at which the user wants to be reminded.
 */
public class GroupBuyMyOrderDetailPresenter extends BasePresenter<GroupBuyMyOrderDetailView> {

    public GroupBuyMyOrderDetailPresenter(Activity activity, GroupBuyMyOrderDetailView view) {
        super(activity, view);
    }

    public void refreshOrderDetail(String orderId) {
        // -1 tells the view that no follow-up action is pending.
        loadOrderDetailForAction(-1, orderId);
    }

    /**
     * Loads the order again; the view re-checks the action (-1 for none) against the fresh state.
     */
    public void loadOrderDetailForAction(final int action, String orderId) {
        // The action is captured and passed back together with the fresh bean. For example,
        // loadOrderDetailForAction(2, id) leads to onOrderDetailLoaded(2, bean).
        RxSubscriber<GroupBuyMyOrderDetailBean> subscriber = new RxSubscriber<GroupBuyMyOrderDetailBean>(activity) {
            @Override
            public void onNextAction(GroupBuyMyOrderDetailBean bean) {
                // Both the pull-to-refresh state and the loading dialog are cleared, because
                // either one may have started this load.
                view.loadFinish();
                view.dismissLoading();
                view.onOrderDetailLoaded(action, bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.dismissLoading();
                // A failure of any kind shows the view's error state; no toast is shown.
                view.showError();
            }
        };
        GroupBuyRepository.getInstance().fetchOrderDetail(subscriber, orderId);
        addSubscription(subscriber);
    }

    /**
     * Settles the order on its site: opens the site's page for the signed-in account.
     */
    public void confirmOrder(String orderId, final int siteId) {
        // The redirect is requested with the user's token; the siteId argument only chooses the
        // site passed to the web page.
        RxSubscriber<GroupBuyRedirectUrlBean> subscriber = new RxSubscriber<GroupBuyRedirectUrlBean>(activity) {
            @Override
            public void onNextAction(GroupBuyRedirectUrlBean bean) {
                CecsWebActivity.startActivity(activity, bean.getUrl(), siteId);
            }

            @Override
            public void onErrorAction(int code) {
                // Failures other than code 111 are silent.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.no_network));
                }
            }
        };
        GroupBuyRepository.getInstance().fetchRedirectUrl(subscriber, UserManager.getToken());
        addSubscription(subscriber);
    }

    /**
     * On success the order is reloaded with no action, so the view shows its new state.
     */
    public void cancelOrder(final String orderId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object result) {
                view.dismissLoading();
                refreshOrderDetail(orderId);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Code 111 shows no_network; any other failure shows modify_order_status_err.
                view.showToast(activity.getString(111 == code ? R.string.no_network : R.string.modify_order_status_err));
            }
        };
        GroupBuyRepository.getInstance().cancelOrder(subscriber, orderId);
        addSubscription(subscriber);
    }

    /**
     * The amount string is passed to the repository as given. On success the detail is reloaded,
     * so the view shows the stored reminder.
     */
    public void updateAmountReminder(final String orderId, String amount) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object result) {
                refreshOrderDetail(orderId);
            }

            @Override
            public void onErrorAction(int code) {
                view.showToast(activity.getString(111 == code ? R.string.no_network : R.string.modify_order_status_err));
            }
        };
        // The subscriber is registered after the request starts, as in every other request in this
        // presenter.
        GroupBuyRepository.getInstance().updateAmountReminder(subscriber, orderId, amount);
        addSubscription(subscriber);
    }
}
