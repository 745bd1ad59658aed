package unnamed;

import com.welritor.club.bean.RecommendBean;

import java.util.List;

/**
 * The followed feed of the home tab. loadType 100 replaces the list, 101 appends a page.
 */
public interface RecommendView extends BaseView2 {

    void showRecommendList(int loadType, List<RecommendBean> beans);

    void loadFinish();

    void loadExpType(int exp, int expType);
}
