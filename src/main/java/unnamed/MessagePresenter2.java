/*
 * Loads the message centre list page by page and runs the two gift claim flows, turning each
 * response or error code into a call on MessageCenterView. Each method builds an RxSubscriber
 * bound to the activity, starts the request through the shared ApiManager and registers the
 * subscriber with addSubscription. The page field is the only state kept between calls:
 * loadMessages reads it for the request and advances it after each successful response.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.MessageCenterBean;
import com.welritor.club.bean.ReceiveGiftBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;

public class MessagePresenter2 extends BasePresenter<MessageCenterView> {
    /**
     * Next page to request, starting at 1; only loadMessages changes it.
     */
    public int page = 1;

    public MessagePresenter2(Activity a, MessageCenterView v) {
        super(a, v);
    }

    /**
     * With type 101 while page is still 1, the view is told loading finished and no request goes
     * out; type 100 restarts at page 1. Example: after two successful loads page is 3, a type 100
     * call resets it to 1 and requests page 1, and success moves it to 2.
     */
    public void loadMessages(int type) {
        if ((101 == type) && (1 == page)) {
            view.loadFinish();
            return;
        }

        if (type == 100) {
            page = 1;
        }
        RxSubscriber subscriber = new RxSubscriber<MessageCenterBean>(activity) {
            @Override
            public void onNextAction(MessageCenterBean o) {
                view.loadFinish();
                // Page advances only on success, so a failed load asks for the same page next
                // time.
                page++;
                // A null body or null message list is passed on as an empty list, so the view
                // never receives null.
                view.onMessagesLoaded(type, o == null || o.getMessages() == null ? new ArrayList<>() : o.getMessages());

            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                // Only code 111 shows the network toast; other codes just end the loading state.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.tip_error_network));
                }
            }
        };
        // Always asks for message type 2 with 20 per page. The caller's type only steers paging
        // and is handed back to the view with the result.
        ApiManager.getInstance().getMessageCenter(subscriber, 2, page, 20);
        addSubscription(subscriber);
    }

    /**
     * Sends the id through requestTask and removes the message from the view only after the
     * request succeeds. Failures other than code 111 show nothing.
     */
    public void removeMessage(int id) {
        RxSubscriber subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.removeMessage(id);
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    view.showToast(activity.getString(R.string.tip_error_network));
                }
            }
        };
        ApiManager.getInstance().requestTask(subscriber, id);
        addSubscription(subscriber);
    }

    /**
     * Claims through getReceiveGift with an int id and shows the gift popup on success. On
     * failure, codes 1022 and 1023 give a tip dialog. Code 1025 and every other code give a delete
     * confirmation for this id that differs only in its title.
     */
    public void claimGift(int id) {
        RxSubscriber subscriber = new RxSubscriber<ReceiveGiftBean>(activity) {
            @Override
            public void onNextAction(ReceiveGiftBean o) {
                // The base class handler runs before the view is updated.
                super.onNextAction(o);
                view.showGiftPopup(o);
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                // the server error code selects the dialog text
                if (code == 1022) {
                    view.showTipDialog(activity.getString(R.string.your), activity.getString(R.string.tip_Non_Continued_insurance_card));
                } else if (code == 1023) {
                    view.showTipDialog(activity.getString(R.string.your), activity.getString(R.string.reminder_tips));
                } else if (code == 1025) {
                    view.showDeleteConfirm(id, activity.getString(R.string.tips_title));
                } else {
                    view.showDeleteConfirm(id, activity.getString(R.string.tips_local_title));
                }

            }
        };
        ApiManager.getInstance().getReceiveGift(subscriber, id);
        addSubscription(subscriber);
    }

    /**
     * Same flow as claimGift, but with a long id through receiveGiftById and different dialogs.
     * Codes 1022 and 1024 show an info dialog; 1023, 1025 and any other code offer to remove the
     * message.
     */
    public void claimGiftById(long messageId) {
        RxSubscriber subscriber = new RxSubscriber<ReceiveGiftBean>(activity) {
            @Override
            public void onNextAction(ReceiveGiftBean o) {
                super.onNextAction(o);
                view.showGiftReceived(o);
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                // the server error code selects the dialog text
                if (code == 1024) {
                    view.showInfoDialog(activity.getString(R.string.tips_Usageerror_title), activity.getString(R.string.tips_give));
                } else if (code == 1023) {
                    view.showRemoveDialog(messageId, activity.getString(R.string.reminder_tips));
                } else if (code == 1022) {
                    view.showInfoDialog(activity.getString(R.string.your), activity.getString(R.string.msg_Continuedinsurancecard));
                } else if (code == 1025) {
                    view.showRemoveDialog(messageId, activity.getString(R.string.tips_title));
                } else {
                    view.showRemoveDialog(messageId, activity.getString(R.string.tips_local_title));
                }

            }
        };
        ApiManager.getInstance().receiveGiftById(subscriber, messageId);
        addSubscription(subscriber);
    }
}
