/*
 * Loads the followed-messages list (category 3) 20 at a time and removes single messages.
 * loadMessages keeps the next page number in page: a refresh (100) resets it to 1 before the
 * request, and each successful page adds one. The view gets loadFinish before any page or error,
 * so its spinner stops either way. unfollowMessage sends the message id and, on success, tells the
 * view to drop that row.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.MessageCenterBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;

/**
 * The messages of what one follows (type 3): pages of 20 (100 refresh, 101 load more) and removing one.
 */
public class MsgFollowPresenter extends BasePresenter<MsgFollowView> {

    public int page = 1;

    public MsgFollowPresenter(Activity activity, MsgFollowView view) {
        super(activity, view);
    }

    public void loadMessages(final int type) {
        // page is still 1 only when no page has arrived since creation or the last refresh, so a
        // load-more has nothing to continue and only ends the spinner.
        if (101 == type && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == type) {
            page = 1;
        }
        RxSubscriber<MessageCenterBean> subscriber = new RxSubscriber<MessageCenterBean>(activity) {
            @Override
            public void onNextAction(MessageCenterBean bean) {
                view.loadFinish();
                page++;
                // A null bean or message list is replaced by an empty one, so the view never
                // receives null and an empty refresh clears the list.
                if (bean == null) bean = new MessageCenterBean();
                if (bean.getMessages() == null) bean.setMessages(new ArrayList<>());
                view.showMessageCenter(type, bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.tip_error_network));
                }
            }
        };
        ApiManager.getInstance().getMessageCenter(subscriber, 3, page, 20);
        addSubscription(subscriber);
    }

    public void unfollowMessage(final int messageId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.removeMessage(messageId);
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    view.showToast(activity.getString(R.string.tip_error_network));
                }
            }
        };
        ApiManager.getInstance().requestTask(subscriber, messageId);
        addSubscription(subscriber);
    }
}
