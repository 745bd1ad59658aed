package unnamed;

import com.welritor.club.bean.PromotionBean;

import java.util.List;

/**
 * A promotion list as the PromotionListPresenters fill it. type 100 replaces the list, any other
 * value appends a page.
 */
public interface PromotionListView extends BaseView2 {

    void showPromotions(int type, List<PromotionBean> list);

    void loadFinish();

    void showError();

    /**
     * The category's title, for lists that show one.
     */
    default void showTitle(String title) {
    }
}
