package unnamed;

import com.welritor.club.bean.MessageCenterBean;

/**
 * The messages of what one follows, as MsgFollowPresenter drives them.
 */
public interface MsgFollowView extends BaseView2 {

    void loadFinish();

    /** A page of messages: 100 replaces the list, 101 appends. */
    void showMessageCenter(int type, MessageCenterBean bean);

    void removeMessage(int messageId);
}
