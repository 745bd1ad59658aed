package unnamed;

import com.welritor.club.bean.ExchangeCouponRecordBean;

import java.util.List;

/**
 * The coupon exchange records screen as ExchangeCouponRecordPresenter drives it.
 */
public interface ExchangeCouponRecordView extends BaseView2 {

    void loadFinish();

    void showError();

    /** A page of records: 100 replaces the list, 101 appends. */
    void onRecordsLoaded(int loadType, List<ExchangeCouponRecordBean> records);
}
