/*
 * Loads the list of sites once and hands it to SiteListView. The loading state ends on success and
 * on failure.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the sites a group buy can be made on.
 */
public class GroupBuySelectSitePresenter extends BasePresenter<SiteListView> {

    public GroupBuySelectSitePresenter(Activity activity, SiteListView view) {
        super(activity, view);
    }

    public void loadSites() {
        RxSubscriber<List<GroupBuySelectSiteBean>> subscriber = new RxSubscriber<List<GroupBuySelectSiteBean>>(activity) {
            @Override
            public void onNextAction(List<GroupBuySelectSiteBean> sites) {
                // loadFinish comes first, so the loading state ends even if showSites fails.
                view.loadFinish();
                // A null reply is replaced with an empty list, so the view always receives a list.
                view.showSites(sites == null ? new ArrayList<>() : sites);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                // Every error code is handled the same way: the view shows its error state and no
                // toast appears.
                view.showError();
            }
        };
        // The subscriber is registered after the request starts, so it is owned by this
        // presenter's subscriptions.
        GroupBuyRepository.getInstance().fetchSelectSites(subscriber);
        addSubscription(subscriber);
    }
}
