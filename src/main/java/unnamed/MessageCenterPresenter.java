/*
 * Drives the message-center screen. It covers paged message loading, a per-message request and a
 * shared-experience lookup that picks which screen to open. Each method sends a request through an
 * API singleton with an RxSubscriber, then registers that subscriber with the base presenter. The
 * callbacks end the loading state and forward results or toasts to the view.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.bean.MessageCenterBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;

public class MessageCenterPresenter extends BasePresenter<MessageView> {

    public MessageCenterPresenter(Activity activity, MessageView view) {
        super(activity, view);
    }

    /**
     * Next page to request. A refresh resets it to 1, and each successful load adds one.
     */
    public int pageIndex = 1;

    public void loadMessages(final int state) {

        // 101: load more, 100: refresh
        if (101 == state && 1 == pageIndex) {
            mView.loadFinish();
            return;
        }

        if (100 == state)
            pageIndex = 1;

        RxSubscriber subscriber = new RxSubscriber<MessageCenterBean>(mActivity) {
            @Override
            public void onNextAction(MessageCenterBean response) {
                mView.loadFinish();
                // This is advanced before the view is notified, so the view already sees the next
                // page number if it starts another load-more.
                pageIndex++;
                // A null response or a null message list becomes an empty list, so the view never
                // receives null.
                mView.onMessagesLoaded(state,
                        response == null || response.getMessages() == null ? new ArrayList<>()
                                : response.getMessages());
            }

            @Override
            public void onErrorAction(int displayCode) {
                mView.loadFinish();
                // Only display code 111 shows the no-network toast. Other failures just end the
                // loading state quietly.
                if (111 == displayCode)
                    mView.showToast(mActivity.getString(R.string.text_no_network));
            }
        };
        ApiManager.getInstance().getMessageCenter(subscriber, 4, pageIndex, 20);
        addSubscription(subscriber);
    }

    /**
     * Shows the loading state and sends one request for the given message id. On success the
     * response body is ignored and the view gets onMessageDeleted with the same id.
     */
    public void loadDetail(final int messageId) {
        mView.showLoading();
        RxSubscriber subscriber = new RxSubscriber<Object>(mActivity) {

            @Override
            public void onErrorAction(int displayCode) {
                mView.dismissLoading();
                if (111 == displayCode)
                    mView.showToast(mActivity.getString(R.string.text_no_network));
            }

            @Override
            public void onNextAction(Object response) {
                mView.dismissLoading();
                mView.onMessageDeleted(messageId);
            }
        };
        ApiManager.getInstance().getMessageDetail(subscriber, messageId);
        addSubscription(subscriber);
    }

    public void loadShareBuyExpEdit(final int shareId) {

        mView.showLoading();

        RxSubscriber subscriber = new RxSubscriber<EditShareBuyExpBean>(mActivity) {
            @Override
            public void onNextAction(EditShareBuyExpBean response) {
                mView.dismissLoading();
                // A null body ends the loading state with no navigation.
                if (response == null)
                    return;
                // Only the template "view" opens the read-only buy-experience screen for shareId.
                // Any other template, including null, opens the editor with the response.
                if ("view".equals(response.getTemplate()))
                    mView.openBuyExp(shareId);
                else {
                    mView.openShareBuyExpEdit(response);
                }
            }

            @Override
            public void onErrorAction(int displayCode) {
                mView.dismissLoading();
                // Code 404 shows the share-deleted toast, and 111 shows the no-network toast.
                // Other codes only dismiss loading.
                if (404 == displayCode)
                    mView.showToast(mActivity.getString(R.string.text_share_delete));
                else if (111 == displayCode)
                    mView.showToast(mActivity.getString(R.string.text_no_network));
            }
        };
        CommentApi.getInstance().getShareExp(subscriber, shareId);
        addSubscription(subscriber);
    }
}
