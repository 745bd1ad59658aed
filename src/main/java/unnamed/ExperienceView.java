package unnamed;

import com.welritor.club.bean.BuyExpThemeBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ExperienceListBean;

import java.util.List;

/**
 * Callbacks the experience list presenters use to update their views. Each page implements those
 * of the presenter it runs with; the others do nothing there.
 */
public interface ExperienceView extends BaseView {
    @Override
    default void showLoading() {
    }

    @Override
    default void dismissLoading() {
    }

    default void showExperiences(int pages, List<ExperienceBean> beans) {
    }

    default void showPage(int page) {
    }

    default void showLoading2() {
    }

    default void showError(int message) {
    }

    default void loadFinish() {
    }

    /** A page of the experiences of one classification (100 refreshes, 101 appends). */
    default void showExperiences(int type, int typeId, ExperienceListBean list) {
    }

    default void showError() {
    }

    /** A list failed to load. */
    default void showLoadError() {
    }

    /** A like went through; exp is the experience it earned. */
    default void updateExperience(int exp) {
    }

    default void loadExpType(int exp, int type) {
    }

    /** A follow that the server holds already (1013): the follow state to show for the user. */
    default void showFollowRetry(boolean followed, int userId) {
    }

    /** The theme banners above the posts. */
    default void updateThemes(List<BuyExpThemeBean> themes) {
    }

    /** A page of posts (100 refreshes, 101 appends). */
    default void updateExperiences(int type, List<ExperienceBean> experiences) {
    }

    /** Reloads the list from its first page. */
    default void refresh() {
    }

    /** The end of a load of the collected experiences. */
    default void stopListLoading() {
    }

    /** A failed load of the collected experiences: the empty view shows where nothing is. */
    default void refreshEmptyView() {
    }

    /** A collected experience was cancelled. */
    default void onExperienceRemoved(int experienceId) {
    }

    default void showErrorCode(int error) {
    }
}
