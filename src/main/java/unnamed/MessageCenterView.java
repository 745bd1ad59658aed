package unnamed;

import com.welritor.club.bean.MessageCategoryBean;
import com.welritor.club.bean.ReceiveGiftBean;

import java.util.List;

/**
 * The asset messages page as MessagePresenter2 drives it: pages of messages, removing one, and
 * claiming a gift (by the message's link id or by its time) with the dialogs that answer it.
 */
public interface MessageCenterView extends BaseView2 {

    void loadFinish();

    /** A page of messages: 100 replaces the list, 101 appends. */
    void onMessagesLoaded(int type, List<MessageCategoryBean> list);

    void removeMessage(int msgId);

    /** A gift claimed by its message's time. */
    void showGiftReceived(ReceiveGiftBean giftBean);

    /** A gift claimed by its link id. */
    void showGiftPopup(ReceiveGiftBean giftBean);

    void showTipDialog(String title, String msg);

    void showInfoDialog(String title, String msg);

    /** A claim by time that failed; confirming tries again. */
    void showRemoveDialog(long id, String content);

    /** A claim by link id that failed; confirming tries again. */
    void showDeleteConfirm(int msgId, String content);
}
