/*
 * Drives a paged comment list view: it loads pages of 20 comments, and favorites, deletes,
 * publishes and reports single comments through CommentApi. Each method builds an RxSubscriber
 * whose callbacks update the view, starts the request with it, and passes it to addSubscription.
 * The page field is the state shared between loads: a refresh resets it and only a successful load
 * advances it.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.BuyExpCommentListBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

public class BuyExpCommentPresenter extends BasePresenter<BuyExpCommentView> {

    /**
     * Next page to request, starting at 1; after a refresh succeeds it is 2, so the next load-more
     * asks for page 2.
     */
    public int page = 1;

    public BuyExpCommentPresenter(Activity activity, BuyExpCommentView view) {
        super(activity, view);
    }

    public void loadComments(final int type, final boolean refresh, int itemId, int expId) {

        // A load-more (101) while page is still 1 means no page has loaded yet, so it only ends
        // the loading indicator and sends nothing.
        if (101 == type && 1 == page) {
            view.loadFinish();
            return;
        }

        // A refresh (100) restarts from page 1; other types keep the current page.
        if (100 == type) {
            page = 1;
        }

        RxSubscriber<BuyExpCommentListBean> subscriber = new RxSubscriber<BuyExpCommentListBean>(activity) {


            @Override
            public void onNextAction(BuyExpCommentListBean bean) {
                if (null != bean) {
                    // Advances only on a non-null result; a failed call leaves page unchanged, so
                    // the next load asks for the same page again.
                    page++;
                    view.loadFinish();
                    view.showComments(type, refresh, bean);
                }
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                view.loadFinish();
                view.showLoadingView();
            }
        };

        // page is read here when the request is built, with a page size of 20.
        CommentApi.getInstance().getComments(subscriber, itemId, expId, page, 20);
        addSubscription(subscriber);
    }

    public void favoriteComment(final int id) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {


            @Override
            public void onNextAction(ShareBean bean) {
                view.loadFinish();
                // A null answer is reported as 0 experience; the second argument is 2 here and 1
                // after publishing.
                view.loadExpType(null == bean ? 0 : bean.getExp(), 2);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showToast(activity.getString(R.string.msg_request_failed));
                view.commentFavClickFailed(id);
            }
        };

        CommentApi.getInstance().favoriteComment(subscriber, id);
        addSubscription(subscriber);
    }

    public void deleteComment(final int id) {
        // The loading view opened here is dismissed in both callbacks.
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {


            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                view.dismissLoading();
                view.loadFinish();
                view.showToast(activity.getString(R.string.msg_delete_comment_failed));
            }

            @Override
            public void onNextAction(Object result) {
                view.dismissLoading();
                view.loadFinish();
                view.showToast(activity.getString(R.string.msg_delete_comment_successfully));
                view.deleteCommentSuccess(id);
            }
        };

        CommentApi.getInstance().deleteComment(subscriber, id);
        addSubscription(subscriber);
    }

    public void publishComment(int itemId, int parentId, final String content, int expId) {
        // Empty content returns before any loading view is shown or any request is made.
        if (StringUtils.isEmpty(content)) return;
        view.showLoading();
        RxSubscriber<BuyExpCommentBean> subscriber = new RxSubscriber<BuyExpCommentBean>(activity) {


            @Override
            public void onNextAction(BuyExpCommentBean bean) {
                view.dismissLoading();
                view.loadFinish();
                // The returned bean is completed on the client before display: the current user's
                // avatar and nickname if a user exists, the current time as creation time, and the
                // text that was sent.
                if (null != bean) {
                    view.loadExpType(bean.getExp(), 1);
                    UserBean userBean = UserManager.getCurrentUser();
                    if (null != userBean) {
                        bean.setUserAvatar(userBean.getAvatar());
                        bean.setUsername(userBean.getNickname());
                    }
                    bean.setCreatedAt(System.currentTimeMillis());
                    bean.setContent(content);
                    view.publishCommentSuccess(parentId, bean);
                } else {
                    view.showToast(activity.getString(R.string.msg_publish_comment_failed));
                }
            }

            @Override
            public void onErrorAction(int code, BuyExpCommentBean params) {
                super.onErrorAction(code);
                view.dismissLoading();
                view.loadFinish();
                // Code 1027 builds the message from two string resources around the formatted
                // expiry date taken from the error payload; any other code gets the generic
                // failure text.
                if (1027 == code) {
                    view.showToast(activity.getString(R.string.label_in_banned_user_one)
                            .concat(DateUtils.formatDate(params.getExpiredAt()))
                            .concat(activity.getString(R.string.label_in_banned_user_two)));
                } else {
                    view.showToast(activity.getString(R.string.msg_publish_comment_failed));
                }
            }
        };

        CommentApi.getInstance().publishComment(subscriber, itemId, expId, parentId, content);
        addSubscription(subscriber);
    }

    public void reportComment(int id, String reason, final int type) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {


            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                view.dismissLoading();
                view.loadFinish();
                view.showToast(activity.getString(R.string.msg_report_failed));
            }

            @Override
            public void onNextAction(Object result) {
                view.dismissLoading();
                view.loadFinish();
                view.showToast(activity.getString(R.string.msg_report_successfully));
            }
        };

        // The API takes the report type before the reason, the reverse of this method's parameter
        // order.
        CommentApi.getInstance().reportComment(subscriber, id, type, reason);
        addSubscription(subscriber);
    }
}
