/*
 * Declares showing a counted list of hot goods on a detail screen, or hiding it.
 */
package unnamed;

import com.welritor.club.bean.DetailSiteBean;

import java.util.List;

public interface SiteDetailView extends ActivityPresenterHelper {

        void showHotGoods(int count, List<DetailSiteBean.HotGoodsBean> hotGoods);

        void hideHotGoods();
}
