package unnamed;

import com.welritor.club.bean.SearchProductBean;

import java.util.List;

/**
 * The goods of an order, to pick for a show-order post: the list loaded, and the end of a load.
 */
public interface ShowOrderGoodsView extends BaseView2 {
    void showResult(List<SearchProductBean> products);

    void hideLoading();
}
