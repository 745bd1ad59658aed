/*
 * Presenter with two independent jobs: a ticker that passes a growing count to the view's
 * updateProgress every 200 ms on the main thread, and a site flag request whose result and errors
 * are ignored. Both subscriptions are registered with the presenter.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TimerPresenter extends BasePresenter<WebProgressListener> {
    public TimerPresenter(Activity activity, WebProgressListener listener) {
        super(activity, listener);
    }

    public void startPolling() {
        SubscriberAdapter<Long> adapter = new SubscriberAdapter<Long>() {
            public void onNext(Long l) {
                (TimerPresenter.this).view.updateProgress(l.intValue());
            }
        };
        // interval emits 0 at once, then 1, 2 and so on every 200 ms, so at one second the value
        // passed is 5. The sequence never completes by itself.
        Observable.interval(0, 200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter);
        addSubscription(adapter);
    }

    public void requestData(int flagBillId) {
        // Both callbacks are empty, so neither a result nor an error reaches the view.
        RxSubscriber<Object> rxSubscriber = new RxSubscriber<Object>(activity) {

            @Override
            public void onNextAction(Object o) {

            }

            @Override
            public void onErrorAction(int code) {

            }
        };
        SiteRepository.getInstance().fetchSiteFlag(rxSubscriber, flagBillId);
        addSubscription(rxSubscriber);
    }
}
