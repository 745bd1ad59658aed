/*
 * Presenter that loads a paged list of followed users and sends follow and cancel-follow requests,
 * reporting results to a FollowUserView. Each method builds an RxSubscriber whose callbacks drive
 * the view, hands it to an AccountApi call and registers it through addSubscription.
 * loadFollowUsers keeps a page counter across calls: a refresh resets it, each successful load
 * advances it, and a failure leaves it alone. On success, follow and cancel each post an
 * EventMessage carrying the user id under its own key.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.FollowUserBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class FollowUserPresenter extends BasePresenter<FollowUserView>
{
    /**
     * Next page to request. A failed load keeps the value, so the next load-more asks for the same
     * page again.
     */
    public int page = 1;

    public FollowUserPresenter(Activity activity, FollowUserView followUserView)
    {
        super(activity, followUserView);
    }

    public void loadFollowUsers(final int action, int userId)
    {
        // 101: load more, nothing to do while still on the first page
        if (101 == action && 1 == page)
        {
            view.loadFinish();
            return;
        }

        // 100: refresh from the first page
        if (100 == action) page = 1;
        RxSubscriber<List<FollowUserBean>> subscriber = new RxSubscriber<List<FollowUserBean>>(activity)
        {
            @Override
            public void onNextAction(List<FollowUserBean> followUserBeen)
            {
                if (null == followUserBeen)
                {
                    // A null response is treated as an empty list, so the view still gets
                    // onDataLoaded and page still advances; for example a refresh returning null
                    // moves page from 1 to 2.
                    followUserBeen = new ArrayList<>();
                }
                for (FollowUserBean bean:followUserBeen)
                {
                    // Every listed user is marked with follow state 1 before it reaches the view.
                    bean.setFollowState(1);
                }
                page++;
                view.loadFinish();
                view.onDataLoaded(action, followUserBeen);
            }

            @Override
            public void onErrorAction(int code)
            {
                view.loadFinish();
                view.showError();
            }
        };
        // Asks for the current page with a page size of 20; page is read here, when the request is
        // sent.
        AccountApi.getInstance().getFollowUsers(subscriber, userId, page,20);
        addSubscription(subscriber);
    }

    public void followUser(final int userId)
    {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity)
        {
            @Override
            public void onNextAction(ShareBean shareBean)
            {
                // Reports the experience from the response, or 0 when the response is null, with
                // the fixed type 6, then broadcasts the follow.
                view.loadExpType(null == shareBean ? 0 : shareBean.getExp(), 6);
                EventBus.post(new EventMessage<>("KEY_ACTION_FOLLOW_USER", userId));
            }

            @Override
            public void onErrorAction(int code)
            {
                // Only error code 111 shows the network-error toast; other codes end with no
                // feedback.
                if (111 == code)
                {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        AccountApi.getInstance().getShareLink(subscriber, userId);
        addSubscription(subscriber);
    }

    public void cancelFollow(final int userId)
    {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity)
        {
            @Override
            public void onNextAction(Object o)
            {
                view.showToast(activity.getString(R.string.lg_succ_cancelFollow));
                EventBus.post(new EventMessage<>("KEY_ACTION_CANCEL_FOLLOW_USER", userId));
            }

            @Override
            public void onErrorAction(int code)
            {
                if (111 == code)
                {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        // The cancel request is sent through postCouponById with the user id, and only its success
        // matters because the response object is not read.
        AccountApi.getInstance().postCouponById(subscriber, userId);
        addSubscription(subscriber);
    }
}
