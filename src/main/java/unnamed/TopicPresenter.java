/*
 * Fills the topic tab. loadFirstPage asks ContentService for the banners and hot tags, hands each
 * to the view as a list, then resets page and loads page 1 of all topics; loadNextPage loads
 * whatever page the last success left in page. Each subscriber is kept through addSubscription,
 * and a null list reaches the view as an empty one.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.FoundBannerBean;
import com.welritor.club.bean.HotTagBean;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the topic tab: the first page brings the banners and hot tags with it; topics come 20 a
 * page.
 */
public class TopicPresenter extends BasePresenter<TopicView> {

    public int page = 1;

    public TopicPresenter(Activity activity, TopicView view) {
        super(activity, view);
    }

    public void loadFirstPage() {
        RxSubscriber<List<FoundBannerBean>> banners = new RxSubscriber<List<FoundBannerBean>>(activity) {
            @Override
            public void onNextAction(List<FoundBannerBean> list) {
                view.onBannersLoaded(list == null ? new ArrayList<>() : list);
            }
        };
        ContentService.getInstance().getFoundBanners(banners);
        addSubscription(banners);
        RxSubscriber<List<HotTagBean>> hotTags = new RxSubscriber<List<HotTagBean>>(activity) {
            @Override
            public void onNextAction(List<HotTagBean> list) {
                view.onHotTagsLoaded(list == null ? new ArrayList<>() : list);
            }
        };
        ContentService.getInstance().getHotTags(hotTags);
        addSubscription(hotTags);
        // The reset has to come before loadTopics(100), because loadTopics reads page when it
        // builds the request; unlike TopicListPresenter, the load type itself never resets it.
        page = 1;
        loadTopics(100);
    }

    public void loadNextPage() {
        loadTopics(101);
    }

    public final void loadTopics(final int loadType) {
        RxSubscriber<List<TopicBean>> subscriber = new RxSubscriber<List<TopicBean>>(activity) {
            @Override
            public void onNextAction(List<TopicBean> topics) {
                // page++ runs only on success, so after page 1 loads it holds 2 for the next
                // loadNextPage.
                page++;
                view.loadFinish();
                view.onTopicsLoaded(loadType, topics == null ? new ArrayList<>() : topics);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };
        ContentService.getInstance().getTopics(subscriber, page, 20, 0);
        addSubscription(subscriber);
    }
}
