package unnamed;

import com.welritor.club.bean.SearchExperienceBean;

import java.util.List;

/**
 * The experiences tab of a search: the posts found (or, when none match, all posts), the end or
 * failure of a load, and a like or unlike that went through.
 */
public interface SearchView2 extends BaseView2 {
    void showSearchResults(List<SearchExperienceBean.ListBean> list, int type);

    void showAllExperiences(List<SearchExperienceBean.ListBean> list, int type);

    void loadFinish();

    void onLoadFailed();

    void onOperationSuccess();
}
