/*
 * Fetches one group-buy bill through GroupBuyRepository and shows it. On failure only the loading
 * state ends, with a toast shown just for code 111.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyBillBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * Loads a group-buy order's bill: what each member bought.
 */
public class GroupBuyBillPresenter extends BasePresenter<BillView> {

    public GroupBuyBillPresenter(Activity activity, BillView view) {
        super(activity, view);
    }

    public void loadBill(String billId) {
        RxSubscriber<GroupBuyBillBean> subscriber = new RxSubscriber<GroupBuyBillBean>(activity) {
            @Override
            public void onNextAction(GroupBuyBillBean bill) {
                view.loadFinish();
                view.showBill(bill);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                // Only code 111 gets a message, the no-network text. Any other error leaves the
                // screen silent apart from ending the loading state.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.no_network));
                }
            }
        };
        GroupBuyRepository.getInstance().fetchBill(subscriber, billId);
        addSubscription(subscriber);
    }
}
