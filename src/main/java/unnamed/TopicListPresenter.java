/*
 * Loads one product's topics page by page into a ProductView. loadTopics asks ContentService for
 * the current page, 20 topics each, and a success moves page on by one, so page names the next
 * page to ask for.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.TopicBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics about one product, 20 a page: load type 100 starts from page 1, 101 asks for the next.
 */
public class TopicListPresenter extends BasePresenter<ProductView<TopicBean>> {

    public int page = 1;

    public TopicListPresenter(Activity activity, ProductView<TopicBean> view) {
        super(activity, view);
    }

    public void loadTopics(final int loadType, int productId) {
        if (100 == loadType) {
            page = 1;
        }
        RxSubscriber<List<TopicBean>> subscriber = new RxSubscriber<List<TopicBean>>(activity) {
            @Override
            public void onNextAction(List<TopicBean> topics) {
                // Only a success advances the page; after an error the same page is asked for
                // again, so a failed page 3 retries page 3.
                page++;
                view.loadFinish();
                view.showList(loadType, topics == null ? new ArrayList<>() : topics);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };
        ContentService.getInstance().getTopics(subscriber, page, 20, productId);
        addSubscription(subscriber);
    }
}
