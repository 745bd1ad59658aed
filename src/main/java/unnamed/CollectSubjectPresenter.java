/*
 * Pages through the user's collected topics and uncollects one, passing each outcome to the view;
 * the request page number lives in the page field and moves forward only when a page is delivered.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.CollectSubjectBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected topics (collect type 1), 20 a page (100 refresh, 101 load more), and cancelling
 * one.
 */
public class CollectSubjectPresenter extends BasePresenter<CollectSubjectView> {

    /**
     * Example: a refresh requests page 1 and leaves 2; the next load-more requests 2 and leaves 3.
     */
    public int page = 1;

    public CollectSubjectPresenter(Activity activity, CollectSubjectView view) {
        super(activity, view);
    }

    public void loadCollectTopics(final int type) {
        // With page at 1 there is no earlier page to extend, so load-more stops here without a
        // request.
        if (101 == type && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == type) {
            page = 1;
        }
        RxSubscriber<List<CollectSubjectBean>> subscriber = new RxSubscriber<List<CollectSubjectBean>>(activity) {
            @Override
            public void onNextAction(List<CollectSubjectBean> list) {
                view.loadFinish();
                // A null list is handed on as an empty one, so the view never gets null.
                page++;
                view.showCollectTopics(type, list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        AccountApi.getInstance().getSubjectCollects(subscriber, page, 20);
        addSubscription(subscriber);
    }

    public void cancelCollect(final int topicId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.removeCollectTopic(topicId);
            }

            @Override
            public void onErrorAction(int code) {
                // Failures other than code 111 are silent, and the topic stays in the view.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        AccountApi.getInstance().cancelCollect(subscriber, topicId, 1);
        addSubscription(subscriber);
    }
}
