package unnamed;

import com.welritor.club.bean.GroupBuyMenuBean;
import com.welritor.club.bean.GroupBuyProductBean;

import java.util.List;

/**
 * The group-buy tab: its menu (welfare entry and first products) and the pages of products after it.
 */
public interface GroupBuyMenuView extends BaseView {

    void showMenu(GroupBuyMenuBean bean);

    /** A page of products: 100 replaces the list, 101 appends. */
    void showProducts(int action, List<GroupBuyProductBean> products);

    void loadFinish();
}
