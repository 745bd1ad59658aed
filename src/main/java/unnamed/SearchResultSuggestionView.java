package unnamed;

import java.util.List;

/**
 * A search screen with a keyword box whose typed text brings suggestions (SearchPresenter2).
 */
public interface SearchResultSuggestionView extends BaseView2 {

    void showSuggestions(List<String> suggestions);
}
