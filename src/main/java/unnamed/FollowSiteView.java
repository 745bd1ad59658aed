package unnamed;

import com.welritor.club.bean.FollowSiteBean;

import java.util.List;

/**
 * The followed-sites page as FollowSitePresenter drives it: a page of rows (100 refresh, 101 load more),
 * a failed load, and the experience a follow earns.
 */
public interface FollowSiteView extends BaseView2 {

    void loadExpType(int type, int id);

    void loadFinish();

    void onDataLoaded(int action, List<FollowSiteBean> sites);

    void showError();
}
