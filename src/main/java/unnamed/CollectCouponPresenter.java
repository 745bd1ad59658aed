/*
 * Loads the user's collected coupons a page at a time and removes one from the collection,
 * reporting each result to the view; page is shared by refresh and load-more and only advances
 * when a page arrives.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.CollectCouponBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected coupons (collect type 2), 20 a page (100 refresh, 101 load more), and cancelling
 * one.
 */
public class CollectCouponPresenter extends BasePresenter<CollectCouponView> {

    public int page = 1;

    public CollectCouponPresenter(Activity activity, CollectCouponView view) {
        super(activity, view);
    }

    public void loadCollectCoupons(final int type) {
        // page is 1 only when no page has arrived since the last refresh (or a refresh failed), so
        // load-more has nothing to follow and only ends the loading state.
        if (101 == type && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == type) {
            page = 1;
        }
        RxSubscriber<List<CollectCouponBean>> subscriber = new RxSubscriber<List<CollectCouponBean>>(activity) {
            @Override
            public void onNextAction(List<CollectCouponBean> list) {
                view.loadFinish();
                // Advanced on success only, so a failed request is retried with the same page
                // number.
                page++;
                view.onDataLoaded(type, list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                // Only code 111 shows the network toast; any other error only ends loading.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        AccountApi.getInstance().getCouponCollects(subscriber, page, 20);
        addSubscription(subscriber);
    }

    public void cancelCollect(final int promotionId, int type) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.onCancelCollectSuccess(promotionId);
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        AccountApi.getInstance().cancelCollect(subscriber, promotionId, type);
        addSubscription(subscriber);
    }
}
