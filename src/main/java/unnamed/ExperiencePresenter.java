/*
 * Loads paged lists of experience posts and sends like, unlike, follow and unfollow requests,
 * pushing each result to its ExperienceView. Every request is wrapped in an RxSubscriber bound to
 * the activity and registered through addSubscriber or addSubscription from BasePresenter. The
 * three list loaders share the page counter: type 100 resets it to 1, type 101 continues and is
 * refused while page is still 1, and each successful response increments it. After a successful
 * like, unlike, follow or unfollow, a keyed event carrying the id is posted on EventBus.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpThemeBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ExperienceListBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Desc： 体验贴子列表的 P</p>
 */
public class ExperiencePresenter extends BasePresenter<ExperienceView> {

    /**
     * Set by loadExperiences after each response: true when the returned page held fewer than 20
     * posts, false otherwise; it is read only there, when type 100 decides whether to reset page.
     */
    public boolean noMore = false;

    /**
     * Next page number to request, 1-based and shared by loadExperience, loadExperiences and
     * loadAllExperiences; it advances only in onNextAction, so a failed request leaves it in place
     * and the same page is asked for again.
     */
    public int page = 1;

    public ExperiencePresenter(Activity activity, ExperienceView experienceView) {
        super(activity, experienceView);
    }

    /**
     * Fetches one page of 20 posts for tab, and a tab of 0 issues no request. Example: after a 100
     * call page is 1, the success moves it to 2, so a following 101 call asks for page 2.
     */
    public void loadExperience(int listType, int tab) {
        if (tab == 0) {
            return;
        }
        // 101 loads the next page, 100 reloads from the first page
        if (101 == listType && 1 == page) {
            // With no first page loaded there is nothing to continue, and unlike
            // loadAllExperiences the view is not told that loading ended.
            return;
        }
        if (100 == listType) {
            page = 1;
        }
        RxSubscriber<List<ExperienceBean>> subscriber = new RxSubscriber<List<ExperienceBean>>(activity) {
            @Override
            public void onNextAction(List<ExperienceBean> value) {
                // A null result becomes an empty list so showExperiences never receives null; page
                // still advances.
                if (null == value) {
                    value = new ArrayList<>();
                }
                page++;
                view.showExperiences(listType, value);
            }

            @Override
            public void onErrorAction(int status) {
                // The base class handles the status first, then the view shows its load error.
                super.onErrorAction(status);
                view.showLoadError();
            }
        };
        SiteRepository.getInstance().fetchExperiences(subscriber, tab, page, 20);
        addSubscriber(subscriber);
    }

    /**
     * Sends the like through AccountApi.getShareCard; on success the view receives getExp only
     * when a body came back, while the event is posted in both cases.
     */
    public void likeExperience(int id) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean value) {
                if (null != value) {
                    view.updateExperience(value.getExp());
                }
                EventBus.post(new ActionEvent("KEY_ACTION_LIKE_EXPERIENCE", id));
            }

            @Override
            public void onErrorAction(int status) {
                // Only status 111 gets a reaction, a toast with the sylogin_text string; every
                // other status is ignored with no message.
                switch (status) {
                    case 111:
                        view.showToast(activity.getString(R.string.sylogin_text));
                        break;
                    default:
                        break;
                }
            }
        };
        AccountApi.getInstance().getShareCard(subscriber, id);
        addSubscriber(subscriber);
    }

    /**
     * Removes the like through postRemoveById; cancelLikeExperience does the same but posts an
     * EventMessage instead of an ActionEvent and registers through addSubscription.
     */
    public void cancelLike(int id) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int status) {
                switch (status) {
                    case 111:
                        view.showToast(activity.getString(R.string.sylogin_text));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNextAction(Object value) {
                view.showToast(activity.getString(R.string.experience_toast));
                EventBus.post(new ActionEvent("KEY_ACTION_CANCEL_LIKE_EXPERIENCE", id));
            }
        };
        AccountApi.getInstance().postRemoveById(subscriber, id);
        addSubscriber(subscriber);
    }

    /**
     * Loads a page of 20 posts for typeId and hands the whole ExperienceListBean to the view with
     * type and typeId; loadFinish is called on both success and error so the view always hears
     * that the request ended.
     */
    public void loadExperiences(boolean refresh, final int type, final int typeId) {
        // type 101 on the first page: nothing to load
        if (101 == type && 1 == page) {
            view.loadFinish();
            return;
        }
        // type 100 starts again from the first page unless refreshing while more pages remain
        if (100 == type) {
            // With refresh true and noMore false, page keeps its current value, so the request
            // asks for the page after the last one loaded; in every other case it goes back to 1.
            if (refresh && !noMore) {

            } else {
                page = 1;
            }
        }
        // 获取体验贴
        RxSubscriber<ExperienceListBean> experiencesSubscriber = new RxSubscriber<ExperienceListBean>(activity) {
            @Override
            public void onNextAction(ExperienceListBean experienceListBean) {
                page++;
                view.loadFinish();
                view.showExperiences(type, typeId, experienceListBean);
                // getExperiences() must be non-null here or this check throws. Example: a response
                // with 12 posts sets noMore to true, one with exactly 20 sets it to false.
                if (experienceListBean.getExperiences().size() < 20) {
                    noMore = true;
                } else {
                    noMore = false;
                }
            }

            @Override
            public void onErrorAction(int code) {
                view.showError();
                view.loadFinish();
            }
        };
        ContentService.getInstance().getExperienceList(experiencesSubscriber, typeId, page, 20);
        addSubscription(experiencesSubscriber);
    }

    /**
     * Follows userId via getShareLink; success passes getExp (0 when the body is null) and the
     * fixed 6 to loadExpType, then posts the follow event. Error 1013 asks the view to offer a
     * retry for this user, 111 shows the login toast, and any other code is ignored.
     */
    public void followUser(final int userId) {
        RxSubscriber<ShareBean> followSubscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                view.loadExpType(null == shareBean ? 0 : shareBean.getExp(), 6);
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_USER", userId));
            }

            @Override
            public void onErrorAction(int errorCode) {
                if (1013 == errorCode) {
                    view.showFollowRetry(true, userId);
                } else if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };
        AccountApi.getInstance().getShareLink(followSubscriber, userId);
        addSubscription(followSubscriber);
    }

    /**
     * Unfollows through deleteById; success shows cancel_follow_success and posts the cancel
     * event, and only error 111 produces a toast.
     */
    public void cancelFollowUser(final int userId) {
        RxSubscriber<Object> cancelFollowSubscriber = new RxSubscriber<Object>(activity) {

            @Override
            public void onNextAction(Object data) {
                view.showToast(activity.getString(R.string.cancel_follow_success));
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_USER", userId));
            }

            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };

        AccountApi.getInstance().deleteById(cancelFollowSubscriber, userId);
        addSubscription(cancelFollowSubscriber);
    }

    public void cancelLikeExperience(final int experienceId) {
        RxSubscriber<Object> cancelLikeSubscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object object) {
                view.showToast(activity.getString(R.string.experience_toast));
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_LIKE_EXPERIENCE", experienceId));
            }

            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.sylogin_text));
                }
            }
        };
        AccountApi.getInstance().postRemoveById(cancelLikeSubscriber, experienceId);
        addSubscription(cancelLikeSubscriber);
    }

    /**
     * The found page of another version: its theme banners, then the first page of all posts.
     */
    public void refresh() {
        // The theme request and the first page load below run independently of each other; a null
        // theme list is replaced by an empty one.
        RxSubscriber<List<BuyExpThemeBean>> themeSubscriber = new RxSubscriber<List<BuyExpThemeBean>>(activity) {
            @Override
            public void onNextAction(List<BuyExpThemeBean> themes) {
                view.updateThemes(null == themes ? new ArrayList<>() : themes);
            }
        };
        CommentApi.getInstance().getBuyExpThemes(themeSubscriber, 1, 20);
        addSubscription(themeSubscriber);
        // Type 100 resets page to 1 before fetching, so the list always restarts here.
        loadAllExperiences(100);
    }

    public void loadMore() {
        // Continues with the next page; if no first page has been loaded yet it only calls
        // loadFinish and returns.
        loadAllExperiences(101);
    }

    /**
     * A page of 20 of all posts; 100 starts from the first page, 101 goes on (nothing before a
     * first page).
     */
    public final void loadAllExperiences(final int type) {
        if (101 == type && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == type) {
            page = 1;
        }
        RxSubscriber<ExperienceListBean> subscriber = new RxSubscriber<ExperienceListBean>(activity) {
            @Override
            public void onNextAction(ExperienceListBean experienceListBean) {
                page++;
                view.loadFinish();
                view.updateExperiences(type, experienceListBean.getExperiences());
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };
        // typeId 0 is sent here, unlike loadExperiences which forwards the caller's id.
        ContentService.getInstance().getExperienceList(subscriber, 0, page, 20);
        addSubscription(subscriber);
    }
}
