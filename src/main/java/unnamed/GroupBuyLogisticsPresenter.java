/*
 * Fetches the logistics of a group-buy item through GroupBuyRepository and shows them, or shows
 * the error state. Each outcome ends the loading state first.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.ExchangeLogisticsBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * Loads the logistics of a group-buy order.
 */
public class GroupBuyLogisticsPresenter extends BasePresenter<GroupBuyLogisticsView> {

    public GroupBuyLogisticsPresenter(Activity activity, GroupBuyLogisticsView view) {
        super(activity, view);
    }

    public void loadLogistics(String productDetailId) {
        RxSubscriber<ExchangeLogisticsBean> subscriber = new RxSubscriber<ExchangeLogisticsBean>(activity) {
            @Override
            public void onNextAction(ExchangeLogisticsBean bean) {
                view.loadFinish();
                view.showLogisticsInfo(bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                // Every error code leads to the same error state; unlike the bill and menu
                // presenters, no toast is chosen by code here.
                view.showError();
            }
        };
        GroupBuyRepository.getInstance().fetchLogistics(subscriber, productDetailId);
        addSubscription(subscriber);
    }
}
