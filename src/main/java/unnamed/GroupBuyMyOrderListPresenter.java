/*
 * Pages the user's group-buy orders into OrderListView and can reload every row shown so far in a
 * single request. The page field is shared between the paging load and the full reload. Each
 * successful page moves it forward, and refreshOrders derives from it how many rows to fetch
 * again. Settling an order fetches a redirect URL for the signed-in user's token and opens it for
 * the site.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyMyOrderListBean;
import com.welritor.club.bean.GroupBuyRedirectUrlBean;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's group-buy orders, 20 a page (100 refresh, 101 load more).
 */
public class GroupBuyMyOrderListPresenter extends BasePresenter<OrderListView> {

    /**
     * This is the next page to fetch, counting from 1. It moves forward only after a page arrives,
     * so page - 1 pages are on screen.
     */
    public int page = 1;

    public GroupBuyMyOrderListPresenter(Activity activity, OrderListView view) {
        super(activity, view);
    }

    public void loadOrders(final int loadType) {
        // While page is still 1, no page has arrived since the last refresh, so a load-more has
        // nothing to follow. It only ends the view's loading state.
        if (101 == loadType && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == loadType) {
            // A refresh starts again from page 1. The previous rows are replaced when the view
            // receives load type 100.
            page = 1;
        }
        RxSubscriber<List<GroupBuyMyOrderListBean>> subscriber = new RxSubscriber<List<GroupBuyMyOrderListBean>>(activity) {
            @Override
            public void onNextAction(List<GroupBuyMyOrderListBean> list) {
                view.loadFinish();
                // page moves forward only on success, so after a failure the next load-more asks
                // for the same page again.
                page++;
                // A null reply becomes an empty list, so the view never receives null.
                view.onOrdersLoaded(loadType, list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };
        GroupBuyRepository.getInstance().fetchMyOrders(subscriber, page, 20);
        addSubscription(subscriber);
    }

    /** Loads again the orders shown so far. */
    public void reload() {
        refreshOrders(null);
    }

    /** Loads the orders shown so far again, and has the view check the state of the given one. */
    public void checkOrderState(String pdId) {
        refreshOrders(pdId);
    }

    /**
     * Replaces the whole list without changing page. A null targetPdId means a plain reload; a
     * pdId asks the view to check that order in the fresh list.
     */
    public final void refreshOrders(final String targetPdId) {
        RxSubscriber<List<GroupBuyMyOrderListBean>> subscriber = new RxSubscriber<List<GroupBuyMyOrderListBean>>(activity) {
            @Override
            public void onNextAction(List<GroupBuyMyOrderListBean> list) {
                view.dismissLoading();
                view.onOrderListRefreshed(targetPdId, list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.no_network));
                }
            }
        };
        // All rows loaded so far are fetched again as page 1 of a larger page. For example, after
        // pages 1 and 2 have loaded, page is 3, so the request uses size 2 × 20 = 40. Before any
        // load, page is 1 and max(0, 1) keeps the size at 20.
        GroupBuyRepository.getInstance().fetchMyOrders(subscriber, 1, Math.max(page - 1, 1) * 20);
        addSubscription(subscriber);
    }

    /**
     * Settles the order on its site: opens the site's page for the signed-in account.
     */
    public void operateOrder(String pdId, final int siteId) {
        // pdId does not reach the request. Only the token and the siteId captured for the web page
        // are used.
        RxSubscriber<GroupBuyRedirectUrlBean> subscriber = new RxSubscriber<GroupBuyRedirectUrlBean>(activity) {
            @Override
            public void onNextAction(GroupBuyRedirectUrlBean bean) {
                CecsWebActivity.startActivity(activity, bean.getUrl(), siteId);
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    view.showToast(activity.getString(R.string.no_network));
                }
            }
        };
        GroupBuyRepository.getInstance().fetchRedirectUrl(subscriber, UserManager.getToken());
        addSubscription(subscriber);
    }
}
