/*
 * Presenter that pages through topic results and pushes them to a ResultView. Both loading methods
 * share the pageNumber counter: they reset or advance it, then create an RxSubscriber that calls
 * loadFinish and routes the data or the error to the view, and register that subscriber through
 * addSubscriber. The type argument is handed back unchanged to each view callback.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.bean.SearchTopicBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

public class SearchResultPresenter2 extends BasePresenter<ResultView> {

    /**
     * Shared by both methods, so calling them in turn advances one counter; it starts at 0, so a
     * first call with a type other than 100 requests page 1.
     */
    public int pageNumber;

    public SearchResultPresenter2(Activity activity, ResultView view) {
        super(activity, view);
    }

    public void searchTopics(String keyword, final int type) {
        // 100 restarts from the first page, anything else loads the next one
        if (type == 100) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        RxSubscriber<SearchTopicBean> subscriber = new RxSubscriber<SearchTopicBean>(activity) {
            @Override
            public void onNextAction(SearchTopicBean bean) {
                view.loadFinish();
                // A non-empty list goes to onRefreshSuccess whatever the type; otherwise the
                // allSearching content goes through onLoadMoreSuccess.
                if (!bean.getList().isEmpty()) {
                    view.onRefreshSuccess(bean.getList(), type);
                } else {
                    view.onLoadMoreSuccess(bean.getAllSearching(), type);
                }
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                // Every error code gets the same toast and empty view, because the code is not
                // inspected.
                view.showToast(activity.getString(R.string.sylogin_text));
                view.showEmptyView();
            }
        };
        // Page size is fixed at 20; pageNumber is read after the update above, so after a reset to
        // 1 the next non-100 call requests page 2.
        ApiManager.getInstance().searchTopics(subscriber, keyword, pageNumber, 20);
        // Each call registers a new subscriber with the base presenter.
        addSubscriber(subscriber);
    }

    public void loadTopics(final int type) {
        // 100 restarts from the first page, anything else loads the next one
        if (type == 100) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        RxSubscriber<List<SearchDetailBean.TopicsBean.ListBeanX>> subscriber = new RxSubscriber<List<SearchDetailBean.TopicsBean.ListBeanX>>(activity) {
            @Override
            public void onNextAction(List<SearchDetailBean.TopicsBean.ListBeanX> bean) {
                view.loadFinish();
                view.onLoadMoreSuccess(bean, type);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showToast(activity.getString(R.string.sylogin_text));
                view.showEmptyView();
            }
        };
        // Unlike searchTopics, no keyword is sent, and every result, even an empty one, goes to
        // onLoadMoreSuccess.
        ApiManager.getInstance().getSearchTopics(subscriber, pageNumber, 20);
        addSubscriber(subscriber);
    }
}
