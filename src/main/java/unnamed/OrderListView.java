package unnamed;

import com.welritor.club.bean.GroupBuyMyOrderListBean;

import java.util.List;

/**
 * The user's group-buy orders as GroupBuyMyOrderListPresenter drives them.
 */
public interface OrderListView extends BaseView, OrderCallback {

    /** The orders loaded again; targetPdId names the order whose state was asked for, or is null. */
    void onOrderListRefreshed(String targetPdId, List<GroupBuyMyOrderListBean> models);

    /** A page of orders: 100 replaces the list, 101 appends. */
    void onOrdersLoaded(int loadType, List<GroupBuyMyOrderListBean> models);

    void loadFinish();

    void showError();
}
