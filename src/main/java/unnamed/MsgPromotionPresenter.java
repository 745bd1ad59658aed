/*
 * Loads promotion messages (category 1) 20 per page and deletes single ones. page starts at 1, a
 * refresh (100) resets it before the request and each successful page adds one, so after two pages
 * page is 3 and the next load-more asks for page 3. Errors other than code 111 reach the view only
 * as loadFinish.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.MessageCenterBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;

/**
 * The promotion messages (type 1): pages of 20 (100 refresh, 101 load more) and removing one.
 */
public class MsgPromotionPresenter extends BasePresenter<MessageCategoryView> {

    public int page = 1;

    public MsgPromotionPresenter(Activity activity, MessageCategoryView view) {
        super(activity, view);
    }

    public void loadMessages(final int type) {
        // No page has arrived since creation or the last refresh, so a load-more only stops the
        // spinner.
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
                // A missing bean or message list is handed on as an empty list, never null.
                view.showCategories(type, bean == null || bean.getMessages() == null ? new ArrayList<>() : bean.getMessages());
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.tip_error_network));
                }
            }
        };
        ApiManager.getInstance().getMessageCenter(subscriber, 1, page, 20);
        addSubscription(subscriber);
    }

    public void deleteMessage(final int messageId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                // Only success reaches the view, with the deleted message's id passed to
                // showUnreadCount.
                view.showUnreadCount(messageId);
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
