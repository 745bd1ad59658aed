package unnamed;

import com.welritor.club.bean.CollectSubjectBean;

import java.util.List;

/**
 * The collected topics tab as CollectSubjectPresenter drives it.
 */
public interface CollectSubjectView extends BaseView2 {

    void loadFinish();

    /** A page of topics: 100 replaces the list, 101 appends. */
    void showCollectTopics(int loadType, List<CollectSubjectBean> list);

    void removeCollectTopic(int topicId);
}
