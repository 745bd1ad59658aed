/*
 * Presenter for a topic detail screen: each public method starts one request through AccountApi or
 * CommentApi with an RxSubscriber callback and registers that subscriber with addSubscription.
 * Results and error codes go back to TopicDetailView as loading, refresh-finish, toast and update
 * calls. Collecting or un-collecting a topic also posts an EventMessage through EventDispatcher
 * with the topic id, so other listeners can follow the change. The methods share no state of their
 * own beyond the mView and mActivity fields used from the base class.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailTopicBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

public class TopicDetailPresenter extends SitePresenter2<TopicDetailView> {

    public TopicDetailPresenter(Activity activity, TopicDetailView view) {
        super(activity, view);
    }

    /**
     * A topicId of 0 returns before showLoading, so no request is sent and no loading indicator
     * appears.
     */
    public void loadTopicDetail(int topicId) {
        if (topicId == 0) {
            return;
        }
        mView.showLoading();
        RxSubscriber<DetailTopicBean> subscriber = new RxSubscriber<DetailTopicBean>(mActivity) {
            @Override
            public void onNextAction(DetailTopicBean bean) {
                mView.update(bean);
                mView.loadRevFinish();
            }

            @Override
            public void onErrorAction(int code) {
                mView.dismissLoading();
                mView.loadRevFinish();
                // Codes not listed only dismiss loading and end the refresh, because this override
                // never calls super.onErrorAction.
                switch (code) {
                    case 111:
                        mView.showError();
                        break;
                    case 404:
                        mView.showToast(mActivity.getString(R.string.net_error_msg_404));
                        // For 404 and 1014 the screen closes right after the toast, since there is
                        // no topic to show.
                        mActivity.finish();
                        break;
                    case 1014:
                        mView.showToast(mActivity.getString(R.string.topic_or_users_ban));
                        mActivity.finish();
                        break;
                }
            }
        };
        AccountApi.getInstance().getTopicDetail(subscriber, topicId);
        addSubscription(subscriber);

    }

    public void deleteComment(final int commentId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int errorCode) {
                // super runs first so the base subscriber's own error handling happens before the
                // failure toast.
                super.onErrorAction(errorCode);
                mView.showToast(mActivity.getString(R.string.comment_delete_fail));
            }

            @Override
            public void onNextAction(Object object) {
                mView.showToast(mActivity.getString(R.string.comment_delete_success));
                // commentId is captured as a final parameter so the view can remove that one
                // comment.
                mView.deleteCommentSuccess(commentId);
            }
        };
        CommentApi.getInstance().deleteComment(subscriber, commentId);
        addSubscription(subscriber);
    }

    /**
     * topic collect
     */
    public void collectTopic(final int topicId, final boolean showExp) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean bean) {
                mView.showCollectExp(true, showExp, bean.getExp());
                EventDispatcher.post(new EventMessage("KEY_ACTION_COLLECT_TOPIC", topicId));
            }

            @Override
            public void onErrorAction(int code) {
                // Error 1012 is handled like a success: the same collect event is posted and the
                // view is updated with an exp of 0 instead of a server value.
                if (1012 == code) {
                    /** 直接通知其他页面改变状态，不展示经验信息 */
                    EventDispatcher.post(new EventMessage("KEY_ACTION_COLLECT_TOPIC", topicId));
                    mView.showCollectExp(true, showExp, 0);
                } else if (111 == code) {
                    mView.showToast(mActivity.getString(R.string.net_error_msg_111));
                }
            }
        };
        // Collecting is sent through postShareStat with the topic id and the fixed value 1.
        AccountApi.getInstance().postShareStat(subscriber, topicId, 1);
        addSubscription(subscriber);
    }

    public void cancelCollectTopic(final int topicId, final boolean showExp) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int code) {
                // Errors other than 111 get no feedback here.
                if (111 == code) {
                    mView.showToast(mActivity.getString(R.string.net_error_msg_111));
                }
            }

            @Override
            public void onNextAction(Object object) {
                mView.showCollectExp(false, showExp, 0);
                EventDispatcher.post(new EventMessage("KEY_ACTION_CANCEL_COLLECT_TOPIC", topicId));
            }
        };
        // Un-collecting uses postPairIds with the same fixed value 1 as collectTopic.
        AccountApi.getInstance().postPairIds(subscriber, topicId, 1);
        addSubscription(subscriber);
    }

    public void favorComment(final int commentId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean bean) {
                // A null bean counts as 0 exp; this call passes 2 as the second argument, while
                // publishComment passes 1.
                mView.loadExpType(bean == null ? 0 : bean.getExp(), 2);
            }

            @Override
            public void onErrorAction(int code) {
                mView.showToast(mActivity.getString(R.string.post_praise_err));
                // The view is told which comment failed so it can undo its local like state.
                mView.commentFavClickFailed(commentId);
            }
        };
        CommentApi.getInstance().favorComment(subscriber, commentId);
        addSubscription(subscriber);
    }

    /**
     * create comment，need to display the loading dialog
     */
    public void publishComment(final int topicId, final int pid, final String content) {
        // Blank content returns before any loading dialog or request.
        if (TextUtil.isEmpty(content)) {
            return;
        }
        mView.showLoading();
        RxSubscriber<BuyExpCommentBean> subscriber = new RxSubscriber<BuyExpCommentBean>(mActivity) {
            @Override
            public void onNextAction(BuyExpCommentBean bean) {
                mView.dismissLoading();
                mView.loadRevFinish();
                // A null result is reported as a publish failure.
                if (bean != null) {
                    mView.loadExpType(bean.getExp(), 1);
                    // The returned bean is filled in locally with the current user's avatar and
                    // nickname, the current time and the sent text, so the view can insert the new
                    // comment without reloading; without a logged-in user the name fields stay as
                    // returned.
                    UserBean user = UserManager.getCurrentUser();
                    if (user != null) {
                        bean.setUserAvatar(user.getAvatar());
                        bean.setUsername(user.getNickname());
                    }
                    bean.setCreatedAt(System.currentTimeMillis());
                    bean.setContent(content);
                    mView.publishCommentSuccess(pid, bean);
                } else {
                    mView.showToast(mActivity.getString(R.string.comments_publish_fail));
                }
            }

            @Override
            public void onErrorAction(int error, BuyExpCommentBean bean) {
                mView.dismissLoading();
                mView.loadRevFinish();
                // For 1027 the toast joins three parts: the first string, the formatted expiry
                // date from the error bean, and the second string.
                if (error == 1027) {
                    mView.showToast(mActivity.getString(R.string.comments_publish_more_lifetime)
                            .concat(DateFormatUtil.formatDate(bean.getExpiredAt()))
                            .concat(mActivity.getString(R.string.comments_publish_not_readable)));
                } else {
                    mView.showToast(mActivity.getString(R.string.comments_publish_fail));
                }
            }
        };
        // The fixed 2 is sent with every comment, along with the topic id, parent id pid and the
        // text.
        CommentApi.getInstance().publishComment(subscriber, topicId, 2, pid, content);
        addSubscription(subscriber);

    }

    /**
     * Despite its arguments, this sends a comment report and shows report success or failure
     * toasts; note that reportComment takes page before lastId.
     */
    public void loadComments(int dynamicId, String lastId, int page) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int code) {
                // The refresh is ended before the base error handling runs, then the failure toast
                // is shown.
                mView.loadRevFinish();
                super.onErrorAction(code);
                mView.showToast(mActivity.getString(R.string.report_fail));
            }

            @Override
            public void onNextAction(Object object) {
                mView.loadRevFinish();
                mView.showToast(mActivity.getString(R.string.report_succeed));
            }
        };
        CommentApi.getInstance().reportComment(subscriber, dynamicId, page, lastId);
        addSubscription(subscriber);
    }

}
