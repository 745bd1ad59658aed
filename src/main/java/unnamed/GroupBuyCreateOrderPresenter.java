/*
 * Submits a new group-buy order in a single call. createOrder shows a loading state, passes the
 * site, store, warehouse, products and reminder amount to GroupBuyRepository, and reports the
 * result to the view. Both outcomes dismiss the loading state first, so it never stays up after a
 * response.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyOrderBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

/**
 * Opens a group buy with the chosen site, warehouse and products, and the amount at which the
 * user wants to be reminded.
 */
public class GroupBuyCreateOrderPresenter extends BasePresenter<GroupBuyCreateOrderView> {

    public GroupBuyCreateOrderPresenter(Activity activity, GroupBuyCreateOrderView view) {
        super(activity, view);
    }

    public void createOrder(int siteId, String storeId, String warehouseId, String warehouseName,
                            List<GroupBuyProductBean> products, String amountReminder) {
        // Loading is shown before the request starts, and is paired with dismissLoading in both
        // callbacks.
        view.showLoading();
        RxSubscriber<GroupBuyOrderBean> subscriber = new RxSubscriber<GroupBuyOrderBean>(activity) {
            @Override
            public void onNextAction(GroupBuyOrderBean order) {
                view.dismissLoading();
                view.onCreateOrderSuccess(order);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Code 111 picks the no-network text and every other code falls back to the
                // system-error text; onCreateOrderFailed follows in either case.
                view.showToast(activity.getString(111 == code ? R.string.no_network : R.string.system_error));
                view.onCreateOrderFailed();
            }
        };
        GroupBuyRepository.getInstance().submitOrder(subscriber, siteId, storeId, warehouseId, warehouseName,
                products, amountReminder);
        addSubscription(subscriber);
    }
}
