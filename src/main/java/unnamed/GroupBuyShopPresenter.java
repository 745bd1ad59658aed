/*
 * Loads pages of group-buy shops and the list of category strings for a province and city, and
 * hands the results to the callback view. loadGroupBuyShops keeps pageIndex as the next page to
 * request. It resets pageIndex for a fresh load (type 100) and advances it only after a successful
 * response. Each request's subscriber is registered with addSubscription.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuySelectShopBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

public class GroupBuyShopPresenter extends BasePresenter<GroupBuyShopCallback> {

    /**
     * Next page to fetch: it starts at 1 and grows by one after each successful page.
     */
    public int pageIndex = 1;

    public GroupBuyShopPresenter(Activity activity, GroupBuyShopCallback callback) {
        super(activity, callback);
    }

    public void loadGroupBuyShops(final String provice, final String city, final String area, String key, final int type) {
        // 101 appends the next page, 100 starts again from the first page
        if (101 == type && 1 == pageIndex) {
            // Asking for more while pageIndex is still 1 means no page has loaded since the last
            // reset, so the call only ends the loading state.
            view.loadFinish();
            return;
        }

        if (100 == type) {
            pageIndex = 1;
        }

        RxSubscriber<GroupBuySelectShopBean> subscriber = new RxSubscriber<GroupBuySelectShopBean>(activity) {
            @Override
            public void onNextAction(GroupBuySelectShopBean response) {
                view.loadFinish();
                // Incremented only on success, so after a failure the same page is requested again
                // next time.
                pageIndex++;
                view.onShopSelected(type, area, response);
            }

            @Override
            public void onErrorAction(int code) {
                // Both the success and the error path end the loading state first, so a spinner or
                // refresh indicator never stays up.
                view.loadFinish();
                super.onErrorAction(code);
                view.showToast(activity.getString(R.string.system_error));
            }
        };
        // Page size is fixed at 20; pageIndex is read here, when the request is built.
        GroupBuyRepository.getInstance().fetchSelectShops(subscriber, provice, city, pageIndex, 20, area, key);
        addSubscription(subscriber);
    }

    public void loadCategories(String provice, String city) {
        RxSubscriber<List<String>> subscriber = new RxSubscriber<List<String>>(activity) {
            @Override
            public void onNextAction(List<String> response) {
                super.onNextAction(response);
                // The category strings go to onShopsLoaded, while shop pages go to onShopSelected
                // together with the type and area they were loaded for.
                view.onShopsLoaded(response);
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                view.showToast(activity.getString(R.string.system_error));
            }
        };
        GroupBuyRepository.getInstance().fetchStringList(subscriber, provice, city);
        addSubscription(subscriber);
    }
}
