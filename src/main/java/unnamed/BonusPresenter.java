/*
 * Requests pages of bonus records and keeps the last page's cursor in lastCreatedAt between calls,
 * so a load-more continues from the previous page.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.BonusBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * The bonus records of one kind ("cumulative" or "unavailable"), 20 a page; a next page starts
 * after the time of the last record loaded (100 refresh, 101 load more).
 */
public class BonusPresenter extends BasePresenter<LoadView2> {

    public String lastCreatedAt = "";

    public BonusPresenter(Activity activity, LoadView2 view) {
        super(activity, view);
    }

    public void loadBonus(final int action, String rewardType, int recordType) {
        if (100 == action) {
            lastCreatedAt = "";
        } else if (lastCreatedAt.isEmpty()) {
            view.loadFinish();
            return;
        }
        RxSubscriber<BonusBean> subscriber = new RxSubscriber<BonusBean>(activity) {
            @Override
            public void onNextAction(BonusBean bean) {
                view.loadFinish();
                if (bean != null && bean.getRecords() != null && !bean.getRecords().isEmpty()) {
                    // The cursor becomes the createdAt of the page's final record. A null or empty
                    // page leaves the cursor as it was.
                    lastCreatedAt = String.valueOf(bean.getRecords().get(bean.getRecords().size() - 1).getCreatedAt());
                }
                view.onBonusLoaded(action, bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                // Only code 111 shows the network message; any other error just ends the loading.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        AccountApi.getInstance().getBonus(subscriber, lastCreatedAt, rewardType, recordType, 20);
        addSubscription(subscriber);
    }
}
