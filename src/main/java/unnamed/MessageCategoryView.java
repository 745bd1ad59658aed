/*
 * View callbacks for message categories with their unread total, load completion and unread
 * counts.
 */
package unnamed;

import com.welritor.club.bean.MessageCategoryBean;

import java.util.List;

public interface MessageCategoryView extends BaseView2 {


    void showCategories(int unReadMsgNum, List<MessageCategoryBean> lstTypes);

    void loadFinish();

    void showUnreadCount(int i);
}
