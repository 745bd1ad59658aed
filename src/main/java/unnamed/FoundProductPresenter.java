/*
 * Loads found products for a list view in requests of 20, keeping the next page number in page.
 * State 100 restarts from page 1. State 101 requests the next page, but if no page has loaded yet
 * it only ends the view's loading state. A result and an error both end the loading state before
 * the view is updated.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.FoundProductBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class FoundProductPresenter extends BasePresenter<ProductView<FoundProductBean>> {
    public int page = 1;

    public FoundProductPresenter(Activity a, ProductView<FoundProductBean> v) {
        super(a, v);
    }

    public void loadPage(final int state) {
        if (101 == state && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == state) {
            page = 1;
        }
        RxSubscriber subscriber = new RxSubscriber<List<FoundProductBean>>(activity) {
            @Override
            public void onNextAction(List<FoundProductBean> bean) {
                if (null == bean) bean = new ArrayList<>();
                view.loadFinish();
                // The page advances only on a successful response, so after an error the next call
                // asks for the same page again.
                page++;
                view.showList(state, bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };
        ContentService.getInstance().getFoundProducts(subscriber, page, 20);
        addSubscription(subscriber);
    }
}
