/*
 * Screen callback that receives the list of promotion categories to show.
 */
package unnamed;

import com.welritor.club.bean.PromotionCateBean;

import java.util.List;

public interface PromotionCateView extends BaseView2 {

    void showPromotionCategories(List<PromotionCateBean> promotionCateBeans);
}
