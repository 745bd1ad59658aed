/*
 * Presenter for the search suggestion screen. It shows saved search history, shows cached hot
 * words while refreshing them from the network, and fetches suggestions for a query. Hot words go
 * through a local table: cached rows are shown at once, replaced after a successful fetch and
 * shown again after a failure. Each network subscriber is registered with the base presenter.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.HotSearchBean;
import com.welritor.club.bean.SearchHistoryBean;
import com.welritor.club.bean.SearchHotBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SearchPresenter2 extends BasePresenter<SearchResultSuggestionView> {

    public SearchPresenter2(Activity activity, SearchResultSuggestionView view) {
        super(activity, view);
    }

    public void loadSearchHistory() {
        List<SearchHistoryBean> histroyList = DatabaseHelper.findAll(SearchHistoryBean.class);
        // Orders history newest first: a larger insert time returns -1, so entries at 200 and 100
        // sort as 200 then 100. Only the first 10 are then shown.
        Collections.sort(histroyList, (lhs, rhs) -> lhs.getInsertTime() == rhs.getInsertTime() ? 0 : (lhs.getInsertTime() - rhs.getInsertTime() > 0) ? -1 : 1);
        ((SearchSuggestionView) view).showHistory(StringUtils.subList(histroyList, 0, 10));
    }

    public void loadHotSearch() {
        // This snapshot is taken before the request and is read by the callbacks. It decides
        // whether old rows are deleted, and it supplies the fallback words on error.
        final List<SearchHotBean> list = DatabaseHelper.findAll(SearchHotBean.class);
        if (!list.isEmpty()){
            List<String> strList = new LinkedList<>();
            for (SearchHotBean searchHotBean : list) {
                strList.add(searchHotBean.getTagHot());
            }
            ((SearchSuggestionView) view).showHotWords(StringUtils.subList(strList,0,10));
        }
        RxSubscriber<HotSearchBean> subscriber = new RxSubscriber<HotSearchBean>(activity) {
            @Override
            public void onNextAction(HotSearchBean hotSearchBean) {
                super.onNextAction(hotSearchBean);
                // Saves the server's search tip as the hint keyword. When the tip is empty, the
                // app's default hint string is saved instead.
                PreferenceUtils.putString("KEY_GLOBAL_FILE", "SEARCH_HINT_KEYWORD", StringUtils.isEmpty(hotSearchBean.getSearchTips()) ? activity.getResources().getString(R.string.hint_for_search): hotSearchBean.getSearchTips());
                //  后台返回的热词大于10个，则取前10个返回去
                ((SearchSuggestionView) view).showHotWords(StringUtils.subList(hotSearchBean.getHotKeywords(), 0, 10));
                if (!list.isEmpty()) {
                    // Deletes cached rows only if the snapshot had any. saveHotWords then writes
                    // the fresh keywords.
                    DatabaseHelper.deleteAll(SearchHotBean.class, null, null);
                }
                saveHotWords(hotSearchBean.getHotKeywords());
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                view.showToast(activity.getString(R.string.net_connect_disabled));
                // After a failed request, the snapshot's cached words are shown again, capped at
                // 10.
                if (!list.isEmpty()) {
                    List<String> strList = new LinkedList<>();
                    for (SearchHotBean searchHotBean : list) {
                        strList.add(searchHotBean.getTagHot());
                    }
                    ((SearchSuggestionView) view).showHotWords(StringUtils.subList(strList, 0, 10));
                }
            }
        };

        ApiManager.getInstance().getHotSearch(subscriber);
        addSubscription(subscriber);
    }

    public final void saveHotWords(List<String> keywords) {
        for (String string : keywords) {
            SearchHotBean searchHotBean = new SearchHotBean();
            searchHotBean.setTimeTag(System.currentTimeMillis());
            searchHotBean.setTagHot(string);
            // Saves a keyword only when no row with the same TAG_HOT exists, so repeated keywords
            // are not stored twice. Each new row is stamped with the current time.
            SearchHotBean localBean = DatabaseHelper.findFirst(SearchHotBean.class, "TAG_HOT = ?", new String[]{string});
            if (null == localBean) {
                DatabaseHelper.save(searchHotBean);
            }
        }

    }

    public void loadSuggestions(String content) {
        RxSubscriber<List<String>> subscriber = new RxSubscriber<List<String>>(activity) {
            @Override
            public void onNextAction(List<String> strings) {
                super.onNextAction(strings);
                view.showSuggestions(strings);
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                view.showToast(activity.getString(R.string.net_connect_disabled));
            }
        };
        // Sends content as the query. Results go to showSuggestions, and a failure shows the
        // network-unavailable toast.
        ApiManager.getInstance().getSearchSuggestions(subscriber, content);
        addSubscription(subscriber);
    }

}
