package unnamed;

import com.welritor.club.bean.ExperienceBean;

import java.util.List;

/**
 * Callbacks the experience list presenter uses to update its view.
 */
public interface ExperienceView extends BaseView {
    void showExperiences(int pages, List<ExperienceBean> beans);

    void showPage(int page);

    void showLoading2();

    void showError(int message);

    void loadFinish();
}
