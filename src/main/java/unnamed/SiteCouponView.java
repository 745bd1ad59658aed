package unnamed;

import com.google.gson.JsonObject;
import com.welritor.club.bean.SiteCouponBean;

import java.util.List;

/**
 * View of CouponPresenter (one site's coupons bought with gold). Its calls reach the screen's own
 * handlers: the list (showCouponList), a coupon bought (showExchangeSuccess), one restricted to a
 * promotion (showPromotionDialog) and one no longer valid (showErrorDialog).
 */
public interface SiteCouponView extends BaseView {

    void loadFinish();

    default void showCoupons(List<SiteCouponBean> coupons) {
        showCouponList(coupons);
    }

    void showCouponList(List<SiteCouponBean> coupons);

    default void onCouponReceived(JsonObject data, SiteCouponBean coupon) {
        showExchangeSuccess(data, coupon);
    }

    void showExchangeSuccess(JsonObject data, SiteCouponBean coupon);

    default void onCouponRestricted(JsonObject data) {
        showPromotionDialog(data);
    }

    void showPromotionDialog(JsonObject data);

    default void onCouponInvalid() {
        showErrorDialog();
    }

    void showErrorDialog();
}
