/*
 * Loads the coupon exchange records page by page through AccountApi and passes each page, with its
 * load type, to an ExchangeCouponRecordView.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.ExchangeCouponRecordBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons bought with gold, 20 a page (100 refresh, 101 load more).
 */
public class ExchangeCouponRecordPresenter extends BasePresenter<ExchangeCouponRecordView> {

    public int page = 1;

    public ExchangeCouponRecordPresenter(Activity activity, ExchangeCouponRecordView view) {
        super(activity, view);
    }

    public void loadRecords(final int action) {
        // Load-more is refused until a page has arrived since the last refresh, because a page
        // still at 1 means there is nothing to continue from.
        if (101 == action && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == action) {
            page = 1;
        }
        RxSubscriber<List<ExchangeCouponRecordBean>> subscriber = new RxSubscriber<List<ExchangeCouponRecordBean>>(activity) {
            @Override
            public void onNextAction(List<ExchangeCouponRecordBean> list) {
                view.loadFinish();
                // The page moves on only after a success, so a failed request leaves it unchanged
                // and the same page is requested again.
                page++;
                view.onRecordsLoaded(action, list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };
        AccountApi.getInstance().getExchangeRecords(subscriber, page, 20);
        addSubscription(subscriber);
    }
}
