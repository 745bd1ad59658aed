package unnamed;

import com.welritor.club.bean.BonusBean;

/**
 * View of the bonus list: a page of bonus records (action 100 first page, 101 next page).
 */
public interface LoadView2 {
    void loadFinish();

    void showToast(String message);

    void onBonusLoaded(int action, BonusBean bonusBean);
}
