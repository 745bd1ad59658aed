/*
 * Fetches one gift's detail by id through ExchangeRepository and shows it on a DetailGiftView,
 * with a loading indicator shown around the request.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.DetailGiftBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * One gift with the user's gold balance; the web page's site actions come from SitePresenter2.
 */
public class DetailGiftPresenter extends SitePresenter2<DetailGiftView> {

    public DetailGiftPresenter(Activity activity, DetailGiftView view) {
        super(activity, view);
    }

    /**
     * The loading indicator is dismissed in both outcomes before the result or the error is shown,
     * and every error code leads to the same showError.
     */
    public void loadDetail(int dataId) {
        view.showLoading();
        RxSubscriber<DetailGiftBean> subscriber = new RxSubscriber<DetailGiftBean>(activity) {
            @Override
            public void onNextAction(DetailGiftBean detail) {
                view.dismissLoading();
                view.showDetail(detail);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.showError();
            }
        };
        ExchangeRepository.getInstance().getGiftDetail(subscriber, dataId);
        // The subscriber is handed to the base presenter's addSubscription after the request is
        // started.
        addSubscription(subscriber);
    }
}
