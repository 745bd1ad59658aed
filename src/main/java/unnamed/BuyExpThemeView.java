package unnamed;

import com.welritor.club.bean.BuyExpThemeBean;

import java.util.List;

/**
 * The list of buy-experience themes: a page of themes (100 refreshes, 101 appends) and the end of
 * a load.
 */
public interface BuyExpThemeView extends BaseView2 {
    void showThemes(int type, List<BuyExpThemeBean> themes);

    void loadFinish();
}
