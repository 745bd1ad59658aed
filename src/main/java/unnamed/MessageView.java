package unnamed;

import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.bean.MessageCategoryBean;

import java.util.List;

/**
 * The system messages page as MessageCenterPresenter drives it.
 */
public interface MessageView extends BaseView {

    void loadFinish();

    /** A page of messages: 100 replaces the list, 101 appends. */
    void onMessagesLoaded(int action, List<MessageCategoryBean> msgs);

    void onMessageDeleted(int messageId);

    void openShareBuyExpEdit(EditShareBuyExpBean bean);

    void openBuyExp(int id);
}
