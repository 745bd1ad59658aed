/*
 * Loads the followed feed 20 recommends a page and handles liking and unliking experiences.
 * Results go to a RecommendView, and like changes are also posted on the EventBus with the
 * experience id so other screens can match it. The page field is the next page to request. A
 * refresh (100) resets it to 1, and each page that arrives raises it. Errors during loading only
 * end the loading, while errors from liking show a message only for code 111.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Followed feed of the home tab: pages of recommends from what the user follows, and liking the
 * experiences in it.
 */
public class RecommendPresenter extends BasePresenter<RecommendView> {

    /**
     * Next page to request; a refresh starts again at 1.
     */
    public int page = 1;

    public RecommendPresenter(Activity activity, RecommendView view) {
        super(activity, view);
    }

    public void loadRecommend(final int loadType) {
        if (100 == loadType) {
            page = 1;
        }
        RxSubscriber<List<RecommendBean>> subscriber = new RxSubscriber<List<RecommendBean>>(activity) {
            @Override
            public void onNextAction(List<RecommendBean> beans) {
                view.loadFinish();
                // Raised only after a page arrives, so a failed load requests the same page again.
                page++;
                // A null answer reaches the view as an empty list.
                view.showRecommendList(loadType, beans == null ? new ArrayList<>() : beans);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
            }
        };
        ApiManager.getInstance().getRecommendFeed(subscriber, page, 20);
        addSubscription(subscriber);
    }

    public void likeWithExperience(final int experienceId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                // A null answer is passed as 0 exp. The view always receives expType 2 from here.
                view.loadExpType(null != shareBean ? shareBean.getExp() : 0, 2);
                // Posted only on success, so listeners never see a like the server refused.
                EventBus.post(new EventMessage("KEY_ACTION_LIKE_EXPERIENCE", experienceId));
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    // Error 111 shows the server maintenance message, and any other code is
                    // silent.
                    view.showToast(activity.getString(R.string.err_server_maintain));
                }
            }
        };
        AccountApi.getInstance().getShareCard(subscriber, experienceId);
        addSubscription(subscriber);
    }

    public void cancelLike(final int experienceId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object bean) {
                view.showToast(activity.getString(R.string.toast_cancel_like_experience));
                // Posted after the toast and only on success, carrying the id so listeners can
                // find the experience.
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_LIKE_EXPERIENCE", experienceId));
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    view.showToast(activity.getString(R.string.err_server_maintain));
                }
            }
        };
        AccountApi.getInstance().postRemoveById(subscriber, experienceId);
        addSubscription(subscriber);
    }
}
