package unnamed;

import com.welritor.club.bean.GroupBuySiteBaseBean;

/**
 * View of CouponActionPresenter (a goods page's coupons). Its calls reach the screen's own
 * handlers: a coupon that can no longer be claimed (markExpired) or is used up (markSoldOut), and
 * the group-buy site of a coupon (onGroupBuySiteSelected).
 */
public interface CouponActionCallback {

    void showToast(String message);

    void getCouponSuccess(int couponId);

    void loadExpType(int exp, int type);

    default void onCannotShare(int couponId) {
        markExpired(couponId);
    }

    void markExpired(int couponId);

    default void onCouponUsedUp(int couponId) {
        markSoldOut(couponId);
    }

    void markSoldOut(int couponId);

    default void showSiteDetail(GroupBuySiteBaseBean site) {
        onGroupBuySiteSelected(site);
    }

    void onGroupBuySiteSelected(GroupBuySiteBaseBean site);
}
