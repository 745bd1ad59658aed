package unnamed;

import com.welritor.club.bean.SearchHistoryBean;

import java.util.List;

/**
 * The search screen: suggestions, plus the local search history and the hot words.
 */
public interface SearchSuggestionView extends SearchResultSuggestionView {

    void showHistory(List<SearchHistoryBean> history);

    void showHotWords(List<String> hotWords);
}
