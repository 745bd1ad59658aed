package unnamed;

import com.welritor.club.bean.MyMessageBean;

/**
 * The message centre as MessagePresenter drives it: the latest message and unread count of each kind.
 */
public interface MessageView2 extends BaseView2 {

    void loadFinish();

    void showMessageInfo(MyMessageBean msg);
}
