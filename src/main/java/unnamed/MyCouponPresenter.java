/*
 * Pages the user's coupons of one type, 20 per request, and fetches the group-buy site for a site
 * id. loadCoupons uses action 100 to restart at page 1 and 101 to continue; page grows by one
 * after each successful page, and loadFinish reaches the view first on both success and error.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.CouponBean;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons of one tab's type, 20 a page (100 refresh, 101 load more), and the group-buy
 * site of a group-buy coupon.
 */
public class MyCouponPresenter extends BasePresenter<MyCouponView> {

    public int page = 1;

    public MyCouponPresenter(Activity activity, MyCouponView view) {
        super(activity, view);
    }

    public void loadCoupons(final int action, int type) {
        // While page is 1 nothing has loaded since the last refresh, so a load-more only ends the
        // spinner.
        if (101 == action && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == action) {
            page = 1;
        }
        RxSubscriber<List<CouponBean>> subscriber = new RxSubscriber<List<CouponBean>>(activity) {
            @Override
            public void onNextAction(List<CouponBean> list) {
                view.loadFinish();
                page++;
                // A null list becomes empty, so the view never receives null.
                view.showCoupons(action, list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        AccountApi.getInstance().getCouponPage(subscriber, page, 20, type);
        addSubscription(subscriber);
    }

    public void loadGroupBuySite(final int siteId) {
        RxSubscriber<GroupBuySiteBaseBean> subscriber = new RxSubscriber<GroupBuySiteBaseBean>(activity) {
            @Override
            public void onNextAction(GroupBuySiteBaseBean site) {
                // The requested id is stamped onto the response before the view gets it; this
                // subscriber overrides no error handler.
                site.setSiteId(siteId);
                view.showGroupBuySite(site);
            }
        };
        AccountApi.getInstance().getGroupBuySite(subscriber, siteId);
        addSubscription(subscriber);
    }
}
