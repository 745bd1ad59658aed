/*
 * Fills the goods tab from a keyword search and falls back to the paged full list when the search
 * finds nothing. The fallback reuses the caller's type, so a refresh that matches nothing restarts
 * the list at page 1. page is the only state and holds the last page requested.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.GoodsItemBean;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

/**
 * The goods tab of the search results: the goods that match the keyword, or, when none match,
 * all goods in pages of 20. Type 100 starts again from the first page, 101 asks for the next.
 */
public class SearchGoodsPresenter extends BasePresenter<GoodsListView> {

    public int page;

    public SearchGoodsPresenter(Activity activity, GoodsListView view) {
        super(activity, view);
    }

    public void searchGoods(String keyword, final int type) {
        RxSubscriber<SearchDetailBean.ProductsBean> subscriber = new RxSubscriber<SearchDetailBean.ProductsBean>(activity) {
            @Override
            public void onNextAction(SearchDetailBean.ProductsBean products) {
                // An empty result hands off to loadGoods, which then makes the loadFinish call
                // itself.
                if (products == null || products.getList().isEmpty()) {
                    loadGoods(type);
                    return;
                }
                view.loadFinish();
                view.showGoods(products.getList(), type);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };
        ApiManager.getInstance().getProductDetail(subscriber, keyword);
        addSubscription(subscriber);
    }

    public void loadGoods(final int type) {
        // Kept so that a failed load can put page back.
        final int previous = page;
        // Example: page 3 with type 101 asks for page 4; type 100 asks for page 1.
        page = 100 == type ? 1 : page + 1;
        RxSubscriber<List<GoodsItemBean>> subscriber = new RxSubscriber<List<GoodsItemBean>>(activity) {
            @Override
            public void onNextAction(List<GoodsItemBean> goods) {
                view.loadFinish();
                view.appendGoods(goods, type);
            }

            @Override
            public void onErrorAction(int code) {
                // After the rollback the next 101 asks again for the page that failed, e.g. 4
                // instead of 5.
                page = previous;
                view.loadFinish();
                view.showError();
            }
        };
        ApiManager.getInstance().getGoodsList(subscriber, page, 20);
        addSubscription(subscriber);
    }
}
