package unnamed;

import com.welritor.club.bean.FollowTagBean;

import java.util.List;

/**
 * The followed-tags page as FollowTagPresenter drives it: a page of rows (100 refresh, 101 load more),
 * a failed load, and the experience a follow earns.
 */
public interface FollowTagView extends BaseView2 {

    void loadExpType(int type, int id);

    void loadFinish();

    void onDataLoaded(int action, List<FollowTagBean> datas);

    void showError();
}
