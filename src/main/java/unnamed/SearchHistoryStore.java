package unnamed;

/**
 * The search history under another name; see {@link SearchHistoryHelper}.
 */
public class SearchHistoryStore extends SearchHistoryHelper {

    protected SearchHistoryStore() {
    }
}
