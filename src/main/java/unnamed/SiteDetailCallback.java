package unnamed;

import com.welritor.club.bean.DetailSiteBean;

/**
 * The site detail screen as SitePresenter reports to it: the loaded site, its error state, the
 * follow state and the experience a follow or share earns. Share targets come in through
 * ShareListener.
 */
public interface SiteDetailCallback extends BaseView, ShareListener {

    void resultData(DetailSiteBean detailSiteBean);

    void showError();

    void showMsgDialog();

    void updateFollow(boolean follow);

    void loadExpType(int expType, int entityId);
}
