/*
 * Loads a list of site coupons and redeems a single coupon through AccountApi, reporting each
 * outcome to the view. Each request builds an RxSubscriber whose callbacks first end the view's
 * loading state and then forward either the data or an error message. The subscriber is passed to
 * the API call and then registered with addSubscriber. A successful redemption also posts a
 * task-update event.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.SiteCouponBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券Presenter
 */
public class CouponPresenter extends BasePresenter<SiteCouponView> {

    public CouponPresenter(Activity activity, SiteCouponView view) {
        super(activity, view);
    }

    public void loadCoupons(int type) {
        RxSubscriber<List<SiteCouponBean>> subscriber = new RxSubscriber<List<SiteCouponBean>>(activity) {
            @Override
            public void onNextAction(List<SiteCouponBean> data) {
                view.loadFinish();
                // A null result is replaced with an empty list, so showCoupons never receives
                // null.
                if (data == null) data = new ArrayList<>();
                view.showCoupons(data);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showToast(activity.getString(R.string.error_network_connection));
            }
        };
        AccountApi.getInstance().getSiteCoupons(subscriber, type);
        addSubscriber(subscriber);
    }

    public void useCoupon(final SiteCouponBean coupon) {
        // A null coupon returns before showLoading, so no loading indicator is left open.
        if (coupon == null)
            return;
        view.showLoading();
        RxSubscriber<JsonObject> subscriber = new RxSubscriber<JsonObject>(activity) {
            @Override
            public void onNextAction(JsonObject coupons) {
                view.dismissLoading();
                view.onCouponReceived(coupons, coupon);
                EventPublisher.post(new EventMessage("KEY_ACTION_UPDATE_TASK", null));
            }

            @Override
            public void onErrorAction(int code, JsonObject body) {
                view.dismissLoading();
                // Code 1021 passes the response body to onCouponRestricted, while 1008 and 404
                // both mark the coupon invalid. Any other code shows the generic network error.
                if (1021 == code) {
                    view.onCouponRestricted(body);
                } else if (1008 == code || 404 == code) {
                    view.onCouponInvalid();
                } else {
                    view.showToast(activity.getString(R.string.error_network_connection));
                }
            }
        };
        AccountApi.getInstance().getJsonById(subscriber, coupon.getCouponId());
        addSubscriber(subscriber);
    }
}
