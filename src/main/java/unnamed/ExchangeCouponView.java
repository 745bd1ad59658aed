package unnamed;

import com.welritor.club.bean.ExchangeCouponBean;

/**
 * The coupon exchange screen as ExchangeCouponPresenter drives it: the gold balance and the sites
 * whose coupons it buys (showCouponData).
 */
public interface ExchangeCouponView extends BaseView {

    default void showExchangeCoupon(ExchangeCouponBean bean) {
        showCouponData(bean);
    }

    void showCouponData(ExchangeCouponBean bean);
}
