package unnamed;

import com.welritor.club.bean.SearchHistoryBean;

/**
 * The search words the user has searched for, kept in the local database newest last; a word
 * searched again moves to the newest place instead of standing twice.
 */
public class SearchHistoryHelper {

    protected SearchHistoryHelper() {
    }

    public static void save(String keyword) {
        if (StringUtils.isBlank(keyword)) return;
        DatabaseHelper.delete(SearchHistoryBean.class, "KEY_WORD = ?", keyword);
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setKeyWord(keyword);
        bean.setInsertTime(System.currentTimeMillis());
        DatabaseHelper.save(bean);
    }
}
