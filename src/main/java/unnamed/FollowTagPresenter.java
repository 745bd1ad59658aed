/*
 * Loads a user's followed tags in pages of 20 and sends follow and unfollow requests, reporting
 * results to a FollowTagView. loadFollowTags keeps pageIndex as shared state: a reload (action
 * 100) resets it to 1, a load-more (action 101) is refused while it is still 1, and each
 * successful page advances it by one. followTag and cancelFollowTag each send one request and, on
 * success, post two EventBus messages carrying the tag id. Every request's subscriber is
 * registered with addSubscription.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.FollowTagBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class FollowTagPresenter extends BasePresenter<FollowTagView> {
    /**
     * Number of the next page to request; it starts at 1 and goes up by one after each successful
     * page load.
     */
    public int pageIndex = 1;

    public FollowTagPresenter(Activity context, FollowTagView presenter) {
        super(context, presenter);
    }

    public void loadFollowTags(final int action, int userId) {
        // 101: load more, 100: reload from the first page
        if (101 == action
                && 1 == pageIndex) {
            // With pageIndex still 1 no page has arrived yet, so a load-more only ends the loading
            // state and sends no request.
            mView.loadFinish();
            return;
        }
        if (100 == action) {
            // A reload restarts from page 1; any other action value requests whatever page
            // pageIndex currently holds.
            pageIndex = 1;
        }
        RxSubscriber<List<FollowTagBean>> subscriber = new RxSubscriber<List<FollowTagBean>>(mActivity) {

            @Override
            public void onNextAction(List<FollowTagBean> beans) {
                if (null == beans) {
                    // A null result becomes an empty list, so the view always gets a list and
                    // pageIndex still advances.
                    beans = new ArrayList<>();
                }
                // For example, after the first page loads pageIndex goes from 1 to 2, so the next
                // load-more asks for page 2.
                pageIndex++;
                mView.loadFinish();
                mView.onDataLoaded(action, beans);
            }

            @Override
            public void onErrorAction(int action) {
                // On failure pageIndex is left as it was, so a retry requests the same page again.
                mView.loadFinish();
                mView.showError();
            }
        };
        AccountApi.getInstance().getFollowTags(subscriber, userId, pageIndex, 20);
        addSubscription(subscriber);
    }

    public void followTag(final int tagId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean bean) {
                if (null != bean) {
                    // A null response skips the experience update but still posts both events
                    // below.
                    mView.loadExpType(bean.getExp(), 3);
                }
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_TAG", tagId));
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", tagId));
            }

            @Override
            public void onErrorAction(int errorCode) {
                // Only error code 111 shows a toast; every other code fails without feedback.
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.str_error));
                }
            }
        };
        AccountApi.getInstance().getShareInfo(subscriber, tagId);
        addSubscription(subscriber);
    }

    public void cancelFollowTag(final int tagId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {

            @Override
            public void onNextAction(Object obj) {
                mView.showToast(mActivity.getString(R.string.followed_cancel_str));
                // As in followTag, one event names the specific action and the shared refresh
                // event follows it.
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_TAG", tagId));
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", tagId));
            }

            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.str_error));
                }
            }
        };
        AccountApi.getInstance().postVisitById(subscriber, tagId);
        addSubscription(subscriber);
    }


}
