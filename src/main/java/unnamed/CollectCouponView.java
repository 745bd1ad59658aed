package unnamed;

import com.welritor.club.bean.CollectCouponBean;

import java.util.List;

/**
 * The collected coupons tab as CollectCouponPresenter drives it.
 */
public interface CollectCouponView extends BaseView2 {

    void loadFinish();

    /** A page of coupons: 100 replaces the list, 101 appends. */
    void onDataLoaded(int loadType, List<CollectCouponBean> list);

    void onCancelCollectSuccess(int promotionId);
}
