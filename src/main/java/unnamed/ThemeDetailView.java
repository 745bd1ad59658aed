package unnamed;

import com.welritor.club.bean.DetailBuyExpThemeBean;
import com.welritor.club.bean.ExperienceBean;

import java.util.List;

/**
 * The theme detail screen as ThemeDetailPresenter fills it: the theme, its recommended posts
 * page by page and the like answers, besides the share answers of ShareTypeListener.
 */
public interface ThemeDetailView extends ShareTypeListener {

    void updateDetailBuyExpTheme(DetailBuyExpThemeBean bean);

    void updateThemeRecommendBuyExp(List<ExperienceBean> beans);

    void loadRvFinish();

    void showError();

    void shareLikeExp(int gemNum);
}
