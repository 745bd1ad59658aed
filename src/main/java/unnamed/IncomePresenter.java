/*
 * Fetches paged wallet records through AccountApi and hands them to the IncomeView. The field page
 * holds the next page to ask for: a refresh resets it to 1, and each successful response advances
 * it by one.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.IncomeBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet records of one kind (1 earnings, 2 cumulative cashed) under one filter key, 20 a
 * page (100 refresh, 101 load more).
 */
public class IncomePresenter extends BasePresenter<IncomeView> {

    public int page = 1;

    public IncomePresenter(Activity activity, IncomeView view) {
        super(activity, view);
    }

    public void loadIncomeList(final int action, int type, String filter) {
        // Page still at 1 means no page has loaded since the last reset, so a load-more only stops
        // the loading indicator.
        if (101 == action && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == action) {
            page = 1;
        }
        RxSubscriber<List<IncomeBean>> subscriber = new RxSubscriber<List<IncomeBean>>(activity) {
            @Override
            public void onNextAction(List<IncomeBean> list) {
                view.loadFinish();
                page++;
                // A null list reaches the view as empty, so it can replace or append without a
                // null check.
                view.onIncomeLoaded(action, list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        // Type 2 asks getIncomeByName and any other type getIncomeList, both for 20 rows of the
        // current page; on error page is left unchanged, so the next call asks for the same page
        // again.
        if (2 == type) {
            AccountApi.getInstance().getIncomeByName(subscriber, filter, page, 20);
        } else {
            AccountApi.getInstance().getIncomeList(subscriber, filter, page, 20);
        }
        addSubscription(subscriber);
    }
}
