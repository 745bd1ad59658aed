/*
 * Presenter for a goods detail screen that turns user actions (reporting, deleting, favoriting and
 * publishing comments, liking experiences, following sites, collecting goods, stock alerts and
 * share reports) into API calls and sends each result back to a DetailGoodsView. Each action
 * method first passes any input check it has, then builds an RxSubscriber bound to the activity,
 * hands it to a singleton API object and registers it through addSubscription from the base
 * presenter. Successful like, follow, collect and cancel actions also post an EventMessage on
 * EventBus carrying the target id. The page field orders loading: loadGoodsDetail must succeed
 * before loadExperiences requests anything.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailGoodsBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ExperiencePresenter2 extends BasePresenter4<DetailGoodsView> {

    /**
     * Next experiences page to request. A value of 1 means the goods detail has not loaded yet, so
     * loadExperiences makes no request. loadGoodsDetail sets it to 2 on success, and each
     * successful experiences load adds 1: for example, 2 requests page 2 of size 20 and then
     * becomes 3. Failed loads leave it unchanged, so the same page is asked for again.
     */
    public int page = 1;

    public ExperiencePresenter2(Activity activity, DetailGoodsView view) {
        super(activity, view);
    }

    // 举报评论
    public void reportComment(int targetId, String msg, int type) {
        // Only a success or failure toast is shown; no view state changes. The API call receives
        // type before msg, the reverse of this method's parameter order.
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onNextAction(Object obj) {
                mView.showToast(mActivity.getString(R.string.report_succeed));
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.showToast(mActivity.getString(R.string.report_fail));
            }
        };
        CommentApi.getInstance().reportComment(subscriber, targetId, type, msg);
        addSubscription(subscriber);
    }

    /**
     * 删除评论
     */
    public void deleteComment(final int commentId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onNextAction(Object obj) {
                mView.showToast(mActivity.getString(R.string.delete_comment_success));
                // The id captured by the final parameter is handed back so the view knows which
                // comment was deleted.
                mView.deleteCommentSuccess(commentId);
            }

            @Override
            public void onErrorAction(int errorCode) {
                super.onErrorAction(errorCode);
                mView.showToast(mActivity.getString(R.string.delete_comment_fail));
            }
        };
        CommentApi.getInstance().deleteComment(subscriber, commentId);
        addSubscription(subscriber);
    }

    public void likeExperience(final int expId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                // A null response counts as 0 experience. The second loadExpType argument differs
                // by action: 2 here and in favoriteComment, 3 in followSite and 1 in
                // publishComment.
                mView.loadExpType(shareBean == null ? 0 : shareBean.getExp(), 2);
                EventBus.post(new EventMessage("KEY_ACTION_LIKE_EXPERIENCE", expId));
            }

            @Override
            public void onErrorAction(int errorCode) {
                // Only error code 111 produces a toast; all other failures leave the view
                // untouched.
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.unknown_error_retry));
                }
            }
        };
        AccountApi.getInstance().likeExperience(subscriber, expId);
        addSubscription(subscriber);
    }

    public void followSite(final int siteId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                mView.loadExpType(shareBean == null ? 0 : shareBean.getExp(), 3);
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_SITE", siteId));
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", siteId));
            }

            @Override
            public void onErrorAction(int errorCode) {
                // Error 1013 posts the same two events as a success but skips loadExpType, so
                // listeners still receive the follow notifications.
                if (1013 == errorCode) {
                    EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_SITE", siteId));
                    EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", siteId));
                } else if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.unknown_error_retry));
                }
            }
        };
        AccountApi.getInstance().followSite(subscriber, siteId);
        addSubscription(subscriber);
    }

    /**
     * 加载商品详情
     */
    public void loadGoodsDetail(int goodsId) {
        // An id of 0 returns before any request is made, and also without calling loadFinish.
        if (0 == goodsId) {
            return;
        }
        RxSubscriber<DetailGoodsBean> subscriber = new RxSubscriber<DetailGoodsBean>(mActivity) {

            @Override
            public void onNextAction(DetailGoodsBean detailGoodsBean) {
                // Setting page to 2 unlocks loadExperiences, which returns early while page is 1.
                page = 2;
                mView.loadFinish();
                mView.update(detailGoodsBean);
            }

            @Override
            public void onErrorAction(int errorCode) {
                // loadFinish runs for every error. Code 111 then shows the error view, and 404
                // shows the goods-removed toast and finishes the activity; other codes do nothing
                // more.
                mView.loadFinish();
                if (111 == errorCode) {
                    mView.showError();
                } else if (404 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.goods_removed));
                    mActivity.finish();
                }
            }
        };
        ContentService.getInstance().loadGoodsDetail(subscriber, goodsId);
        addSubscription(subscriber);
    }

    /**
     * 加载商品晒图
     */
    public void loadExperiences(int goodsId) {
        // Until the detail has loaded, only the loading state is ended and no request is made.
        if (1 == page) {
            mView.loadFinish();
            return;
        }
        RxSubscriber<List<ExperienceBean>> subscriber = new RxSubscriber<List<ExperienceBean>>(mActivity) {
            @Override
            public void onNextAction(List<ExperienceBean> expBeans) {
                // A null list is replaced by an empty one, so updateExperiences never receives
                // null.
                if (null == expBeans) {
                    expBeans = new ArrayList<>();
                }
                mView.loadFinish();
                // page advances only on success, and before the view update.
                page++;
                mView.updateExperiences(101, expBeans);
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.loadFinish();
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.unknown_error_retry));
                }
            }
        };
        // Asks for the current page with a page size of 20.
        ContentService.getInstance().loadGoodsExperiences(subscriber, goodsId, page, 20);
        addSubscription(subscriber);
    }

    /**
     * 点赞评论
     */
    public void favoriteComment(final int commentId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                mView.loadExpType(shareBean == null ? 0 : shareBean.getExp(), 2);
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.showToast(mActivity.getString(R.string.fav_fail));
                // After the failure toast, the view is told which comment's favorite click failed.
                mView.commentFavClickFailed(commentId);
            }
        };
        CommentApi.getInstance().favoriteComment(subscriber, commentId);
        addSubscription(subscriber);
    }

    public void publishComment(final int commodityId, final int score, final String content) {
        // Empty content returns before showLoading, so no loading indicator is left open.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        // This showLoading is matched by dismissLoading in both the success and the error
        // callback.
        mView.showLoading();
        RxSubscriber<BuyExpCommentBean> subscriber = new RxSubscriber<BuyExpCommentBean>(mActivity) {
            @Override
            public void onNextAction(BuyExpCommentBean commentBean) {
                mView.dismissLoading();
                // A null response is treated as a failed publish and shows the generic failure
                // toast.
                if (commentBean != null) {
                    mView.loadExpType(commentBean.getExp(), 1);
                    // The returned bean is completed locally before it goes to the view with the
                    // score: the avatar and nickname come from the current user when
                    // getCurrentUser returns one, and the creation time and content come from the
                    // local clock in milliseconds and the submitted text.
                    UserBean userBean = UserManager.getCurrentUser();
                    if (userBean != null) {
                        commentBean.setUserAvatar(userBean.getAvatar());
                        commentBean.setUsername(userBean.getNickname());
                    }
                    commentBean.setCreatedAt(System.currentTimeMillis());
                    commentBean.setContent(content);
                    mView.publishCommentSuccess(score, commentBean);
                } else {
                    mView.showToast(mActivity.getString(R.string.publish_failed));
                }
            }

            @Override
            public void onErrorAction(int errorCode, BuyExpCommentBean commentBean) {
                mView.dismissLoading();
                // Error 1027 builds its message from the prefix string, the formatted getExpiredAt
                // of the error bean and the suffix string. Any other code shows the generic
                // publish failure.
                if (errorCode == 1027) {
                    mView.showToast(mActivity.getString(R.string.comment_publish_duration_error_prefix).concat(DateUtils.formatDate(commentBean.getExpiredAt())).concat(mActivity.getString(R.string.comment_publish_duration_error_suffix)));
                } else {
                    mView.showToast(mActivity.getString(R.string.publish_failed));
                }
            }
        };
        CommentApi.getInstance().publishComment(subscriber, commodityId, 5, score, content);
        addSubscription(subscriber);
    }

    /**
     * 收藏商品
     */
    public void collectGoods(final int goodsId, final boolean needCheckStock) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                mView.updateCollect(true, needCheckStock,
                        shareBean == null ? 0 : shareBean.getExp());
                EventBus.post(new EventMessage("KEY_ACTION_COLLECT_GOODS", goodsId));
            }

            @Override
            public void onErrorAction(int errorCode) {
                // Error 1012 is handled like a success for listeners and posts the collect event,
                // but it passes -1 to updateCollect instead of an experience value.
                if (1012 == errorCode) {
                    EventBus.post(new EventMessage("KEY_ACTION_COLLECT_GOODS", goodsId));
                    mView.updateCollect(true, needCheckStock, -1);
                } else if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.unknown_error_retry));
                }
            }
        };
        AccountApi.getInstance().collect(subscriber, goodsId, 3);
        addSubscription(subscriber);
    }

    /**
     * 取消收藏商品
     */
    public void cancelCollectGoods(final int goodsId, final boolean needCheckStock) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.unknown_error_retry));
                }
            }

            @Override
            public void onNextAction(Object object) {
                // Cancellation passes -2 as the third updateCollect argument, distinct from
                // collect's experience value and from the -1 used for error 1012.
                mView.updateCollect(false, needCheckStock, -2);
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_COLLECT_GOODS", goodsId));
            }
        };
        AccountApi.getInstance().cancelCollect(subscriber, goodsId, 3);
        addSubscription(subscriber);
    }

    /**
     * 取消关注商品销售点
     */
    public void cancelFollowSite(final int siteId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.unknown_error_retry));
                }
            }

            @Override
            public void onNextAction(Object object) {
                mView.showToast(mActivity.getString(R.string.cancel_follow_site_success));
                // Posts a cancel event and also the same refresh event that followSite posts.
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_SITE", siteId));
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", siteId));
            }
        };
        AccountApi.getInstance().cancelFollowSite(subscriber, siteId);
        addSubscription(subscriber);
    }

    /**
     * 取消点赞晒单
     */
    public void cancelLikeExperience(final int expId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int errorCode) {
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.unknown_error_retry));
                }
            }

            @Override
            public void onNextAction(Object object) {
                mView.showToast(mActivity.getString(R.string.cancel_like_success));
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_LIKE_EXPERIENCE", expId));
            }
        };
        AccountApi.getInstance().cancelLikeExperience(subscriber, expId);
        addSubscription(subscriber);
    }

    /**
     * needCheckStock matters only on failure, where it is handed back with the error code to
     * alertStockFail. stockId is the value sent to alertStock.
     */
    public void checkStock(final boolean needCheckStock, int stockId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onNextAction(Object response) {
                mView.alertStock();
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.alertStockFail(needCheckStock, errorCode);
            }
        };
        AccountApi.getInstance().alertStock(subscriber, stockId);
        addSubscription(subscriber);
    }

    /** Reports a finished share of the goods; the experience it earns goes to shareExp. */
    public void reportShare(int goodsId, String url, int type) {
        // Only the success callback is overridden, so failures get the RxSubscriber defaults. A
        // null response reports 0.
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                mView.shareExp(shareBean == null ? 0 : shareBean.getExp());
            }
        };
        AccountApi.getInstance().shareSite(subscriber, goodsId, url, type);
        addSubscription(subscriber);
    }
}
