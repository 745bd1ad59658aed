/*
 * Runs one keyword search for products and reports it to the view, which hears onLoadFinished
 * before it gets either the results or the error.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.SearchProductBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the products a post can show, by keyword; the results come in one page.
 */
public class SearchProductPresenter extends BasePresenter<SearchProductView> {

    public SearchProductPresenter(Activity activity, SearchProductView view) {
        super(activity, view);
    }

    public void search(String keyword) {
        RxSubscriber<List<SearchProductBean>> subscriber = new RxSubscriber<List<SearchProductBean>>(activity) {
            @Override
            public void onNextAction(List<SearchProductBean> products) {
                view.onLoadFinished();
                // A null body becomes an empty list, so the view always receives a list and can
                // show an empty result.
                view.showSearchResult(null == products ? new ArrayList<>() : products);
            }

            @Override
            public void onErrorAction(int code) {
                view.onLoadFinished();
                view.showError();
            }
        };
        CommentApi.getInstance().searchProducts(subscriber, keyword);
        // addSubscription keeps the subscriber with the presenter's other requests.
        addSubscription(subscriber);
    }
}
