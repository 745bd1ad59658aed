package unnamed;

import com.welritor.club.bean.SiteDiscountsBean;

import java.util.List;

/**
 * A site's discount list as SiteDiscountsPresenter fills it.
 */
public interface SiteDiscountsView {

    void stopLoading();

    void onDataLoaded(int mode, List<SiteDiscountsBean> dataList);

    void showEmptyState();
}
