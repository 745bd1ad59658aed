package unnamed;

import com.welritor.club.bean.SearchHistoryBean;

import java.util.List;

/**
 * The group-buy search page as SearchHistoryPresenter drives it: recent searches, hot words and
 * the suggestions for what is typed.
 */
public interface SearchHistoryView extends BaseView2 {

    void showHistory(List<SearchHistoryBean> history);

    void showHotWords(List<String> keywords);

    void showSuggestions(List<String> tips);
}
