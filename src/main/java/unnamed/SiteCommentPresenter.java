/*
 * Loads and changes the comments of one site, passing target type 4 wherever the comment API asks
 * for it. Paging keeps one counter, page, which names the next page to ask for: loadData reads it
 * when the request is built and moves it only on a non-null answer. Each action builds its own
 * RxSubscriber, gives the view a toast or callback for each outcome, and registers the subscriber
 * with addSubscription.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpCommentListBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.SitePostCommentBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * Comments of one site (comment target type 4), 20 a page: action 100 starts over, 101 asks for
 * the next page. Also posts, favours, deletes and reports them.
 */
public class SiteCommentPresenter extends BasePresenter<CommentView> {

    public static final int TARGET_TYPE_SITE = 4;

    /**
     * The next page to request; starts at 1.
     */
    public int page = 1;

    public SiteCommentPresenter(Activity activity, CommentView view) {
        super(activity, view);
    }

    public void loadData(final int action, int siteId) {
        // Only 100 resets; any other action goes on from the current page.
        if (100 == action) {
            page = 1;
        }
        RxSubscriber<BuyExpCommentListBean> subscriber = new RxSubscriber<BuyExpCommentListBean>(activity) {
            @Override
            public void onNextAction(BuyExpCommentListBean bean) {
                if (bean != null) {
                    // Example: a refresh asks for page 1 and moves page to 2; the next 101 asks
                    // for page 2 and moves it to 3. A null body or an error leaves page alone, so
                    // a retry asks for the same page again.
                    page++;
                }
                // The view gets the action so it can tell a refresh from an append, and it may
                // receive a null bean.
                view.loadCommentsSuccess(action, bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadCommentsFailed();
            }
        };
        CommentApi.getInstance().getComments(subscriber, siteId, TARGET_TYPE_SITE, page, 20);
        addSubscription(subscriber);
    }

    public void postComment(int siteId, int parentId, String content) {
        RxSubscriber<SitePostCommentBean> subscriber = new RxSubscriber<SitePostCommentBean>(activity) {
            @Override
            public void onNextAction(SitePostCommentBean bean) {
                // A null body gets neither a callback nor a toast.
                if (bean != null) {
                    view.postCommentSuccess(bean);
                }
            }

            @Override
            public void onErrorAction(int code) {
                view.showToast(activity.getString(R.string.msg_publish_comment_failed));
            }
        };
        SiteRepository.getInstance().postComment(subscriber, siteId, parentId, TARGET_TYPE_SITE, content);
        addSubscription(subscriber);
    }

    public void favComment(final int commentId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean bean) {
                // A null body reports 0 experience; 2 is the type passed with it.
                view.loadExpType(null == bean ? 0 : bean.getExp(), 2);
            }

            @Override
            public void onErrorAction(int code) {
                view.showToast(activity.getString(R.string.msg_request_failed));
                // The id tells the view which comment's favour failed.
                view.commentFavClickFailed(commentId);
            }
        };
        CommentApi.getInstance().favoriteComment(subscriber, commentId);
        addSubscription(subscriber);
    }

    public void deleteComment(final int commentId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object result) {
                view.showToast(activity.getString(R.string.msg_delete_comment_successfully));
                // The id captured at call time tells the view which comment was deleted.
                view.deleteCommentSuccess(commentId);
            }

            @Override
            public void onErrorAction(int code) {
                view.showToast(activity.getString(R.string.msg_delete_comment_failed));
            }
        };
        CommentApi.getInstance().deleteComment(subscriber, commentId);
        addSubscription(subscriber);
    }

    public void reportComment(int commentId, String reason, int type) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object result) {
                view.showToast(activity.getString(R.string.msg_report_successfully));
            }

            @Override
            public void onErrorAction(int code) {
                view.showToast(activity.getString(R.string.msg_report_failed));
            }
        };
        // The API takes type before reason, the reverse of this method's parameter order.
        CommentApi.getInstance().reportComment(subscriber, commentId, type, reason);
        addSubscription(subscriber);
    }
}
