package unnamed;

import com.welritor.club.bean.GroupBuyMyOrderDetailBean;

/**
 * A group-buy order's detail as GroupBuyMyOrderDetailPresenter drives it.
 */
public interface GroupBuyMyOrderDetailView extends BaseView {

    void loadFinish();

    void showError();

    /** The order as loaded, with the follow-up action asked for before the load (-1 for none). */
    void onOrderDetailLoaded(int action, GroupBuyMyOrderDetailBean orderDetail);
}
