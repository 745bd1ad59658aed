package unnamed;

import com.welritor.club.bean.GroupBuySelectSiteBean;

import java.util.List;

/**
 * The group-buy site list as GroupBuySelectSitePresenter drives it.
 */
public interface SiteListView extends BaseView {

    void showSites(List<GroupBuySelectSiteBean> sites);

    void loadFinish();

    void showError();
}
