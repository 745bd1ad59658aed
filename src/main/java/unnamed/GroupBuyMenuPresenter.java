/*
 * Drives the group-buy tab through two requests that share the page counter. refresh loads the
 * menu, which brings the first product page with it, and loadProducts fetches the later pages 20
 * at a time. Errors only end the loading state, and code 111 alone shows a message.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyMenuBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buy tab: the menu holds the first page of products, later pages come 20 at a time.
 */
public class GroupBuyMenuPresenter extends BasePresenter<GroupBuyMenuView> {

    /** Next product page; the menu itself brings page 1. */
    public int page = 2;

    public GroupBuyMenuPresenter(Activity activity, GroupBuyMenuView view) {
        super(activity, view);
    }

    public void refresh() {
        RxSubscriber<GroupBuyMenuBean> subscriber = new RxSubscriber<GroupBuyMenuBean>(activity) {
            @Override
            public void onNextAction(GroupBuyMenuBean bean) {
                view.loadFinish();
                // Resetting page here, rather than before the request, leaves it unchanged when a
                // refresh fails.
                page = 2;
                view.showMenu(bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.no_network));
                }
            }
        };
        GroupBuyRepository.getInstance().fetchMenu(subscriber);
        addSubscription(subscriber);
    }

    /**
     * action is passed back untouched with the products, so the view decides how to apply them.
     * Nothing here resets page; only a successful refresh starts the paging over.
     */
    public void loadProducts(final int action) {
        RxSubscriber<List<GroupBuyProductBean>> subscriber = new RxSubscriber<List<GroupBuyProductBean>>(activity) {
            @Override
            public void onNextAction(List<GroupBuyProductBean> products) {
                view.loadFinish();
                // page moves on only on success. For example, after a refresh page is 2: a
                // successful load asks for page 2 and leaves page at 3, while a failed one keeps 2
                // for the retry.
                page++;
                view.showProducts(action, products == null ? new ArrayList<>() : products);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.no_network));
                }
            }
        };
        GroupBuyRepository.getInstance().fetchProducts(subscriber, page, 20);
        addSubscription(subscriber);
    }
}
