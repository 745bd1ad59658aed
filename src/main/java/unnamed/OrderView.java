package unnamed;

import com.welritor.club.bean.GroupBuyMyOrderEditBean;

/**
 * The modify-order screen as GroupBuyModifyOrderPresenter drives it.
 */
public interface OrderView extends BaseView {

    void loadFinish();

    void onOrderLoaded(GroupBuyMyOrderEditBean bean);

    /** The products were saved: true goes on to the order list, false to the success screen. */
    void navigateAfterSubmit(boolean navigateToMyOrder);
}
