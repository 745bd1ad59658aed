package unnamed;

import com.welritor.club.bean.MyPageBean;

/**
 * The mine tab as MyPagePresenter drives it; as a ShareListener it shares the app's download page
 * on the channel chosen in the share dialog.
 */
public interface MineView extends BaseView, ShareListener {

    void bindPage(MyPageBean bean);

    void showFeedbackDialog();
}
