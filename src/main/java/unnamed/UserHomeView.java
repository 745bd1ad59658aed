package unnamed;

import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.UserHomeBean;

import java.util.List;

/**
 * A user's home page (one's own, MyPageActivity, or another's, OtherPageActivity) as
 * ExperiencePresenter3 and UserHomePresenter drive it; as a ShareListener it shares the page.
 */
public interface UserHomeView extends BaseView, ShareListener {

    void showUserHome(UserHomeBean userHome);

    /** A page of the user's experiences: 100 replaces the list, 101 appends. */
    void updateExperiences(int action, List<ExperienceBean> experiences);

    void loadFinish();

    void loadExpType(int type, int id);

    /** True when the page is the signed-in user's own. */
    void showEmptyState(boolean self);

    /** The result of a follow: 0 on success, else the error code. */
    void showLoadFailed(int code);

    void removeExperience(int experienceId);

    void openExperienceDetail(int experienceId);

    void openShareBuyEdit(EditShareBuyExpBean bean);
}
