package unnamed;

import com.welritor.club.bean.ExpBean;

/**
 * View of the paged lists that only report the end of a load; the experience-value list also
 * gets its page (the presenter hands it on as showExpInfo, the screen takes it as showExpList).
 */
public interface LoadView {
    void loadFinish();

    void showToast(String message);

    default void showExpList(int requestCode, ExpBean expBean) {
    }

    default void showExpInfo(int requestCode, ExpBean expBean) {
        showExpList(requestCode, expBean);
    }
}
