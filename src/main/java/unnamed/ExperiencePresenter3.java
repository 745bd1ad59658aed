/*
 * Presenter for a user home screen and its experience list. It sends requests through AccountApi
 * and CommentApi, wraps each reply in an RxSubscriber registered with addSubscription, and passes
 * results or error toasts to the UserHomeView. Paging shares pageIndex: loadExperiences fetches
 * nothing until a loadUserHome success moves pageIndex past 1. Each later successful page load
 * advances it again. Like, unlike, delete and template lookups act on one experience id and leave
 * pageIndex alone.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.UserHomeBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ExperiencePresenter3 extends BasePresenter<UserHomeView>{

    /**
     * Next page number to request; it starts at 1, and a successful loadUserHome moves it to 2
     * because that reply already supplies the initial experiences.
     */
    public int pageIndex = 1;

    public ExperiencePresenter3(Activity activity, UserHomeView view) {
        super(activity, view);
    }

    /**
     * 加载用户主页信息
     */
    public void loadUserHome() {
        // Resetting first means a failed reload leaves paging blocked at 1 until a home load
        // succeeds.
        pageIndex = 1;
        RxSubscriber<UserHomeBean> subscriber = new RxSubscriber<UserHomeBean>(activity) {
            @Override
            public void onNextAction(UserHomeBean userHomeBean) {
                pageIndex++;
                ExperiencePresenter3.this.view.loadFinish();
                ExperiencePresenter3.this.view.showUserHome(userHomeBean);
                // Tag 100 marks this list as coming from the home load; loadExperiences passes 101
                // for its pages.
                ExperiencePresenter3.this.view.updateExperiences(100, userHomeBean.getPageData().getExperiences());
            }

            @Override
            public void onError(Throwable e) {
                ExperiencePresenter3.this.view.loadFinish();
                ExperiencePresenter3.this.view.showToast(activity.getString(R.string.error_net_off));
            }
        };
        AccountApi.getInstance().getUserHomeSelf(subscriber);
        addSubscription(subscriber);
    }

    /**
     * 加载用户经验列表
     */
    public void loadExperiences(int uid) {
        // page 1 means the list has not been loaded yet, so there is nothing more to fetch
        if (1 == pageIndex) {
            view.loadFinish();
        } else {
            RxSubscriber<List<ExperienceBean>> subscriber = new RxSubscriber<List<ExperienceBean>>(activity) {
                @Override
                public void onNextAction(List<ExperienceBean> datas) {
                    // A null reply becomes an empty list, so the view always gets a list and
                    // pageIndex still advances.
                    if (null == datas) {
                        datas = new ArrayList<>();
                    }
                    view.loadFinish();
                    pageIndex++;
                    view.updateExperiences(101, datas);
                }

                @Override
                public void onErrorAction(int code) {
                    view.loadFinish();
                    // Only code 111 shows the network toast; any other failure just ends the
                    // loading state.
                    if (111 == code) {
                        ExperiencePresenter3.this.view.showToast(ExperiencePresenter3.this.activity.getString(R.string.error_net_off));
                    }
                }
            };
            // Pages hold 20 items. For example, right after a home load pageIndex is 2, so page 2
            // is requested, and success moves pageIndex to 3.
            AccountApi.getInstance().getExperienceList(subscriber, uid, pageIndex, 20);
            addSubscription(subscriber);
        }
    }

    /**
     * 删除经验
     */
    public void removeExperience(final int eid) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.layout_exp_delete));
                view.removeExperience(eid);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Code 1033 reloads the whole home, which resets pageIndex to 1; the
                // delete-failure toast is shown whatever the code.
                if (1033 == code) {
                    loadUserHome();
                }
                view.showToast(activity.getString(R.string.tip_err_delete_phase));
            }
        };
        CommentApi.getInstance().removeExperience(subscriber, eid);
        addSubscription(subscriber);
    }

    /**
     * 赞经验
     */
    public void likeExperience(final int eid) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                // A null reply is reported as 0; the second argument is always 2 here.
                view.loadExpType(null == shareBean ? 0 : shareBean.getExp(), 2);
                // The event carries eid so other subscribers can update the same experience.
                EventBusUtil.post(new EventMessage("KEY_ACTION_LIKE_EXPERIENCE", eid));
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_net_off));
                }
            }
        };
        AccountApi.getInstance().getShareCard(subscriber, eid);
        addSubscription(subscriber);
    }

    /**
     * 取消赞经验
     */
    public void cancelLikeExperience(final int eid) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.showToast(activity.getString(R.string.toast_exp_unlike));
                // Mirrors the like event under its own key, again carrying eid.
                EventBusUtil.post(new EventMessage("KEY_ACTION_CANCEL_LIKE_EXPERIENCE", eid));
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_net_off));
                }
            }
        };
        AccountApi.getInstance().postRemoveById(subscriber, eid);
        addSubscription(subscriber);
    }

    /**
     * 获取晒货订单模板，进入编辑或者展示
     */
    public void loadShareBuyTemplate(final int eid) {
        view.showLoading();
        RxSubscriber<EditShareBuyExpBean> subscriber = new RxSubscriber<EditShareBuyExpBean>(activity) {
            @Override
            public void onNextAction(EditShareBuyExpBean editShareBuyExpBean) {
                view.dismissLoading();
                if (null == editShareBuyExpBean) {
                    // With no reply body the loading spinner is already dismissed and no screen
                    // opens.
                    return;
                }
                // Only the exact template value "view" opens the detail page by eid; any other
                // value, including null, opens the editor with the full bean.
                if ("view".equals(editShareBuyExpBean.getTemplate())) {
                    view.openExperienceDetail(eid);
                } else {
                    view.openShareBuyEdit(editShareBuyExpBean);
                }
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_net_off));
                }
            }
        };
        CommentApi.getInstance().getShareBuyTemplate(subscriber, eid);
        addSubscription(subscriber);
    }

}
