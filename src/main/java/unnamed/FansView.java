package unnamed;

import com.welritor.club.bean.MyFansBean;

/**
 * The fans list as FansListPresenter drives it: a page of fans (100 refresh, 101 load more).
 */
public interface FansView extends BaseView2 {

    void loadFinish();

    void onFansLoaded(int type, MyFansBean myFansBean);
}
