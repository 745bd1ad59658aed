/*
 * Drives an experience list view through paged network requests and like, unlike and pair actions.
 * Each action builds an RxSubscriber whose callbacks update the view, starts the request on
 * AccountApi, and hands the subscriber to the base presenter. The paging state lives in the page
 * field, which loadExperiences reads and advances after each successful response. Like and unlike
 * results are also broadcast on EventBus with the experience id, so other listeners can react.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ExperiencePresenter5 extends BasePresenter<ExperienceView> {

    /**
     * Next page to request, starting at 1. It is reset by type 100 and incremented only on
     * success.
     */
    public int page = 1;

    public ExperiencePresenter5(Activity activity, ExperienceView v) {
        super(activity, v);
    }

    /**
     * 加载体验列表
     */
    public void loadExperiences(final int type) {
        // When type is 101 and no page has loaded yet, nothing is requested and only the list's
        // loading state is stopped. Type 100 restarts from page 1, and other types request the
        // current page.
        if (101 == type && 1 == page) {
            view.stopListLoading();
            return;
        } else {
            if (type == 100) {
                page = 1;
            }
        }

        RxSubscriber<List<ExperienceBean>> subscriber = new RxSubscriber<List<ExperienceBean>>(activity
        ) {
            @Override
            public void onNextAction(List<ExperienceBean> experienceBeen) {
                view.stopListLoading();
                if (null == experienceBeen) {
                    experienceBeen = new ArrayList<>();
                }
                // Example: after a type 100 load succeeds, page becomes 2, so the next type 101
                // call asks for page 2 with 20 items.
                page++;//成功的时候自增
                ((ExperienceView) view).showExperiences(type, experienceBeen);
            }

            @Override
            public void onErrorAction(int errorStatus) {
                ((ExperienceView) view).stopListLoading();
                ((ExperienceView) view).refreshEmptyView();
                // Only status 111 shows a toast. Any failure still stops loading and refreshes the
                // empty view.
                if (111 == errorStatus) {
                    ((ExperienceView) view).showToast(activity.getString(R.string.http_request_error));
                }
            }
        };
        AccountApi.getInstance().getExperienceList(subscriber, page, 20);
        addSubscription(subscriber);
    }


    /**
     * 交换工作
     */
    public void cancelCollect(final int oldId, final int newId) {
        // The loading indicator shown here is dismissed on both success and error.
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                ((ExperienceView) view).dismissLoading();
                ((ExperienceView) view).onExperienceRemoved(oldId);
            }

            @Override
            public void onErrorAction(int errorStatus) {
                ((ExperienceView) view).dismissLoading();
                if (111 == errorStatus) {
                    ((ExperienceView) view).showToast(activity.getString(R.string.http_request_error));
                }
            }
        };
        AccountApi.getInstance().postPairIds(subscriber, oldId, newId);
        addSubscription(subscriber);
    }

    /**
     * 取消喜欢工作
     */
    public void cancelLikeExperience(final int experienceId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                ((ExperienceView) view).showToast(activity.getString(R.string.operation_success));
                // The event carries the experience id so listeners outside this view learn of the
                // change.
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_LIKE_EXPERIENCE",
                        experienceId));
            }

            @Override
            public void onErrorAction(int errorStatus) {
                if (111 == errorStatus) {
                    ((ExperienceView) view).showToast(activity.getString(R.string.http_request_error));
                }
            }
        };
        AccountApi.getInstance().postRemoveById(subscriber, experienceId);
        addSubscription(subscriber);
    }

    /**
     * 喜欢工作
     */
    public void likeExperience(final int experienceId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                // The page is shown only for a non-null result, but the like event below is posted
                // either way.
                if (null != shareBean) {
                    ((ExperienceView) view).showPage(shareBean.getExp());
                }
                EventBus.post(new EventMessage("KEY_ACTION_LIKE_EXPERIENCE",
                        experienceId));
            }

            @Override
            public void onErrorAction(int errorStatus) {
                if (111 == errorStatus) {
                    ((ExperienceView) view).showToast(activity.getString(R.string.http_request_error));
                }
            }
        };
        AccountApi.getInstance().getShareCard(subscriber, experienceId);
        addSubscription(subscriber);
    }
}
