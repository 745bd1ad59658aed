/*
 * Loads the paged follow list and follows or unfollows users for a FollowView. Follow and unfollow
 * each post an EventMessage carrying the user id, and both show the not-logged-in toast only for
 * error 111.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.FollowBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

public class FollowPresenter extends BasePresenter<FollowView> {

    /**
     * Next page to load; action 100 resets it and each successful answer advances it.
     */
    public int page = 1;

    public FollowPresenter(Activity activity, FollowView view) {
        super(activity, view);
    }

    public void loadFollowUsers(final int type, final int action) {

        // Action 101 on page 1 means nothing has loaded yet, so it ends loading and skips the
        // request.
        if (101 == action && 1 == page) {
            view.loadFinish();
            return;
        }

        if (100 == action) {
            page = 1;
        }

        RxSubscriber<FollowBean> subscriber = new RxSubscriber<FollowBean>(activity) {
            @Override
            public void onNextAction(FollowBean bean) {
                page++;
                view.loadFinish();
                // Putting the constant first keeps a null template from throwing; only the
                // template "self" passes true.
                view.setTitleByMode("self".equals(bean.getTemplate()));
                view.onFollowsLoaded(action, bean.getList());
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };

        // Sends type unchanged, with the current page and a page size of 20.
        AccountApi.getInstance().getFollowList(subscriber, type, page, 20);
        addSubscription(subscriber);
    }

    public void followUser(final int userId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {


            @Override
            public void onNextAction(ShareBean bean) {
                // A null answer counts as 0 experience; 6 is passed as the second argument.
                view.loadExpType(null == bean ? 0 : bean.getExp(), 6);
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_USER", userId));
                // trackEvent receives 0 on success and the error code on failure.
                view.trackEvent(0);
            }

            @Override
            public void onErrorAction(int code) {
                view.trackEvent(code);
                if (111 == code) {
                    view.showToast(activity.getString(R.string.msg_not_login));
                }
            }
        };

        AccountApi.getInstance().getShareLink(subscriber, userId);
        addSubscription(subscriber);
    }

    public void unfollowUser(final int userId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {


            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    view.showToast(activity.getString(R.string.msg_not_login));
                }
            }

            @Override
            public void onNextAction(Object result) {
                view.showToast(activity.getString(R.string.label_cancel_success));
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_USER", userId));
            }
        };

        AccountApi.getInstance().postCouponById(subscriber, userId);
        addSubscription(subscriber);
    }
}
