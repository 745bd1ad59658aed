package unnamed;

import com.welritor.club.bean.SearchDetailBean;

import java.util.List;

/**
 * The all-results tab as SearchResultPresenter fills it.
 */
public interface SearchResultView extends BaseView2 {

    void loadFinish();

    void showEmptyView();

    void onSearchDetailLoaded(SearchDetailBean bean);

    /**
     * isSuccessful is true for the goods list that stands in when nothing matched; action 100
     * replaces the rows, any other appends.
     */
    void onDataLoaded(List<Object> list, boolean isSuccessful, int action);
}
