/*
 * Loads the user's collected goods 20 a page and cancels a collect, reporting both to a
 * ProductListView. The page field holds the next page to request. A refresh (100) resets it to 1,
 * and each page that arrives raises it by one. Error 111 shows a network toast, and other codes
 * only end the loading.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.CollectProductBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected goods, 20 a page (100 refresh, 101 load more), and cancelling one.
 */
public class ProductPresenter extends BasePresenter<ProductListView> {

    public int page = 1;

    public ProductPresenter(Activity activity, ProductListView view) {
        super(activity, view);
    }

    public void loadProducts(final int type) {
        // page is still 1 when no first page has arrived, so a load-more just ends the loading
        // instead of asking for page 1.
        if (101 == type && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == type) {
            page = 1;
        }
        RxSubscriber<List<CollectProductBean>> subscriber = new RxSubscriber<List<CollectProductBean>>(activity) {
            @Override
            public void onNextAction(List<CollectProductBean> list) {
                view.loadFinish();
                // Raised only on success, so after a failed load the same page is requested again.
                page++;
                // A null answer reaches the view as an empty list.
                view.onListLoaded(type, list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        AccountApi.getInstance().getProductCollects(subscriber, page, 20);
        addSubscription(subscriber);
    }

    /** Cancels the collect of that kind (3: goods). */
    public void cancelCollect(final int id, int type) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                // The view drops the item only after the server confirms. On error it keeps it.
                view.onProductRemoved(id);
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        AccountApi.getInstance().cancelCollect(subscriber, id, type);
        addSubscription(subscriber);
    }
}
