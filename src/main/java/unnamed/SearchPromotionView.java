package unnamed;

import com.welritor.club.bean.SearchDetailBean;

import java.util.List;

/**
 * The promotion tab of the search results as SearchPresenter3 fills it. requestType 100 replaces
 * the list, any other appends.
 */
public interface SearchPromotionView extends BaseView2 {

    void showEmpty();

    void loadFinish();

    void showSearchResults(List<SearchDetailBean.PromotionsBean.ListBean> data, int requestType);

    /** All promotions, shown when the keyword matched none. */
    void showDefaultResults(List<SearchDetailBean.PromotionsBean.ListBean> data, int requestType);
}
