package unnamed;

import com.welritor.club.bean.CouponBean;
import com.welritor.club.bean.GroupBuySiteBaseBean;

import java.util.List;

/**
 * A tab of the user's coupons as MyCouponPresenter drives it.
 */
public interface MyCouponView extends BaseView2 {

    void loadFinish();

    /** A page of coupons: 100 replaces the list, 101 appends. */
    void showCoupons(int loadType, List<CouponBean> list);

    /** The group-buy site a group-buy coupon is used on. */
    void showGroupBuySite(GroupBuySiteBaseBean site);
}
