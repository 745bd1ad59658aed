package unnamed;

import android.app.Activity;

import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ExperiencePresenter extends BasePresenter<ExperienceView> {

    public int page = 1;

    public ExperiencePresenter(Activity activity, ExperienceView experienceView) {
        super(activity, experienceView);
    }

    public void loadExperience(int listType, int tab) {
        if (tab == 0) {
            return;
        }
        // 101 loads the next page, 100 reloads from the first page
        if (101 == listType && 1 == page) {
            return;
        }
        if (100 == listType) {
            page = 1;
        }
        RxSubscriber<List<ExperienceBean>> subscriber = new RxSubscriber<List<ExperienceBean>>(activity) {
            @Override
            public void onNextAction(List<ExperienceBean> value) {
                if (null == value) {
                    // A null list becomes an empty one, so the view always receives a list.
                    value = new ArrayList<>();
                }
                // page advances only on success, so a failed load retries the same page. After two
                // successful loads page is 3.
                page++;
                view.showExperiences(listType, value);
            }

            @Override
            public void onErrorAction(int status) {
                super.onErrorAction(status);
                view.showLoadError();
            }
        };
        SiteRepository.getInstance().fetchExperiences(subscriber, page, 20, tab);
        addSubscriber(subscriber);
    }

    public void likeExperience(int id) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean value) {
                if (null != value) {
                    view.updateExperience(value.getExp());
                }
                // The event is posted even when the response body is null.
                EventBus.post(new ActionEvent("KEY_ACTION_LIKE_EXPERIENCE", id));
            }

            @Override
            public void onErrorAction(int status) {
                // Only status 111 shows a toast. Other failures stay silent, and
                // super.onErrorAction is not called here, unlike in loadExperience.
                switch (status) {
                    case 111:
                        view.showToast(activity.getString(2131755815));
                        break;
                    default:
                        break;
                }
            }
        };
        UserApi.getInstance().getShareCard(subscriber, id);
        addSubscriber(subscriber);
    }

    public void cancelLike(int id) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int status) {
                switch (status) {
                    case 111:
                        view.showToast(activity.getString(2131755815));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNextAction(Object value) {
                view.showToast(activity.getString(2131755133));
                EventBus.post(new ActionEvent("KEY_ACTION_CANCEL_LIKE_EXPERIENCE", id));
            }
        };
        UserApi.getInstance().postRemoveById(subscriber, id);
        addSubscriber(subscriber);
    }
}
