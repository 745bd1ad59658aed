/*
 * Loads a theme's detail and its recommended experiences page by page, and likes or unlikes an
 * experience, handing each answer to the ThemeDetailView. The shared pageNo ties the two loads
 * together: a detail load resets it and each recommendations page moves it on. Every request's
 * subscriber is passed to addSubscription. Like and unlike also post an app event carrying the
 * experience id.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.DetailBuyExpThemeBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

public class ThemeDetailPresenter extends SitePresenter2<ThemeDetailView> {

    /**
     * Next recommendations page to request. It is reset to 2 by each detail load and raised by one
     * after each page arrives, giving 2, 3, 4 and so on.
     */
    public int pageNo = 2;

    public ThemeDetailPresenter(Activity activity, ThemeDetailView view) {
        super(activity, view);
    }

    public void loadThemeDetail(final int postId) {
        view.showLoading();
        RxSubscriber subscriber = new RxSubscriber<DetailBuyExpThemeBean>(activity) {
            @Override
            public void onNextAction(DetailBuyExpThemeBean detailBuyExpTheme) {
                // Rewinds paging so that, after a reload, the next loadRecommendExperiences asks
                // for page 2 again.
                pageNo = 2;
                view.loadRvFinish();
                view.updateDetailBuyExpTheme(detailBuyExpTheme);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.loadRvFinish();
                view.showError();
            }
        };
        CommentApi.getInstance().getThemeDetail(subscriber, postId);
        addSubscription(subscriber);
    }

    public void loadRecommendExperiences(int postId) {
        RxSubscriber subscriber = new RxSubscriber<List<ExperienceBean>>(activity) {
            @Override
            public void onNextAction(List<ExperienceBean> experienceBeen) {
                // Advances even when the list is null, so a null page is passed over rather than
                // asked for again.
                pageNo += 1;
                view.loadRvFinish();
                if (experienceBeen != null) {
                    view.updateThemeRecommendBuyExp(experienceBeen);
                }
            }

            @Override
            public void onErrorAction(int code) {
                view.loadRvFinish();
                view.showError();
                // Code 111 adds the not-logged-in toast on top of the error state.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.toast_not_login));
                }
            }
        };
        // Asks for page pageNo, 20 items per page.
        CommentApi.getInstance().getThemeRecommendExperiences(subscriber, postId, pageNo, 20);
        addSubscription(subscriber);
    }


    public void likeExperience(final int id) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                if (shareBean != null) {
                    view.shareLikeExp(shareBean.getExp());
                }
                // Posted even when shareBean is null, so listeners hear of the like whether or not
                // a share answer came back.
                EventBus.post(new EventMessage("KEY_ACTION_LIKE_EXPERIENCE", id));
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code)
                    view.showToast(activity.getString(R.string.toast_not_login));
            }
        };

        AccountApi.getInstance().getShareCard(subscriber, id);
        addSubscription(subscriber);
    }

    public void cancelLikeExperience(final int id) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.showToast(activity.getString(R.string.toast_un_like_success));
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_LIKE_EXPERIENCE", id));
            }

            @Override
            public void onErrorAction(int code) {
                // Only code 111 gets a toast; any other failure leaves the screen unchanged.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.toast_not_login));
                }
            }
        };
        AccountApi.getInstance().postRemoveById(subscriber, id);
        addSubscription(subscriber);
    }
}
