/*
 * Presenter for a detail screen that handles its comment actions (publish, report, delete, like),
 * its detail load and its collect/uncollect actions. Each public method builds an RxSubscriber
 * whose callbacks turn the API outcome into calls on the DetailCouponView, starts the request
 * through CommentApi or AccountApi, then passes the subscriber to addSubscription. The class keeps
 * no state of its own beyond the inherited activity and view, so calls do not depend on each
 * other. Server error codes choose between a toast, a view rollback callback or closing the
 * activity. Collect changes are also broadcast through EventPoster.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailCouponBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

public class CommentPresenterActivity extends SitePresenter2<DetailCouponView> {
    public CommentPresenterActivity(Activity activity, DetailCouponView view) {
        super(activity, view);
    }

    public void publishComment(int itemId, final int replyId, final String content) {
        // Empty content returns before the loading indicator is shown or any request is sent, so
        // the view sees no callback at all.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        view.showLoading();
        @SuppressWarnings("unchecked") RxSubscriber<BuyExpCommentBean> subscriber = new RxSubscriber<BuyExpCommentBean>(activity) {
            @Override
            public void onNextAction(BuyExpCommentBean buyExpCommentBean) {
                // Both the success and error paths stop the loading and refresh indicators first,
                // so the view never stays in a loading state after a reply.
                CommentPresenterActivity.this.view.dismissLoading();
                CommentPresenterActivity.this.view.loadRevFinish();
                // A successful reply with a null body is treated like a failure and shows the same
                // toast_2 message as the generic error branch.
                if (buyExpCommentBean != null) {
                    // The second argument is 1 here and 2 in likeComment, so the view can tell
                    // which action earned the experience value.
                    CommentPresenterActivity.this.view.loadExpType(buyExpCommentBean.getExp(), 1);
                    // The returned bean is filled locally with the current user's avatar and
                    // nickname, the current time and the text just typed, so the view can show the
                    // new comment at once. Without a logged-in user, only time and content are
                    // set.
                    UserBean userBean = UserManager.getUser();
                    if (null != userBean) {
                        buyExpCommentBean.setUserAvatar(userBean.getAvatar());
                        buyExpCommentBean.setUsername(userBean.getNickname());
                    }
                    buyExpCommentBean.setCreatedAt(System.currentTimeMillis());
                    buyExpCommentBean.setContent(content);
                    CommentPresenterActivity.this.view.publishCommentSuccess(replyId, buyExpCommentBean);
                } else {
                    CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.comment_presenter_toast_2));
                }
            }

            @Override
            public void onErrorAction(int code, BuyExpCommentBean buyExpCommentBean) {
                CommentPresenterActivity.this.view.dismissLoading();
                CommentPresenterActivity.this.view.loadRevFinish();
                // For code 1027 the toast is built in three parts: toast_3, then the expiry date
                // from the error body formatted by DateUtils, then comment_presenter_text.
                if (code == 1027) {
                    CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.comment_presenter_toast_3)
                            .concat(DateUtils.formatDate(buyExpCommentBean.getExpiredAt()))
                            .concat(CommentPresenterActivity.this.activity.getString(R.string.comment_presenter_text)));
                } else {
                    CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.comment_presenter_toast_2));
                }
            }
        };
        // The request is started first and the subscriber is registered right after; the constant
        // 1 is sent along with the item, reply id and content.
        CommentApi.getInstance().publishComment(subscriber, itemId, 1, replyId, content);
        addSubscription(subscriber);
    }

    public void reportComment(int itemId, String reason, int type) {
        // No loading indicator is shown for a report; both outcomes only stop the refresh
        // indicator and show a toast.
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                CommentPresenterActivity.this.view.loadRevFinish();
                CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.comment_presenter_toast_4));
            }

            @Override
            public void onNextAction(Object o) {
                CommentPresenterActivity.this.view.loadRevFinish();
                CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.comment_presenter_toast_5));
            }
        };
        // The API takes type before reason, the reverse of this method's parameter order.
        CommentApi.getInstance().reportComment(subscriber, itemId, type, reason);
        addSubscription(subscriber);
    }

    public void deleteComment(final int commentId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int code) {
                // The base handler runs before the failure toast; the view is not told to restore
                // anything.
                super.onErrorAction(code);
                CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.comment_presenter_toast_8));
            }

            @Override
            public void onNextAction(Object o) {
                CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.msg_promotion_toast));
                // The view is given the id only after the success toast, so it can drop that
                // comment from its list.
                CommentPresenterActivity.this.view.deleteCommentSuccess(commentId);
            }
        };
        CommentApi.getInstance().deleteComment(subscriber, commentId);
        addSubscription(subscriber);
    }

    public void loadCouponDetail(int itemId) {
        view.showLoading();
        RxSubscriber<DetailCouponBean> subscriber = new RxSubscriber<DetailCouponBean>(activity) {
            @Override
            public void onNextAction(DetailCouponBean detailCouponBean) {
                // The detail bean goes to the view before the refresh indicator is stopped.
                CommentPresenterActivity.this.view.update(detailCouponBean);
                CommentPresenterActivity.this.view.loadRevFinish();
            }

            @Override
            public void onErrorAction(int code) {
                CommentPresenterActivity.this.view.dismissLoading();
                CommentPresenterActivity.this.view.loadRevFinish();
                // Code 111 shows the view's error state; 404 and 1014 each show their own toast
                // and close the activity. Any other code only stops the indicators.
                switch (code) {
                    case 111:
                        CommentPresenterActivity.this.view.showError();
                        break;
                    case 404:
                        CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.comment_presenter_toast_6));
                        CommentPresenterActivity.this.activity.finish();
                        break;
                    case 1014:
                        CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.comment_presenter_toast_7));
                        CommentPresenterActivity.this.activity.finish();
                        break;
                }

            }
        };
        AccountApi.getInstance().getCouponDetail(subscriber, itemId);
        addSubscription(subscriber);
    }

    public void likeComment(final int commentId) {
        @SuppressWarnings("unchecked") RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean o) {
                // A null reply counts as zero experience gained.
                CommentPresenterActivity.this.view.loadExpType(o == null ? 0 : o.getExp(), 2);
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                // On failure the view is told which comment failed, so it can undo the like it
                // already displayed.
                CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.comment_presenter_toast));
                CommentPresenterActivity.this.view.commentFavClickFailed(commentId);
            }
        };
        CommentApi.getInstance().likeComment(subscriber, commentId);
        addSubscription(subscriber);
    }

    public void collectBuyExp(final int orderId, final boolean exp) {
        @SuppressWarnings("unchecked") RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                // The collected state is set to true, and the exp flag passes through unchanged
                // with the experience from the reply, or 0 when the reply is null.
                CommentPresenterActivity.this.view.updateCollect(true, exp, shareBean == null ? 0 : shareBean.getExp());
                // Other listeners receive the order id so they can mark the same order as
                // collected.
                EventPoster.post(new EventMessage("KEY_ACTION_COLLECT_SHOW_ORDER", orderId));
            }

            @Override
            public void onErrorAction(int code) {
                // Code 1012 is handled like a success with zero experience: the same event is
                // posted and the view is set to collected.
                if (1012 == code) {
                    EventPoster.post(new EventMessage("KEY_ACTION_COLLECT_SHOW_ORDER", orderId));
                    CommentPresenterActivity.this.view.updateCollect(true, exp, 0);
                } else if (111 == code) {
                    // Code 111 shows the sylogin_text toast and then rolls back; every other code
                    // only rolls back.
                    CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.sylogin_text));
                    CommentPresenterActivity.this.view.buyExpCollectionClickFailed(orderId);
                } else {
                    CommentPresenterActivity.this.view.buyExpCollectionClickFailed(orderId);
                }
            }
        };
        AccountApi.getInstance().postShareStat(subscriber, orderId, 2);
        addSubscription(subscriber);
    }

    public void cancelCollectBuyExp(final int orderId, final boolean exp) {
        @SuppressWarnings("unchecked") RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object shareBean) {
                // Uncollecting always reports zero experience and sets the collected state to
                // false.
                CommentPresenterActivity.this.view.updateCollect(false, exp, 0);
                EventPoster.post(new EventMessage("KEY_ACTION_CANCEL_COLLECT_SHOW_ORDER", orderId));
            }

            @Override
            public void onErrorAction(int code) {
                // Every failure rolls back the view first; only code 111 adds a toast.
                CommentPresenterActivity.this.view.buyExpCollectionClickFailed(orderId);
                if (111 == code) {
                    CommentPresenterActivity.this.view.showToast(CommentPresenterActivity.this.activity.getString(R.string.sylogin_text));
                }
            }
        };
        AccountApi.getInstance().postPairIds(subscriber, orderId, 2);
        addSubscription(subscriber);
    }
}
