package unnamed;

import com.welritor.club.bean.SearchProductBean;

import java.util.List;

/**
 * The product search of a new post: the products found, the end of a search and its failure.
 */
public interface SearchProductView extends BaseView2 {
    void showSearchResult(List<SearchProductBean> products);

    void onLoadFinished();

    void showError();
}
