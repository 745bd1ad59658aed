package unnamed;

import com.welritor.club.bean.ShareBuyExpThemeBean;

import java.util.List;

/**
 * The theme picker of a new post: a page of themes (100 refreshes, 101 appends), the end of a
 * load, and the error state.
 */
public interface ShareThemeView extends BaseView2 {
    void showExpThemes(int type, List<ShareBuyExpThemeBean> themes);

    void loadFinish();

    void showError();
}
