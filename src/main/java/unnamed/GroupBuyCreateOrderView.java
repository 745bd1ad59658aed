package unnamed;

import com.welritor.club.bean.GroupBuyOrderBean;

/**
 * The create-order screen as GroupBuyCreateOrderPresenter drives it.
 */
public interface GroupBuyCreateOrderView extends BaseView {

    void onCreateOrderSuccess(GroupBuyOrderBean order);

    void onCreateOrderFailed();
}
