package unnamed;

import com.welritor.club.bean.SearchHistoryBean;

/**
 * The local search history: a keyword searched again moves to the front instead of standing twice.
 */
public class SearchHistoryHelper {

    protected SearchHistoryHelper() {
    }

    public static void save(String keyWord) {
        DatabaseHelper.delete(SearchHistoryBean.class, "KEY_WORD = ?", keyWord);
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setKeyWord(keyWord);
        bean.setInsertTime(System.currentTimeMillis());
        DatabaseHelper.save(bean);
    }
}
