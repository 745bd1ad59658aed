package unnamed;

import com.welritor.club.bean.FollowUserBean;

import java.util.List;

/**
 * The followed-users page as FollowUserPresenter drives it: a page of rows (100 refresh, 101 load more),
 * a failed load, and the experience a follow earns.
 */
public interface FollowUserView extends BaseView2 {

    void loadExpType(int type, int id);

    void loadFinish();

    void onDataLoaded(int action, List<FollowUserBean> data);

    void showError();
}
