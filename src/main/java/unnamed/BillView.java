package unnamed;

import com.welritor.club.bean.GroupBuyBillBean;

/**
 * A group-buy bill as GroupBuyBillPresenter drives it.
 */
public interface BillView extends BaseView2 {

    void showBill(GroupBuyBillBean bill);

    void loadFinish();
}
