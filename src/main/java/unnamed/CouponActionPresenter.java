/*
 * Drives coupon actions for a CouponActionCallback view: sharing a coupon, setting or cancelling a
 * reminder, and loading a group-buy site. Each public method builds an RxSubscriber bound to the
 * activity, passes it to an AccountApi or ApiManager request, then registers it through
 * addSubscription. Results and error codes become toasts, view callbacks, or EventBus messages
 * keyed by the coupon id.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

public class CouponActionPresenter extends BasePresenter<CouponActionCallback> {
    public CouponActionPresenter(Activity activity, CouponActionCallback view) {
        super(activity, view);
    }

    /**
     * Requests a share code. On success the view is told the coupon was obtained and gets the
     * returned exp value with type 4. On error, codes 111, 1007, 1008 and 1016 each show their own
     * string, and 1007 and 1008 also report the coupon id to the view.
     */
    public void shareCoupon(final int couponId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(this.activity) {
            public void onNextAction(ShareBean shareBean) {
                CouponActionPresenter.this.view.getCouponSuccess(couponId);
                CouponActionPresenter.this.view.loadExpType(shareBean.getExp(), 4);
            }

            public void onErrorAction(int code) {
                switch (code) {
                    case 111:
                        CouponActionPresenter.this.view.showToast(CouponActionPresenter.this.activity.getString(R.string.no_network));
                        return;
                    case 1007:
                        CouponActionPresenter.this.view.showToast(CouponActionPresenter.this.activity.getString(R.string.can_not_share));
                        CouponActionPresenter.this.view.onCannotShare(couponId);
                        return;
                    case 1008:
                        CouponActionPresenter.this.view.showToast(CouponActionPresenter.this.activity.getString(R.string.coupon_used_up));
                        CouponActionPresenter.this.view.onCouponUsedUp(couponId);
                        return;
                    case 1009:
                        // Code 1009 is handled like a success, but with no toast and no exp value
                        // loaded.
                        CouponActionPresenter.this.view.getCouponSuccess(couponId);
                        return;
                    case 1016:
                        CouponActionPresenter.this.view.showToast(CouponActionPresenter.this.activity.getString(R.string.newer_forbid_share));
                        return;
                    // Any other code is ignored: no toast and no view call.
                    default:
                        return;
                }
            }
        };
        AccountApi.getInstance().getShareCode(subscriber, couponId);
        addSubscription(subscriber);
    }

    /**
     * Code 1011 produces the same toast and KEY_ACTION_COUPON_REMIND event as success, so
     * listeners end up in the same state on either path. Code 111 shows the no_network string, and
     * other codes are silent.
     */
    public void remindCoupon(final int couponId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(this.activity) {
            public void onNextAction(Object result) {
                CouponActionPresenter.this.view.showToast(CouponActionPresenter.this.activity.getString(R.string.coupon_remind_success));
                EventBus.post(new EventMessage("KEY_ACTION_COUPON_REMIND", couponId));
            }

            public void onErrorAction(int code) {
                if (1011 == code) {
                    CouponActionPresenter.this.view.showToast(CouponActionPresenter.this.activity.getString(R.string.coupon_remind_success));
                    EventBus.post(new EventMessage("KEY_ACTION_COUPON_REMIND", couponId));
                } else if (111 == code) {
                    CouponActionPresenter.this.view.showToast(CouponActionPresenter.this.activity.getString(R.string.no_network));
                }
            }
        };
        ApiManager.getInstance().submitAction(subscriber, couponId);
        addSubscription(subscriber);
    }

    /**
     * Only code 111 gives feedback on failure; other errors post no event and leave the view
     * unchanged.
     */
    public void cancelRemind(final int couponId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(this.activity) {
            public void onNextAction(Object result) {
                CouponActionPresenter.this.view.showToast(CouponActionPresenter.this.activity.getString(R.string.coupon_cancel_remind_success));
                EventBus.post(new EventMessage("KEY_ACTION_COUPON_CANCEL_REMIND", couponId));
            }

            public void onErrorAction(int code) {
                if (111 == code) {
                    CouponActionPresenter.this.view.showToast(CouponActionPresenter.this.activity.getString(R.string.no_network));
                }
            }
        };
        ApiManager.getInstance().cancelTask(subscriber, couponId);
        addSubscription(subscriber);
    }

    public void loadSiteDetail(final int siteId) {
        RxSubscriber<GroupBuySiteBaseBean> subscriber = new RxSubscriber<GroupBuySiteBaseBean>(this.activity) {
            public void onNextAction(GroupBuySiteBaseBean siteBean) {
                // The requested siteId is written onto the returned bean before it is shown. This
                // subscriber adds no error handling of its own.
                siteBean.setSiteId(siteId);
                CouponActionPresenter.this.view.showSiteDetail(siteBean);
            }
        };
        AccountApi.getInstance().getGroupBuySite(subscriber, siteId);
        addSubscription(subscriber);
    }
}
