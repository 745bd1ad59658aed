/*
 * Goods list screen callbacks: error, load finished, and a page of goods shown fresh or appended.
 */
package unnamed;

import com.welritor.club.bean.GoodsItemBean;

import java.util.List;

public interface GoodsListView extends BaseView2 {

    void showError();

    void loadFinish();

    void showGoods(List<GoodsItemBean> goodsItemBeans, int page);

    void appendGoods(List<GoodsItemBean> goodsItemBeans, int page);
}
