/*
 * Fetches the logistics of one exchange order by its number through ExchangeRepository and passes
 * the result to the view. Each outcome ends the view's loading state before doing anything else.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.ExchangeLogisticsBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * The delivery address and tracks of one gift exchange, by its order number.
 */
public class ExchangeLogisticsPresenter extends BasePresenter<ExchangeLogisticsView> {

    public ExchangeLogisticsPresenter(Activity activity, ExchangeLogisticsView view) {
        super(activity, view);
    }

    public void loadLogistics(String orderNumber) {
        RxSubscriber<ExchangeLogisticsBean> subscriber = new RxSubscriber<ExchangeLogisticsBean>(activity) {
            @Override
            public void onNextAction(ExchangeLogisticsBean bean) {
                view.loadFinish();
                // The bean is handed on as received; a null result is not replaced with anything
                // here.
                view.onLogisticsLoaded(bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                // Every error code gets the same error state; the code itself is not looked at.
                view.showError();
            }
        };
        ExchangeRepository.getInstance().getLogistics(subscriber, orderNumber);
        addSubscription(subscriber);
    }
}
