/*
 * Loads pages of site discounts, 20 per page, and hands them to the view, keeping the next page
 * number in pageIndex. Type 100 restarts from page 1 and type 101 asks for the following page.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.SiteDiscountsBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class SiteDiscountsPresenter extends BasePresenter<SiteDiscountsView> {
    public int pageIndex;

    public SiteDiscountsPresenter(Activity activity, SiteDiscountsView ngoGoodsView) {
        super(activity, ngoGoodsView);
        pageIndex = 1;
    }

    public void loadSiteDiscounts(final int type, int siteId) {
        // A 101 request while pageIndex is still 1 means no first page has arrived, so it only
        // calls stopLoading.
        if ((101 == type) && (1 == pageIndex)) {
            view.stopLoading();
            return;
        }
        if (100==type) {
            pageIndex = 1;
        }
        RxSubscriber callback = new RxSubscriber<List<SiteDiscountsBean>>(activity) {
            @Override
            public void onNextAction(List<SiteDiscountsBean> siteDiscountsBeans) {
                // Advances even on an empty list: after a refresh of page 1 succeeds, pageIndex is
                // 2, so the next 101 asks for page 2.
                pageIndex++;
                if (null==siteDiscountsBeans) {
                    siteDiscountsBeans = new ArrayList<>();
                }
                view.stopLoading();
                view.onDataLoaded(type, siteDiscountsBeans);
            }

            @Override
            public void onErrorAction(int errorCode) {

                view.stopLoading();
                if (111 == errorCode) {
                    view.showEmptyState();
                }
            }

        };
        SiteRepository.getInstance().fetchDiscounts(callback, siteId, pageIndex, 20);
        addSubscription(callback);
    }

}
