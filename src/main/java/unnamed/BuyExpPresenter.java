/*
 * Drives a purchasable experience's detail page. Each public method sends one request through
 * CommentApi or AccountApi with an RxSubscriber bound to the activity, then registers that
 * subscriber with addSubscription. Callbacks report back only through the view in mPresenter: they
 * toggle loading state, show string-resource toasts, and pass the experience amount from a
 * ShareBean or comment bean to loadExpType, updateCollect or shareExp. Several actions also post
 * an EventMessage, keyed by a string and the affected id, on EventBus. Every AccountApi action
 * except shareSuccess adds a string_token_id_null toast when the error code is 111.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailBuyExpBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

public class BuyExpPresenter extends BasePresenter4<BuyExpView3> {

    /** The view, under the name the actions use. */
    public BuyExpView3 mPresenter;

    public BuyExpPresenter(Activity activity, BuyExpView3 view) {
        super(activity, view);
        // Keeps the view in a public field as well as handing it to the base class; every callback
        // below calls the view through this field.
        mPresenter = view;
    }

    /**
     * 发表回复
     */
    public void publishComment(final int experienceId, final int commentId, final String content) {

        // Content that StringUtils.isEmpty rejects returns at once, before showLoading, so no
        // request is sent and no loading state is left open.
        if (StringUtils.isEmpty(content)) return;

        mPresenter.showLoading();

        RxSubscriber<BuyExpCommentBean> subscriber = new RxSubscriber<BuyExpCommentBean>(mActivity) {
            @Override
            public void onNextAction(BuyExpCommentBean buyExpCommentBean) {
                // Both callbacks call dismissLoading and loadFinish first, so the loading opened
                // above is closed whatever the outcome.
                mPresenter.dismissLoading();
                mPresenter.loadFinish();
                if (null != buyExpCommentBean) {
                    mPresenter.loadExpType(buyExpCommentBean.getExp(), 1);
                    // The returned bean is filled in locally before it reaches the view: avatar
                    // and nickname come from the logged-in user (left as returned when there is
                    // none), the creation time from the device clock, and the content from the
                    // text that was sent.
                    UserBean loginUserBean = UserManager.getLoginUser();
                    if (null != loginUserBean) {
                        buyExpCommentBean.setUserAvatar(loginUserBean.getAvatar());
                        buyExpCommentBean.setUsername(loginUserBean.getNickname());
                    }
                    buyExpCommentBean.setCreatedAt(System.currentTimeMillis());
                    buyExpCommentBean.setContent(content);
                    mPresenter.publishCommentSuccess(commentId, buyExpCommentBean);
                } else {
                    // 发表失败
                    mPresenter.showToast(mActivity.getString(R.string.string_publish_failed));
                }
            }

            /**
             * 错误回调
             */
            @Override
            public void onErrorAction(int code, BuyExpCommentBean buyExpCommentBean) {
                mPresenter.dismissLoading();
                mPresenter.loadFinish();
                // Only code 1027 reads the error bean. Its toast is the prefix string, then
                // DateUtils.formatDate(expiredAt), then the suffix string. Every other code shows
                // the generic publish-failed toast.
                if (code == 1027) {
                    long expiredAt = buyExpCommentBean.getExpiredAt();
                    mPresenter.showToast(mActivity.getString(R.string.string_text_limit_prefix).concat(DateUtils.formatDate(expiredAt)).concat(mActivity.getString(R.string.string_text_limit_last)));
                } else {
                    //发表失败
                    mPresenter.showToast(mActivity.getString(R.string.string_publish_failed));
                }
            }
        };
        // The literal 3 is sent alongside the ids; commentId goes out unchanged and is handed back
        // to the view through publishCommentSuccess.
        CommentApi.getInstance().publishComment(subscriber, experienceId, 3, commentId, content);
        addSubscription(subscriber);
    }

    /**
     * 举报
     */
    public void reportComment(final int cacheId, String reason, int type) {
        // A report shows no loading indicator; both outcomes call loadFinish and then show a
        // success or failure toast.
        RxSubscriber<Object> rxSubscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                mPresenter.loadFinish();
                mPresenter.showToast(mActivity.getString(R.string.string_report_failed));
            }

            @Override
            public void onNextAction(Object object) {
                mPresenter.loadFinish();
                mPresenter.showToast(mActivity.getString(R.string.string_report_success));
            }
        };
        // The API takes type before reason, the reverse of this method's parameter order.
        CommentApi.getInstance().report(rxSubscriber, cacheId, type, reason);
        addSubscription(rxSubscriber);
    }

    /**
     * 删除评论
     */
    public void deleteComment(final int commentId) {
        // Deleting a comment shows no loading indicator; only the success path calls
        // deleteCommentSuccess with the id, after the toast.
        RxSubscriber<Object> rxSubscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                mPresenter.showToast(mActivity.getString(R.string.string_delete_failed));
            }

            @Override
            public void onNextAction(Object object) {
                mPresenter.showToast(mActivity.getString(R.string.string_delete_success));
                mPresenter.deleteCommentSuccess(commentId);
            }
        };
        CommentApi.getInstance().deleteComment(rxSubscriber, commentId);
        addSubscription(rxSubscriber);
    }

    /**
     * 删除经验
     */
    public void deleteExperience(final int experienceId) {

        // The loading opened here is dismissed at the start of both callbacks.
        mPresenter.showLoading();

        RxSubscriber<Object> rxSubscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int code) {
                mPresenter.dismissLoading();
                mPresenter.showToast(mActivity.getString(R.string.string_delete_failed));
            }

            @Override
            public void onNextAction(Object object) {
                mPresenter.dismissLoading();
                // 提示消息
                mPresenter.showToast(mActivity.getString(R.string.string_delete_success));
                // After the success toast, the view gets updateCommentCount with the deleted
                // experience's id.
                mPresenter.updateCommentCount(experienceId);
            }
        };
        CommentApi.getInstance().deleteExperience(rxSubscriber, experienceId);
        addSubscription(rxSubscriber);
    }


    /**
     * 点赞
     */
    public void fav(final int experienceId) {
        // Sends the experience id to AccountApi.getShareCard. On success the returned exp, or 0
        // when the bean is null, goes to loadExpType with type 2, and KEY_ACTION_LIKE_EXPERIENCE
        // is posted with the id.
        RxSubscriber<ShareBean> rxSubscriber = new RxSubscriber<ShareBean>(mActivity) {

            @Override
            public void onErrorAction(int code) {
                // 设置状态
                mPresenter.showFollowState(experienceId);
                // Every error calls showFollowState(experienceId) whatever the code; only 111 adds
                // a toast.
                if (111 == code) {
                    mPresenter.showToast(mActivity.getString(R.string.string_token_id_null));
                }
            }

            @Override
            public void onNextAction(ShareBean shareBean) {
                // 赞经验
                mPresenter.loadExpType(null != shareBean ? shareBean.getExp() : 0, 2);
                // 点赞经验
                EventBus.post(new EventMessage("KEY_ACTION_LIKE_EXPERIENCE", experienceId));
            }
        };
        AccountApi.getInstance().getShareCard(rxSubscriber, experienceId);
        addSubscription(rxSubscriber);
    }

    /**
     * 关注用户
     */
    public void followUser(final int userId) {
        // The view gets showLoadFailed with the error code on failure and with 0 on success.
        // Success first reports exp with type 6 and posts KEY_ACTION_FOLLOW_USER with the user id.
        RxSubscriber<ShareBean> rxSubscriber = new RxSubscriber<ShareBean>(mActivity) {

            @Override
            public void onErrorAction(int code) {
                // 设置状态
                mPresenter.showLoadFailed(code);
                if (111 == code) {
                    mPresenter.showToast(mActivity.getString(R.string.string_token_id_null));
                }
            }

            @Override
            public void onNextAction(ShareBean shareBean) {
                // 关注用户
                mPresenter.loadExpType(null != shareBean ? shareBean.getExp() : 0, 6);
                // 关注用户
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_USER", userId));
                // 设置状态
                mPresenter.showLoadFailed(0);
            }
        };
        AccountApi.getInstance().getShareLink(rxSubscriber, userId);
        addSubscription(rxSubscriber);
    }

    /**
     * 经验详情
     */
    public void loadDetail(int id) {

        RxSubscriber<DetailBuyExpBean> rxSubscriber = new RxSubscriber<DetailBuyExpBean>(mActivity) {
            @Override
            public void onNextAction(DetailBuyExpBean detailBuyExpBean) {
                mPresenter.loadFinish();
                // A null detail only ends loading; nothing is shown and showError is not called.
                if (null != detailBuyExpBean) {
                    mPresenter.showBuyExpDetail(detailBuyExpBean);
                }
            }

            @Override
            public void onErrorAction(int code) {
                mPresenter.loadFinish();
                // Code 404 shows a toast and finishes the activity, closing the page. Any other
                // code leaves the page open and calls showError.
                if (404 == code) {
                    mPresenter.showToast(mActivity.getString(R.string.string_experience_delete_error));
                    mActivity.finish();
                } else {
                    mPresenter.showError();
                }
            }
        };
        CommentApi.getInstance().getExperienceDetail(rxSubscriber, id);
        addSubscription(rxSubscriber);
    }

    /**
     * 点赞
     */
    public void favComment(final int commentId) {
        RxSubscriber<ShareBean> rxSubscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                // 加载完毕
                mPresenter.loadFinish();
                // 赞经验
                mPresenter.loadExpType(null != shareBean ? shareBean.getExp() : 0, 2);
            }

            @Override
            public void onErrorAction(int code) {
                // A failure shows a toast and then commentFavClickFailed(commentId). Success
                // reports exp with type 2, the same type fav uses.
                super.onErrorAction(code);
                // 加载完毕
                mPresenter.loadFinish();
                // 点赞失败
                mPresenter.showToast(mActivity.getString(R.string.string_comment_like_failed));
                // 点赞失败
                mPresenter.commentFavClickFailed(commentId);
            }
        };
        CommentApi.getInstance().likeComment(rxSubscriber, commentId);
        addSubscription(rxSubscriber);
    }

    /**
     * 购买经验
     */
    public void giveFlower(final int experienceId) {
        RxSubscriber<Object> rxSubscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int code) {
                // Codes 1037, 1038 and 1039 each get their own toast, and other codes get none.
                // Every error then shows the empty view, while success hides it.
                if (1037 == code) {
                    mPresenter.showToast(mActivity.getString(R.string.string_buy_cannot_own));
                } else if (1038 == code) {
                    mPresenter.showToast(mActivity.getString(R.string.string_buy_cannot_own_self));
                } else if (1039 == code) {
                    mPresenter.showToast(mActivity.getString(R.string.string_buy_cannot_own_max));
                }
                mPresenter.showEmptyView();
            }

            @Override
            public void onNextAction(Object object) {
                // 隐藏空页面
                mPresenter.hideEmptyView();
            }
        };
        CommentApi.getInstance().buyExperience(rxSubscriber, experienceId);
        addSubscription(rxSubscriber);
    }

    /**
     * 收藏
     */
    public void collect(final int experienceId, final boolean isComment) {
        RxSubscriber<ShareBean> rxSubscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                // The view is told the experience is now collected, with the returned exp or 0,
                // before the collect event is posted.
                mPresenter.updateCollect(true, isComment, null != shareBean ? shareBean.getExp() : 0);
                // 收藏状态变更
                EventBus.post(new EventMessage("KEY_ACTION_COLLECT_SHOW_ORDER", experienceId));
            }

            @Override
            public void onErrorAction(int code) {
                // Code 1012 is handled like success: the same event is posted and
                // updateCollect(true, isComment, 0) is called. Code 111 shows a toast and then
                // reports the failure. Every other code only calls buyExpCollectionClickFailed.
                if (1012 == code) {
                    // 收藏状态变更
                    EventBus.post(new EventMessage("KEY_ACTION_COLLECT_SHOW_ORDER", experienceId));
                    mPresenter.updateCollect(true, isComment, 0);
                } else if (111 == code) {
                    mPresenter.showToast(mActivity.getString(R.string.string_token_id_null));
                    mPresenter.buyExpCollectionClickFailed(experienceId);
                } else {
                    mPresenter.buyExpCollectionClickFailed(experienceId);
                }
            }
        };
        // The literal 4 matches the one cancelCollect sends to postPairIds.
        AccountApi.getInstance().postShareStat(rxSubscriber, experienceId, 4);
        addSubscription(rxSubscriber);
    }

    /**
     * 取消收藏
     */
    public void cancelCollect(final int experienceId, final boolean isComment) {
        RxSubscriber<Object> rxSubscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onNextAction(Object o) {
                // The counterpart of collect: it reports not collected with 0 exp and posts
                // KEY_ACTION_CANCEL_COLLECT_SHOW_ORDER with the id.
                mPresenter.updateCollect(false, isComment, 0);
                // 收藏状态变更
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_COLLECT_SHOW_ORDER", experienceId));
            }

            @Override
            public void onErrorAction(int code) {
                // The failure is reported to the view for every code, before the optional 111
                // toast.
                mPresenter.buyExpCollectionClickFailed(experienceId);
                if (111 == code) {
                    mPresenter.showToast(mActivity.getString(R.string.string_token_id_null));
                }
            }
        };
        AccountApi.getInstance().postPairIds(rxSubscriber, experienceId, 4);
        addSubscription(rxSubscriber);
    }

    /**
     * 取消关注
     */
    public void unfollowUser(final int userId) {
        RxSubscriber<Object> rxSubscriber = new RxSubscriber<Object>(mActivity) {

            @Override
            public void onErrorAction(int code) {
                // Only code 111 gives feedback; other errors are silent and the view is not
                // called.
                if (111 == code) {
                    mPresenter.showToast(mActivity.getString(R.string.string_token_id_null));
                }
            }

            @Override
            public void onNextAction(Object object) {
                mPresenter.showToast(mActivity.getString(R.string.string_cancel_follow_success));
                // 取消关注
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_USER", userId));
            }
        };
        AccountApi.getInstance().postCouponById(rxSubscriber, userId);
        addSubscription(rxSubscriber);
    }

    /**
     * 取消点赞
     */
    public void cancelFav(final int experienceId) {
        RxSubscriber<Object> rxSubscriber = new RxSubscriber<Object>(mActivity) {

            // Same error path as fav. Success shows a toast and posts
            // KEY_ACTION_CANCEL_LIKE_EXPERIENCE, but unlike fav it reports no exp.
            @Override
            public void onErrorAction(int code) {
                // 设置状态
                mPresenter.showFollowState(experienceId);
                if (111 == code) {
                    mPresenter.showToast(mActivity.getString(R.string.string_token_id_null));
                }
            }

            @Override
            public void onNextAction(Object object) {
                mPresenter.showToast(mActivity.getString(R.string.string_cancel_like_success));
                // 取消点赞
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_LIKE_EXPERIENCE", experienceId));
            }
        };
        AccountApi.getInstance().postRemoveById(rxSubscriber, experienceId);
        addSubscription(rxSubscriber);
    }

    /**
     * 分享成功: reports the share of the page at url, and shows the experience it earns.
     */
    public void shareSuccess(int experienceId, String url, int type) {
        // Only the success path is overridden, so errors fall to RxSubscriber's own onErrorAction.
        // A null bean gives shareExp(0).
        RxSubscriber<ShareBean> rxSubscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                mPresenter.shareExp(null != shareBean ? shareBean.getExp() : 0);
            }
        };
        AccountApi.getInstance().shareSite(rxSubscriber, experienceId, url, type);
        addSubscription(rxSubscriber);
    }
}
