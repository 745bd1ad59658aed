package unnamed;

import com.welritor.club.bean.ExchangeLogisticsBean;

/**
 * The delivery screen of an exchanged gift as ExchangeLogisticsPresenter drives it.
 */
public interface ExchangeLogisticsView {

    void loadFinish();

    void showError();

    void onLogisticsLoaded(ExchangeLogisticsBean bean);
}
