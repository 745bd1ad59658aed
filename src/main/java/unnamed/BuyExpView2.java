package unnamed;

import com.welritor.club.bean.SiteBean;

import java.util.List;

/**
 * The sites tab as SiteFollowPresenter drives it: the site list, its filter options and follow
 * states.
 */
public interface BuyExpView2 extends BaseView2 {

    void showSites(List<SiteBean> sites);

    void showFilterData(List<String> countries, List<String> categories);

    void updateFollowState(boolean isFollow, int siteId);

    void loadExpType(int exp, int expType);

    void finishLoading();

    void showError();
}
