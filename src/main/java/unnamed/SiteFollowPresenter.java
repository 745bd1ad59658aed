/*
 * Presenter for following and unfollowing sites and for loading the site index. Each action builds
 * an RxSubscriber bound to the activity and passes it to AccountApi or SiteRepository. The
 * subscriber is then registered with addSubscription, which ties it to the base presenter. On
 * success, follow and unfollow post EventBus messages carrying the site id so other screens can
 * refresh. Error code 111 shows a network-error toast.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.SiteIndexBean;
import com.welritor.club.util.rx.RxSubscriber;

public class SiteFollowPresenter extends BasePresenter<BuyExpView2> {


    public SiteFollowPresenter(Activity activity, BuyExpView2 buyExpView) {
        super(activity, buyExpView);

    }

    /**
     * 取消关注
     *
     * @param siteId 网站id
     */
    public void cancelFollow(final int siteId) {
        RxSubscriber<Object> cancelFollowSubscriber = new RxSubscriber<Object>(activity) {

            @Override
            public void onErrorAction(int code) {
                // Only code 111 gives feedback; any other error on unfollow is silent.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.info_network_error));
                }
            }

            @Override
            public void onNextAction(Object o) {

                view.showToast(activity.getString(R.string.followed_cancel));

                // Two events are posted: one specific to unfollowing and one general refresh
                // shared with follow, both carrying the site id.
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_SITE", siteId));
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH" , siteId));

            }
        };

        AccountApi.getInstance().postEnableById(cancelFollowSubscriber, siteId);

        addSubscription(cancelFollowSubscriber);
    }



    /**
     * 关注
     *
     * @param siteId 网站id
     */
    public void follow(final int siteId){


        RxSubscriber<ShareBean> followSubScriber = new RxSubscriber<ShareBean>(activity) {

            @Override
            public void onNextAction(ShareBean shareBean) {

                // A null response is shown as 0 experience; the second argument is always 3.
                view.loadExpType(null == shareBean ? 0 : shareBean.getExp(), 3);

                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_SITE", siteId));
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH" , siteId));
            }

            @Override
            public void onErrorAction(int code) {
                // Code 1013 is not shown as an error: the view is switched to the followed state
                // for this site.
                if (1013 == code) {
                    view.updateFollowState(true, siteId);
                } else if (111 == code) {
                   view.showToast(activity.getString(R.string.info_network_error));
                }
            }
        };

        AccountApi.getInstance().getShareSite(followSubScriber, siteId);

        addSubscription(followSubScriber);

    }


    public void loadSiteIndex(){


        RxSubscriber<SiteIndexBean> siteIndexSub = new RxSubscriber<SiteIndexBean>(activity) {
            @Override
            public void onNextAction(SiteIndexBean siteIndexBean) {
                // Loading is finished on both success and error. A null index only stops the
                // spinner and updates no lists.
                view.finishLoading();
                if (siteIndexBean != null){

                    view.showSites(siteIndexBean.getAllSite());

                    view.showFilterData(siteIndexBean.getCountries(),siteIndexBean.getCategories());

                }
            }

            @Override
            public void onErrorAction(int code) {

                view.showError();
                view.finishLoading();
            }
        };

        // The subscriber is passed to the repository before it is registered, so the request
        // starts first and is then tracked by the presenter.
        SiteRepository.getInstance().fetchSiteIndex(siteIndexSub);

        addSubscription(siteIndexSub);

    }

}
