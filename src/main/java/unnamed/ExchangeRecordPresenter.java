/*
 * Pages through exchange records, 20 per request, and shows them in the view. Refresh and
 * load-more share one page counter. loadRecords chooses the page and asks the repository. The
 * subscriber's callbacks end the loading state, pass data or an error to the view, and advance the
 * counter. The subscriber is registered with the base presenter.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.ExchangeRecordBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

public class ExchangeRecordPresenter extends BasePresenter<ExchangeView> {

    public Activity activity;

    public ExchangeRecordPresenter(Activity activity, ExchangeView view) {
        super(activity, view);
        this.activity = activity;
    }

    public int pageIndex = 1;

    public void loadRecords(final int state) {
        // 101: load more, 100: refresh
        if (101 == state && 1 == pageIndex) {
            mView.loadFinish();
            return;
        }
        if (100 == state)
            pageIndex = 1;

        RxSubscriber subscriber = new RxSubscriber<List<ExchangeRecordBean>>(activity) {
            @Override
            public void onNextAction(List<ExchangeRecordBean> response) {
                mView.loadFinish();
                mView.showRecords(state, response);
                // The counter only moves on success, so after a failure the next load-more asks
                // for the same page again.
                pageIndex++;
            }

            @Override
            public void onErrorAction(int displayCode) {
                mView.loadFinish();
                mView.showError();
            }
        };
        ExchangeRepository.getInstance().getExchangeRecords(subscriber, pageIndex, 20);
        addSubscription(subscriber);
    }
}
