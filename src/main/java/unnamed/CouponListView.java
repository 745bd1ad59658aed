package unnamed;

import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.bean.MainCouponBean;
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.TopicBean;

import java.util.List;

/**
 * View of the coupon centre's CouponListPresenter. The presenter's calls reach the screen's own
 * handlers: a page of coupons (onCouponsLoaded), the share link (onShareUrlReceived), a coupon
 * that can no longer be shared (ended, onGrantDateExpired) or is used up (onQuantityUpdated), the
 * group-buy site of a coupon (createGroupBuyOrder), and the end of a load (finishRefresh). The
 * tag page's coupon, topic and post tabs take their pages as getCurrent...List.
 */
public interface CouponListView {

    void showToast(String message);

    default void loadExpType(int expType, int sourceType) {
    }

    default void finishLoading() {
        finishRefresh();
    }

    default void finishRefresh() {
    }

    default void showCoupons(int requestType, List<MainCouponBean> coupons) {
        onCouponsLoaded(requestType, coupons);
    }

    default void onCouponsLoaded(int requestType, List<MainCouponBean> coupons) {
    }

    default void showShareUrl(int couponId, String url) {
        onShareUrlReceived(couponId, url);
    }

    default void onShareUrlReceived(int couponId, String url) {
    }

    default void onCannotShare(int couponId) {
        onGrantDateExpired(couponId);
    }

    default void onGrantDateExpired(int couponId) {
    }

    default void onCouponUsedUp(int couponId) {
        onQuantityUpdated(couponId);
    }

    default void onQuantityUpdated(int couponId) {
    }

    default void showSiteDetail(GroupBuySiteBaseBean site) {
        createGroupBuyOrder(site);
    }

    default void createGroupBuyOrder(GroupBuySiteBaseBean site) {
    }

    default void loadFinish() {
    }

    default void getCurrentCouponList(List<PromotionBean> coupons, int mode) {
    }

    default void getCurrentTopicList(List<TopicBean> topics, int mode) {
    }

    default void getCurrentShopList(List<ExperienceBean> experiences, int mode) {
    }

    default void getLikeCancelMsg() {
    }

    default void exceptionError() {
    }
}
