/*
 * Presents the home screen. loadHome shows the cached HomeBean at once and then refreshes it from
 * the server, and loadRecommends pages in more recommendations. The other methods send follow,
 * like, coupon and remind requests, whose results reach the view as toasts or updates and go out
 * as EventMessage posts. pageIndex and seenKeys are shared by the loading paths: a successful
 * loadHome sets pageIndex to 2 so paging can begin, and applyHomeData resets seenKeys, which
 * loadRecommends then extends so later pages drop entries already shown. Both loading paths run
 * their lists through markReadStatus before display.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.bean.HomeBean;
import com.welritor.club.bean.PromotionReadBean;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Next recommendation page to request. While it is 1, home data has not loaded from the server
     * yet, and loadRecommends only ends loading. A successful loadHome sets it to 2, and each
     * successful page adds one.
     */
    public int pageIndex = 1;
    /**
     * Keys of recommendations already shown, built as the type string followed by an id. Only the
     * keys are checked; each value just repeats its key. applyHomeData clears the map, so
     * deduplication restarts with each home load.
     */
    public HashMap<String, Object> seenKeys = new HashMap<>();

    public HomePresenter(Activity activity, HomeView view) {
        super(activity, view);
    }

    /**
     * Calls AccountApi.postCouponById with the user id; on success it toasts and posts
     * KEY_ACTION_CANCEL_FOLLOW_USER with the id. Error 111 shows the server maintenance toast, and
     * this override does nothing for other codes.
     */
    public void cancelFollowUser(final int userId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.err_server_maintain));
                }
            }

            @Override
            public void onNextAction(Object bean) {
                view.showToast(activity.getString(R.string.toast_cancel_follow_user));
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_USER", userId));
            }
        };
        AccountApi.getInstance().postCouponById(subscriber, userId);
        addSubscription(subscriber);
    }

    /**
     * Same shape as cancelFollowUser, but calls postRemoveById and posts
     * KEY_ACTION_CANCEL_LIKE_EXPERIENCE.
     */
    public void cancelLikeExperience(final int experienceId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.err_server_maintain));
                }
            }

            @Override
            public void onNextAction(Object bean) {
                view.showToast(activity.getString(R.string.toast_cancel_like_experience));
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_LIKE_EXPERIENCE", experienceId));
            }
        };
        AccountApi.getInstance().postRemoveById(subscriber, experienceId);
        addSubscription(subscriber);
    }

    /**
     * Calls ApiManager.cancelTask with the coupon id and on success posts
     * KEY_ACTION_COUPON_CANCEL_REMIND.
     */
    public void cancelCouponRemind(final int couponId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.err_server_maintain));
                }
            }

            @Override
            public void onNextAction(Object bean) {
                view.showToast(activity.getString(R.string.toast_cancel_coupon_remind));
                EventBus.post(new EventMessage("KEY_ACTION_COUPON_CANCEL_REMIND", couponId));
            }
        };
        ApiManager.getInstance().cancelTask(subscriber, couponId);
        addSubscription(subscriber);
    }

    public void remindCoupon(final int couponId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int errorCode) {
                // Error 1011 is handled exactly like success, with the same toast and
                // KEY_ACTION_COUPON_REMIND post, so the view sees no difference between the two.
                if (1011 == errorCode) {
                    view.showToast(activity.getString(R.string.toast_remind_success));
                    EventBus.post(new EventMessage("KEY_ACTION_COUPON_REMIND", couponId));
                } else if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.err_server_maintain));
                }
            }

            @Override
            public void onNextAction(Object bean) {
                view.showToast(activity.getString(R.string.toast_remind_success));
                EventBus.post(new EventMessage("KEY_ACTION_COUPON_REMIND", couponId));
            }
        };
        ApiManager.getInstance().submitAction(subscriber, couponId);
        addSubscription(subscriber);
    }

    public void followSite(final int siteId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onErrorAction(int errorCode) {
                // Error 1013 hands the site id to view.setRefreshing(true, siteId) instead of
                // showing a toast.
                if (1013 == errorCode) {
                    view.setRefreshing(true, siteId);
                } else if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.err_server_maintain));
                }
            }

            @Override
            public void onNextAction(ShareBean bean) {
                // A null bean counts as 0 experience, as in followUser.
                view.loadExpType(bean == null ? 0 : bean.getExp(), 3);
                // Two events follow, both carrying siteId: the site-specific one and
                // KEY_ACTION_FOLLOW_REFRESH, which cancelFollowSite also posts.
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_SITE", siteId));

                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", siteId));
            }
        };
        AccountApi.getInstance().getShareSite(subscriber, siteId);
        addSubscription(subscriber);
    }

    public void followUser(final int userId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onErrorAction(int errorCode) {
                // Error 1013 goes to view.setLoadMoreState(true, userId), whereas followSite sends
                // the same code to setRefreshing.
                if (1013 == errorCode) {
                    view.setLoadMoreState(true, userId);
                } else if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.err_server_maintain));
                }
            }

            @Override
            public void onNextAction(ShareBean bean) {
                // Type code 6 here; followSite passes 3, receiveCoupon 4 and likeExperience 2.
                view.loadExpType(bean == null ? 0 : bean.getExp(), 6);
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_USER", userId));
            }
        };
        AccountApi.getInstance().getShareLink(subscriber, userId);
        addSubscription(subscriber);
    }

    public void receiveCoupon(final int couponId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onErrorAction(int errorCode) {
                // Each listed code gets its own view reaction. 1009 marks the coupon as obtained
                // but reports no experience, and codes not listed fall to the empty default.
                switch (errorCode) {
                    default:
                        break;
                    case 1007:
                        view.showToast(activity.getString(R.string.toast_remind_not_in_cloud));
                        view.showCategoryTab(couponId);
                        break;
                    case 1009:
                        view.getCouponSuccess(couponId);
                        break;
                    case 1016:
                        view.showToast(activity.getString(R.string.toast_remind_failure));
                        break;
                    case 1008:
                        view.showToast(activity.getString(R.string.toast_coupons_full));
                        view.showBadge(couponId);
                        break;
                    case 111:
                        view.showToast(activity.getString(R.string.err_server_maintain));
                        break;
                }
            }

            @Override
            public void onNextAction(ShareBean bean) {
                // Marks the coupon obtained before reporting experience with type code 4.
                view.getCouponSuccess(couponId);
                view.loadExpType(bean.getExp(), 4);
            }
        };
        AccountApi.getInstance().getShareCode(subscriber, couponId);
        addSubscription(subscriber);
    }

    /**
     * Requests the next page of 20 recommendations, removes entries whose key is already in
     * seenKeys, marks read status and shows the result under the given categoryId.
     */
    public void loadRecommends(final int categoryId) {
        //pageIndex为1时首页数据尚未从服务器加载成功，直接结束加载
        if (1 == pageIndex) {
            view.loadFinish();
            return;
        }
        RxSubscriber<List<RecommendBean>> subscriber = new RxSubscriber<List<RecommendBean>>(activity) {
            @Override
            public void onNextAction(List<RecommendBean> bean) {
                // A null response becomes an empty list, so the steps below still run: pageIndex
                // still advances and an empty page is shown.
                if (bean == null) {
                    bean = new ArrayList<>();
                }
                Iterator<RecommendBean> iterator = bean.iterator();
                while (iterator.hasNext()) {
                    RecommendBean recommendBean = iterator.next();
                    // Site and user entries are always kept and never added to seenKeys.
                    if (recommendBean.isSite() || recommendBean.isUsers()) {//不参与去重
                    } else {
                        //去重：如果是专题，使用topicId作为key；如果是标签，使用tagId作为key；如果是其他类型，使用dataId作为key
                        String key = recommendBean.getType().concat(String.valueOf(recommendBean.getBody().getDataId()));
                        // Example: an entry whose getType() is "theme" with dataId 12 gets the key
                        // "theme12". A topic entry uses its topicId instead, and a tag-products
                        // entry its tagId, each still prefixed by the type string.
                        if (recommendBean.isTopic()) {
                            key = recommendBean.getType().concat(String.valueOf(recommendBean.getBody().getTopicId()));
                        } else if (recommendBean.isTagProducts()) {
                            key = recommendBean.getType().concat(String.valueOf(recommendBean.getBody().getTagId()));
                        }
                        // A key already seen on the home page or an earlier page removes the entry
                        // from this page's list in place; otherwise the key is recorded so later
                        // pages drop it.
                        if (seenKeys.containsKey(key)) {
                            iterator.remove();
                        } else {
                            seenKeys.put(key, key);
                        }
                    }

                }
                view.loadFinish();
                // pageIndex advances only here, on success. On error it stays the same, so the
                // next call requests the same page again.
                pageIndex++;
                view.showRecommend(categoryId, markReadStatus(bean));
            }

            @Override
            public void onErrorAction(int errorCode) {
                view.loadFinish();
            }
        };
        ApiManager.getInstance().getRecommendList(subscriber, pageIndex, 20);
        addSubscription(subscriber);
    }

    /**
     * Fetches group-buy data for a site and writes the requested siteId into the response bean
     * before showing it. No onErrorAction is overridden here.
     */
    public void loadGroupBuySite(final int siteId) {
        RxSubscriber<GroupBuySiteBaseBean> subscriber = new RxSubscriber<GroupBuySiteBaseBean>(activity) {
            @Override
            public void onNextAction(GroupBuySiteBaseBean bean) {
                bean.setSiteId(siteId);
                view.showGroupBuySite(bean);
            }
        };
        AccountApi.getInstance().getGroupBuySite(subscriber, siteId);
        addSubscription(subscriber);
    }

    public void likeExperience(final int experienceId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.err_server_maintain));
                }
            }

            @Override
            public void onNextAction(ShareBean bean) {
                // Experience is reported only for a non-null response, but the like event is
                // posted either way.
                if (bean != null) {
                    view.loadExpType(bean.getExp(), 2);
                }
                EventBus.post(new EventMessage("KEY_ACTION_LIKE_EXPERIENCE", experienceId));
            }
        };
        AccountApi.getInstance().getShareCard(subscriber, experienceId);
        addSubscription(subscriber);
    }

    /**
     * Shows cached home data first; unless loadedFromCache is true, it then requests page 1 with
     * 20 items from the server. The cache lives in preferences under the HomeBean class name.
     */
    public void loadHome(boolean loadedFromCache) {
        // If this yields null, applyHomeData below only clears seenKeys.
        final HomeBean cachedBean = (HomeBean)PreferenceUtils.get(HomeBean.class.getName(), HomeBean.class);
        //展示缓存数据
        applyHomeData(cachedBean);
        //只展示缓存数据，不请求服务器
        if (loadedFromCache) {
            return;
        }

        RxSubscriber<HomeBean> subscriber = new RxSubscriber<HomeBean>(activity) {
            @Override
            public void onNextAction(HomeBean bean) {
                //仅当数据改变时才更新UI
                if (cachedBean == null || !cachedBean.equals(bean)) {
                    // Uses HomeBean.equals. A null cachedBean always counts as changed, so the
                    // server data is applied and cached.
                    Logger.log("not common data");
                    applyHomeData(bean);
                    //缓存服务器数据
                    PreferenceUtils.put(HomeBean.class.getName(), bean);
                } else {
                    Logger.log("common data");
                }
                // Set even when the data is unchanged, so paging through loadRecommends starts at
                // page 2 after any successful load. The error path leaves pageIndex as it was.
                pageIndex = 2;
                //无论数据是否有变化，都停止刷新动画
                view.loadFinish();
            }

            @Override
            public void onErrorAction(int errorCode) {
                view.loadFinish();
                view.showError();
            }
        };
        ApiManager.getInstance().getHome(subscriber, 1, 20);
        addSubscription(subscriber);
    }

    /**
     * Clears seenKeys before anything else, so every call, even with a null bean, restarts
     * deduplication. Duplicates are removed in place from the bean's own recommends list, which is
     * shown under category id 100.
     */
    public final void applyHomeData(HomeBean bean) {
        seenKeys.clear();
        if (bean == null) return;
        view.showTodayRecommend(bean.getRecommendToday());
        view.showNotices(bean.getBulletins());
        view.showMarketAdvert(bean.getFloatBall());
        view.showMarketAdverts(bean.getAdvertisements());
        view.showMenuIcons(bean.getHomeMenuIcons());
        view.showMarketAdvertBanner(bean.getCapsule());
        List<RecommendBean> allBean = bean.getRecommends();
        Iterator<RecommendBean> iterator = allBean.iterator();
        while (iterator.hasNext()) {
            RecommendBean recommendBean = iterator.next();
            // Only site entries skip deduplication here; loadRecommends also skips user entries.
            if (recommendBean.isSite()) {//不参与去重

            } else {
                //去重：如果是专题，使用topicId作为key；如果是标签，使用tagId作为key；如果是其他类型，使用dataId作为key
                String key = recommendBean.getType().concat(String.valueOf(recommendBean.getBody().getDataId()));
                if (recommendBean.isTopic()) {
                    key = recommendBean.getType().concat(String.valueOf(recommendBean.getBody().getTopicId()));
                } else if (recommendBean.isTagProducts()) {
                    key = recommendBean.getType().concat(String.valueOf(recommendBean.getBody().getTagId()));
                }
                if (seenKeys.containsKey(key)) {
                    iterator.remove();
                } else {
                    seenKeys.put(key, key);
                }
            }

        }
        view.showRecommend(100, markReadStatus(allBean));
    }

    /**
     * Calls postEnableById with the site id. On success it toasts and posts both
     * KEY_ACTION_CANCEL_FOLLOW_SITE and KEY_ACTION_FOLLOW_REFRESH, matching the pair posted by
     * followSite.
     */
    public void cancelFollowSite(final int siteId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.err_server_maintain));
                }
            }

            @Override
            public void onNextAction(Object bean) {
                view.showToast(activity.getString(R.string.toast_cancel_follow_site));
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_SITE", siteId));

                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", siteId));
            }
        };
        AccountApi.getInstance().postEnableById(subscriber, siteId);
        addSubscription(subscriber);
    }

    /**
     * 读取本地数据库记录，并在对应的轮播图或图鉴上打上已读标记
     */
    public final List<RecommendBean> markReadStatus(List<RecommendBean> bannerBeans) {
        // Each entry gets a DatabaseHelper lookup on DATA_ID and TYPE, with the id chosen by kind:
        // topicId for topics, tagId for tag products, and dataId for promotions, themes and
        // experiences. The list is changed in place and the same instance is returned.
        for (RecommendBean bean : bannerBeans) {
            PromotionReadBean readBean = null;
            if (bean.isPromotion()) {//区分广告已读与未读的状态
                readBean = DatabaseHelper.query(PromotionReadBean.class, "DATA_ID = ? AND TYPE = ?",
                        new String[]{String.valueOf(bean.getBody().getDataId()), "promotion"});
            } else if (bean.isTopic()) {//区分专题已读与未读的状态
                readBean = DatabaseHelper.query(PromotionReadBean.class, "DATA_ID = ? AND TYPE = ?",
                        new String[]{String.valueOf(bean.getBody().getTopicId()), "topic"});
            } else if (bean.isTheme()) {//为图鉴记录已经阅读的状态
                readBean = DatabaseHelper.query(PromotionReadBean.class, "DATA_ID = ? AND TYPE = ?",
                        new String[]{String.valueOf(bean.getBody().getDataId()), "theme"});
            } else if (bean.isExperience()) {//为小清单记录已经阅读的状态
                readBean = DatabaseHelper.query(PromotionReadBean.class, "DATA_ID = ? AND TYPE = ?",
                        new String[]{String.valueOf(bean.getBody().getDataId()), "experience"});
            } else if(bean.isTagProducts()) {//为标签型商品列表记录已经阅读的状态
                readBean = DatabaseHelper.query(PromotionReadBean.class, "DATA_ID = ? AND TYPE = ?",
                        new String[]{String.valueOf(bean.getBody().getTagId()), "tagProducts"});
            }

            // A matching row sets hasRead to 1. No row, or an entry of none of the five kinds,
            // sets 0, so every entry's flag is rewritten.
            if (readBean != null) {
                bean.getBody().setHasRead(1);
            } else {
                bean.getBody().setHasRead(0);
            }
        }

        return bannerBeans;
    }
}
