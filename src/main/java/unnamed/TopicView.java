package unnamed;

import com.welritor.club.bean.FoundBannerBean;
import com.welritor.club.bean.HotTagBean;
import com.welritor.club.bean.TopicBean;

import java.util.List;

/**
 * The topic tab of the found page: its banners, hot tags and paged topics.
 */
public interface TopicView {

    void onBannersLoaded(List<FoundBannerBean> banners);

    void onHotTagsLoaded(List<HotTagBean> hotTags);

    void onTopicsLoaded(int loadType, List<TopicBean> topics);

    void loadFinish();

    void showError();
}
