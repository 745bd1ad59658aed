/*
 * Drives a FollowView. loadFollowList pages through follow entries of a given type 20 at a time,
 * using the page field between calls. followUser and unfollowUser each send one AccountApi request
 * and, on success, post an ActionEvent carrying the user id. Every subscriber is registered with
 * addSubscription.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.FollowBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

public class FollowListPresenter extends BasePresenter<FollowView> {

    public int     page = 1;


    public FollowListPresenter(Activity activity, FollowView view) {
        super(activity, view);
    }

    public void loadFollowList(final int type, final int requestCode){
        // Same paging rule as the other list presenters: code 101 on page 1 only ends loading, and
        // code 100 restarts from page 1.
        if(101 == requestCode && 1 == page){
            view.loadFinish();
            return;
        }

        if(100 == requestCode) page = 1;

        RxSubscriber subscriber = new RxSubscriber<FollowBean>(activity) {
            @Override
            public void onNextAction(FollowBean followBean) {
                page++;
                view.loadFinish();
                // Only a template of exactly "self" selects the self title mode. Because equals is
                // called on the literal, a null template gives false instead of throwing.
                view.setTitleByMode("self".equals(followBean.getTemplate()));
                view.onFollowsLoaded(requestCode, followBean.getList());
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };

        AccountApi.getInstance().getFollowPageByType(subscriber, type, page, 20);
        addSubscription(subscriber);
    }

    public void followUser(final int userId){
        RxSubscriber subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                // A null result is reported as zero exp. The 6 is passed to the view unchanged.
                view.loadExpType(shareBean == null? 0:shareBean.getExp(), 6);
                EventBus.post(new ActionEvent("KEY_ACTION_FOLLOW_USER", userId));
                // Success tracks code 0, and a failure tracks the error code, so trackEvent runs
                // on both outcomes.
                view.trackEvent(0);
            }

            @Override
            public void onErrorAction(int code) {
                view.trackEvent(code);
                if(111 == code){
                    view.showToast(activity.getString(R.string.remind_error_login));
                }
            }
        };

        AccountApi.getInstance().getShareLink(subscriber, userId);
        addSubscription(subscriber);
    }


    public void unfollowUser(final int userId){
        // Only error code 111 produces feedback. Other failures are silent, and unlike followUser,
        // no trackEvent call is made.
        RxSubscriber subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int code) {
                if(111 == code){
                    view.showToast(activity.getString(R.string.remind_error_login));
                }
            }

            @Override
            public void onNextAction(Object o) {
                view.showToast(activity.getString(R.string.remind_fans_remove_success));
                EventBus.post(new ActionEvent("KEY_ACTION_CANCEL_FOLLOW_USER", userId));
            }
        };

        AccountApi.getInstance().postCouponById(subscriber, userId);
        addSubscription(subscriber);
    }
}
