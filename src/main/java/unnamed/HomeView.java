/*
 * Declares the callbacks a home screen view receives for notices, menu icons, category tabs,
 * group-buy sites, recommendations, market adverts, coupons and loading state.
 */
package unnamed;

import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.bean.HomeMenuIcons;
import com.welritor.club.bean.MainMarketAdvert;
import com.welritor.club.bean.NoticesBean;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.bean.RecommendTodayBean;

import java.util.List;

/**
 * Implementers must also provide whatever BaseView2 declares.
 */
public interface HomeView extends BaseView2 {
    void loadFinish();

    /**
     * Paging calls such as this one, showRecommend and setRefreshing carry the current page number
     * together with their data or flag.
     */
    void setLoadMoreState(boolean hasNext, int currentPage);

    void showNotices(List<NoticesBean> noticesBeans);

    void showMenuIcons(List<HomeMenuIcons> homeMenus);

    void showCategoryTab(int position);

    void showGroupBuySite(GroupBuySiteBaseBean groupBuySiteBaseBean);

    void showRecommend(int currentPage, List<RecommendBean> recommendBeans);

    void showBadge(int size);

    void showTodayRecommend(List<RecommendTodayBean> data);

    void showMarketAdverts(List<MainMarketAdvert> advertList);

    void showMarketAdvertBanner(MainMarketAdvert data);

    void getCouponSuccess(int couponId);

    void showMarketAdvert(MainMarketAdvert data);

    void loadExpType(int page, int pageSize);

    void showError();
    void setRefreshing(boolean refreshing, int currentPage);
}
