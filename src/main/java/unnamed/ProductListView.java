package unnamed;

import com.welritor.club.bean.CollectProductBean;

import java.util.List;

/**
 * The collected goods tab as ProductPresenter drives it.
 */
public interface ProductListView extends BaseView2 {

    void loadFinish();

    /** A page of goods: 100 replaces the list, 101 appends. */
    void onListLoaded(int type, List<CollectProductBean> data);

    void onProductRemoved(int goodsId);
}
