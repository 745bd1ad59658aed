package unnamed;

import com.welritor.club.bean.FollowUserBean;

import java.util.List;

/**
 * A user-list page with follow buttons (the users one follows, or one's followers) as
 * FollowPresenter and FollowListPresenter drive it.
 */
public interface FollowView extends BaseView2 {

    /** True when the list is the signed-in user's own. */
    void setTitleByMode(boolean self);

    /** The result of a follow: 0 on success, else the error code. */
    void trackEvent(int code);

    void loadExpType(int type, int id);

    void loadFinish();

    void showError();

    void onFollowsLoaded(int action, List<FollowUserBean> users);
}
