package unnamed;

import com.welritor.club.bean.MyLevelBean;

import java.util.List;

/**
 * The my-level page as MyLevelPresenter drives it: the grades and the user's place among them.
 */
public interface MyLevelView extends BaseView {

    void showLevels(List<MyLevelBean.LevelBean> levels);

    void showUserLevel(MyLevelBean.UserLevelBean user);
}
