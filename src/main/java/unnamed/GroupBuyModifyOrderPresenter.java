/*
 * Loads one group-buy order's products into OrderView for editing, then saves the edited products
 * back through GroupBuyRepository. Each request's subscriber is registered with addSubscription,
 * so the base presenter holds every request this presenter starts.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyMyOrderEditBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

/**
 * Loads an order's products for editing and saves the user's own products back.
 */
public class GroupBuyModifyOrderPresenter extends BasePresenter<OrderView> {

    public GroupBuyModifyOrderPresenter(Activity activity, OrderView view) {
        super(activity, view);
    }

    /**
     * Ends the view's loading state on success and on failure. Only error code 111 shows a toast,
     * using the no_network text; any other failure shows nothing.
     */
    public void loadOrderDetail(String orderId) {
        RxSubscriber<GroupBuyMyOrderEditBean> subscriber = new RxSubscriber<GroupBuyMyOrderEditBean>(activity) {
            @Override
            public void onNextAction(GroupBuyMyOrderEditBean bean) {
                view.loadFinish();
                view.onOrderLoaded(bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.no_network));
                }
            }
        };
        // The subscriber is built with its callbacks first and only then passed to the repository
        // and registered, so the reply always reaches these handlers.
        GroupBuyRepository.getInstance().fetchOrderEdit(subscriber, orderId);
        addSubscription(subscriber);
    }

    /**
     * Saves the products; navigateToMyOrder is handed back to the view once they are saved.
     */
    public void submitOrder(final boolean navigateToMyOrder, String orderId, List<GroupBuyProductBean> products) {
        // The loading shown here is dismissed in both callbacks, so it never stays up after the
        // request ends.
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object result) {
                view.dismissLoading();
                // The flag is captured from the call and returned unchanged, so the view decides
                // where to go only after the save succeeds.
                view.navigateAfterSubmit(navigateToMyOrder);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Code 111 shows the no_network text; every other code shows
                // modify_order_status_err.
                view.showToast(activity.getString(111 == code ? R.string.no_network : R.string.modify_order_status_err));
            }
        };
        GroupBuyRepository.getInstance().updateOrderProducts(subscriber, orderId, products);
        addSubscription(subscriber);
    }
}
