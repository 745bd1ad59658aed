package unnamed;

import com.welritor.club.bean.ExchangeGoodsBean;

import java.util.List;

/**
 * The gift list screen as ExchangeGiftListPresenter drives it.
 */
public interface ExchangeGiftListView extends BaseView2 {

    void loadFinish();

    void showError();

    /** A page of gifts: 100 replaces the list, 101 appends. */
    void onGoodsLoaded(int state, List<ExchangeGoodsBean> list);
}
