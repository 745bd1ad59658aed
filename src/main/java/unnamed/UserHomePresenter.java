/*
 * Drives a user home screen. loadUserHome fetches the profile with its first experiences and
 * resets paging, and loadExperiences appends further pages of 20. The follow and like methods each
 * send one request, update the view and post an EventBus message keyed by action. Every request's
 * callback is handed to addSubscription. pageIndex is shared by both loading methods, so
 * loadExperiences only ends loading until loadUserHome has succeeded.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.UserHomeBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class UserHomePresenter extends BasePresenter<UserHomeView> {

    /**
     * Number of the next experience page to request; 1 means the home data has not been loaded
     * yet.
     */
    public int pageIndex;

    public UserHomePresenter(Activity activity, UserHomeView userHomeView) {
        super(activity, userHomeView);
        pageIndex = 1;
    }

    public void loadUserHome(int userId) {
        pageIndex = 1;
        RxSubscriber callback = new RxSubscriber<UserHomeBean>(activity) {
            @Override
            public void onNextAction(UserHomeBean userHomeBean) {
                // The home response counts as page 1, so success moves pageIndex to 2 and the
                // first loadExperiences call asks for page 2.
                pageIndex++;
                view.loadFinish();

                // Written as "self".equals so a null template yields false rather than an
                // exception.
                view.showEmptyState("self".equals(userHomeBean.getTemplate()));

                view.showUserHome(userHomeBean);

                // Passed with 100 here, while loadExperiences passes 101 for later pages.
                view.updateExperiences(100, userHomeBean.getPageData().getExperiences());
            }

            @Override
            public void onErrorAction(int errorCode) {
                view.loadFinish();

                // Any error code shows the network error toast here, whereas the other methods
                // toast only on 111.
                view.showToast(activity.getString(R.string.network_error));
            }

        };
        AccountApi.getInstance().getUserHome(callback, userId);
        addSubscription(callback);
    }

    public void loadExperiences(int userId) {
        // Guards against paging before loadUserHome has succeeded: it only ends the loading state.
        if (1 == pageIndex) {
            view.loadFinish();
            return;
        }
        RxSubscriber callback = new RxSubscriber<List<ExperienceBean>>(activity) {
            @Override
            public void onNextAction(List<ExperienceBean> experienceBeanList) {
                if (null == experienceBeanList) {
                    experienceBeanList = new ArrayList<>();
                }
                view.loadFinish();
                // Advances even when the list is empty; for example, page 2 returning nothing
                // still moves pageIndex to 3.
                pageIndex++;

                view.updateExperiences(101, experienceBeanList);
            }

            @Override
            public void onErrorAction(int errorCode) {
                view.loadFinish();

                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.network_error));
                }
            }

        };
        AccountApi.getInstance().getExperienceListByType(callback, userId, pageIndex, 20);
        addSubscription(callback);
    }

    public void followUser(int userId) {
        RxSubscriber callback = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                // A null response counts as 0 for the exp value; 6 is passed as the second
                // argument here, 2 in likeExperience.
                view.loadExpType(null==shareBean?0:shareBean.getExp(),6);
                // event
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_USER", Integer.valueOf(userId)));

                // showLoadFailed receives 0 on success and the error code on failure.
                view.showLoadFailed(0);
            }

            @Override
            public void onErrorAction(int errorCode) {

                view.showLoadFailed(errorCode);

                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.network_error));
                }
            }

        };
        // The follow request goes through getShareLink with the user id, and its ShareBean result
        // supplies the exp value.
        AccountApi.getInstance().getShareLink(callback, userId);
        addSubscription(callback);
    }

    public void cancelFollowUser(int userId) {
        RxSubscriber callback = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object shareBean) {

                // event
                view.showToast(activity.getString(R.string.info_cancel_follow_success));
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_USER", Integer.valueOf(userId)));
            }

            @Override
            public void onErrorAction(int errorCode) {

                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.network_error));
                }
            }

        };
        // Unfollowing is sent through postCouponById with the user id; the result body is ignored,
        // and only success matters.
        AccountApi.getInstance().postCouponById(callback, userId);
        addSubscription(callback);
    }

    public void likeExperience(int expId) {
        RxSubscriber callback = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                view.loadExpType(null==shareBean?0:shareBean.getExp(),2);
                // event
                EventBus.post(new EventMessage("KEY_ACTION_LIKE_EXPERIENCE", Integer.valueOf(expId)));
            }

            @Override
            public void onErrorAction(int errorCode) {

                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.network_error));
                }
            }

        };
        // On success, loadExpType gets the exp value or 0, and an event carries the experience id.
        AccountApi.getInstance().postLikeById(callback, expId);
        addSubscription(callback);
    }

    public void cancelLikeExperience(int expId) {
        RxSubscriber callback = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object shareBean) {

                // event
                view.showToast(activity.getString(R.string.info_cancel_like_success));
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_LIKE_EXPERIENCE", Integer.valueOf(expId)));
            }

            @Override
            public void onErrorAction(int errorCode) {

                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.network_error));
                }
            }

        };
        // Success toasts a confirmation and posts the cancel-like event; errors other than 111 are
        // silent.
        AccountApi.getInstance().postRemoveById(callback, expId);
        addSubscription(callback);
    }

}
