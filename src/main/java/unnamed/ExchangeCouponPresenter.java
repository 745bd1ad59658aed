/*
 * Asks the account API for exchange coupon data and shows a loading indicator while the call runs.
 * On success the view gets the bean. Any error shows the same no-data toast, whatever its type.
 * The subscriber is registered with the base presenter.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.ExchangeCouponBean;
import com.welritor.club.util.rx.RxSubscriber;

public class ExchangeCouponPresenter extends BasePresenter<ExchangeCouponView> {
    public ExchangeCouponPresenter(Activity activity, ExchangeCouponView exchangeCouponView) {
        super(activity, exchangeCouponView);
    }

    public void exchangeCoupon() {
        mView.showLoading();
        RxSubscriber subscriber = new RxSubscriber<ExchangeCouponBean>(mActivity) {
            @Override
            public void onNextAction(ExchangeCouponBean exchangeCouponBean) {
                mView.dismissLoading();
                mView.showExchangeCoupon(exchangeCouponBean);
            }

            @Override
            public void onErrorAction(int errorType) {
                // Dismissed in both outcomes so the indicator never stays up after the call ends.
                mView.dismissLoading();
                mView.showToast(mActivity.getString(R.string.more_error_no_data));
            }
        };
        AccountApi.getInstance().getExchangeCoupon(subscriber);
        addSubscription(subscriber);
    }
}
