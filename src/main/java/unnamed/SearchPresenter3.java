/*
 * Runs paged product searches by keyword and paged loads of promotion products for
 * SearchPromotionView, sharing one page counter between the two. Each call moves page before the
 * request and sends it with 20 items per page. If the request fails, it restores the old value, so
 * a failed load does not skip a page.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.bean.SearchPromotionBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

public class SearchPresenter3 extends BasePresenter<SearchPromotionView> {
    /**
     * Starts at 0. A type 100 call sets it to 1 and any other type adds one.
     */
    public int page;

    public SearchPresenter3(Activity a, SearchPromotionView v) {
        super(a, v);
    }


    /**
     * 商品搜索
     */
    public void searchPromotions(final String keyword, int type) {
        // page moves before the request is made and is rolled back on error.
        final int previous = page;
        if (type == 100) {
            page = 1;
        } else {
            ++page;
        }
        RxSubscriber subscriber = new RxSubscriber<SearchPromotionBean>(activity) {
            @Override
            public void onNextAction(SearchPromotionBean o) {
                view.loadFinish();
                // A non-empty list shows as search results; an empty one shows the all-searching
                // list instead, both tagged with the caller's type.
                if (!o.getList().isEmpty()) {
                    view.showSearchResults(o.getList(), type);
                } else {
                    view.showDefaultResults(o.getAllSearching(), type);
                }

            }

            @Override
            public void onErrorAction(int code) {
                // Example: page 3 with a type other than 100 requests page 4; on error page goes
                // back to 3, so the next attempt asks for 4 again.
                page = previous;
                view.loadFinish();
                view.showToast(activity.getString(R.string.tip_error_network));
                view.showEmpty();
            }
        };
        ApiManager.getInstance().searchPromotions(subscriber, keyword, page, 20);
        addSubscription(subscriber);
    }


    /**
     * Same paging and error handling as searchPromotions but without a keyword; results always go
     * to showDefaultResults.
     */
    public void loadPromotions(final int type) {
        final int previous = page;
        if (type == 100) {
            page = 1;
        } else {
            ++page;
        }
        RxSubscriber subscriber = new RxSubscriber<List<SearchDetailBean.PromotionsBean.ListBean>>(activity) {
            @Override
            public void onNextAction(List<SearchDetailBean.PromotionsBean.ListBean> o) {
                view.loadFinish();
                view.showDefaultResults(o, type);
            }

            @Override
            public void onErrorAction(int code) {
                page = previous;
                view.loadFinish();
                view.showToast(activity.getString(R.string.tip_error_network));
                view.showEmpty();
            }
        };
        ApiManager.getInstance().getPromotionProducts(subscriber, page, 20);
        addSubscription(subscriber);
    }
}
