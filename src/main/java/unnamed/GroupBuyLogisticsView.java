package unnamed;

import com.welritor.club.bean.ExchangeLogisticsBean;

/**
 * The logistics of a group-buy order as GroupBuyLogisticsPresenter drives it.
 */
public interface GroupBuyLogisticsView extends BaseView2 {

    void showLogisticsInfo(ExchangeLogisticsBean logisticsBean);

    void loadFinish();

    void showError();
}
