/*
 * Fetches pages of ExpBean data from AccountApi for a LoadView, 20 items per request, keeping the
 * next page number in the page field between calls. Each call builds a subscriber that reports
 * back to the view, and registers it with addSubscription.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.ExpBean;
import com.welritor.club.util.rx.RxSubscriber;

public class ExpListPresenter extends BasePresenter<LoadView> {

    /**
     * Next page to request. Request code 100 resets it to 1, and only a successful response
     * increments it, so a failed request asks for the same page again.
     */
    public int     page = 1;


    public ExpListPresenter(Activity activity, LoadView view) {
        super(activity, view);
    }

    public void loadExpList(final int requestCode){
        // Code 101 while page is still 1 only ends the view's loading state and sends no request.
        if(101 == requestCode && 1 == page){
            view.loadFinish();
            return;
        }

        if(100 == requestCode) page = 1;

        RxSubscriber subscriber = new RxSubscriber<ExpBean>(activity) {
            @Override
            public void onNextAction(ExpBean result) {
                view.loadFinish();
                page++;
                view.showExpInfo(requestCode, result);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                if(111 == code){
                    view.showToast(activity.getString(R.string.remind_error_login));
                }
            }
        };

        AccountApi.getInstance().getExpInfo(subscriber, page, 20);
        addSubscription(subscriber);
    }
}
