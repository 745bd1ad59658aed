/*
 * View callbacks for tab data with a bind flag, theme lists, load completion and errors.
 */
package unnamed;

import com.welritor.club.bean.BuyExpTabBean;
import com.welritor.club.bean.BuyExpThemeBean;

import java.util.List;

public interface BuyExpView extends BaseView2 {
    void showTabs(boolean isBind, List<BuyExpTabBean> data);

    void showThemes(List<BuyExpThemeBean> list);

    void loadFinish();

    void showError();
}
