package unnamed;

import com.welritor.club.bean.SearchDetailBean;

import java.util.List;

/**
 * The topic tab of the search results as SearchResultPresenter2 fills it. stateCode 100 replaces
 * the list, any other appends.
 */
public interface ResultView extends BaseView2 {

    void loadFinish();

    void showEmptyView();

    /** Topics that matched the keyword. */
    void onRefreshSuccess(List<SearchDetailBean.TopicsBean.ListBeanX> list, int stateCode);

    /** All topics, shown when the keyword matched none. */
    void onLoadMoreSuccess(List<SearchDetailBean.TopicsBean.ListBeanX> list, int stateCode);
}
