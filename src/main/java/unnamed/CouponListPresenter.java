/*
 * Backs a paged coupon list. loadCouponList fetches pages of 20 MainCouponBean items using a page
 * counter kept across calls, and each load first starts a background pass that cancels alarms
 * whose target time has passed. The other methods set or cancel reminders, share a coupon and load
 * a site; sharing hands the view the share URL. Every request creates an RxSubscriber on the
 * activity, starts the ApiManager or AccountApi call, and registers the subscriber with
 * addSubscription.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.AlarmBean;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.bean.MainCouponBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CouponListPresenter extends BasePresenter<CouponListView> {
    /**
     * Next page to request, starting at 1. It advances only after a page arrives, so a failed load
     * retries the same page.
     */
    public int page = 1;

    public CouponListPresenter(Activity activity, CouponListView view) {
        super(activity, view);
    }

    /**
     * requestType 101 loads the next page; any value other than 100 or 101 fetches the current
     * page without a reset. Example: after a 100 load and one 101 load, page is 3, so the next 101
     * asks for page 3.
     */
    public void loadCouponList(final int requestType) {
        checkExpiredAlarms();
        // A load-more before any page has arrived has nothing to extend, so loading just ends
        // without a request.
        if (requestType == 101 && this.page == 1) {
            this.view.finishLoading();
            return;
        }
        // 100 restarts from the first page
        if (requestType == 100) {
            this.page = 1;
        }
        RxSubscriber<List<MainCouponBean>> subscriber = new RxSubscriber<List<MainCouponBean>>(this.activity) {
            public void onNextAction(List<MainCouponBean> mainCouponBeans) {
                // A null result is replaced by an empty list so showCoupons never gets null; the
                // page still advances.
                if (mainCouponBeans == null) {
                    mainCouponBeans = new ArrayList();
                }
                CouponListPresenter.this.view.finishLoading();
                // Incremented even when the page came back empty, so a later 101 request asks for
                // the page after it.
                CouponListPresenter.this.page = CouponListPresenter.this.page + 1;
                CouponListPresenter.this.view.showCoupons(requestType, mainCouponBeans);
            }

            public void onErrorAction(int code) {
                // Loading stops on every error, but only code 111 shows a message; page is left
                // unchanged.
                CouponListPresenter.this.view.finishLoading();
                if (111 == code) {
                    CouponListPresenter.this.view.showToast(CouponListPresenter.this.activity.getString(R.string.no_network));
                }
            }
        };
        ApiManager.getInstance().getMainCoupons(subscriber, this.page, 20);
        addSubscription(subscriber);
    }

    /**
     * Runs cancelExpiredAlarms inside Observable.create with the schedulers from
     * RxTransformers.applySchedulers. The Boolean it emits is dropped by the empty onNext.
     */
    public final void checkExpiredAlarms() {
        SubscriberAdapter<Boolean> subscriberAdapter = new SubscriberAdapter<Boolean>() {
            public void onNext(Boolean aBoolean) {
            }
        };
        Observable.create(subscriber -> subscriber.onNext(cancelExpiredAlarms())).compose(RxTransformers.applySchedulers()).subscribe(subscriberAdapter);
        addSubscription(subscriberAdapter);
    }

    /**
     * Reads every stored AlarmBean and cancels each whose target, in seconds, is strictly before
     * now. Example: with the clock at 150,000 ms (150 s), a target of 100 is cancelled but a
     * target of 150 is kept. It always returns true, so the value only signals that the scan ran.
     */
    public final boolean cancelExpiredAlarms() {
        List<AlarmBean> alarmBeanList = DatabaseHelper.findAll(AlarmBean.class);
        long currentSeconds = System.currentTimeMillis() / 1000;
        for (AlarmBean alarmBean : alarmBeanList) {
            if (alarmBean.getTarget() < currentSeconds) {
                AlarmHelper.cancelAlarm(this.activity, alarmBean.getAlarmId());
            }
        }
        return true;
    }

    /**
     * Code 1011 counts as success and posts the same KEY_ACTION_COUPON_REMIND event. Code 111
     * shows no_network, and other codes are silent.
     */
    public void remindCoupon(final int couponId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(this.activity) {
            public void onNextAction(Object result) {
                CouponListPresenter.this.view.showToast(CouponListPresenter.this.activity.getString(R.string.coupon_remind_success));
                EventBus.post(new EventMessage("KEY_ACTION_COUPON_REMIND", couponId));
            }

            public void onErrorAction(int code) {
                if (1011 == code) {
                    CouponListPresenter.this.view.showToast(CouponListPresenter.this.activity.getString(R.string.coupon_remind_success));
                    EventBus.post(new EventMessage("KEY_ACTION_COUPON_REMIND", couponId));
                } else if (111 == code) {
                    CouponListPresenter.this.view.showToast(CouponListPresenter.this.activity.getString(R.string.no_network));
                }
            }
        };
        ApiManager.getInstance().submitAction(subscriber, couponId);
        addSubscription(subscriber);
    }

    /**
     * Only code 111 gives feedback on failure; no cancel event is posted then.
     */
    public void cancelRemind(final int couponId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(this.activity) {
            public void onNextAction(Object result) {
                CouponListPresenter.this.view.showToast(CouponListPresenter.this.activity.getString(R.string.coupon_cancel_remind_success));
                EventBus.post(new EventMessage("KEY_ACTION_COUPON_CANCEL_REMIND", couponId));
            }

            public void onErrorAction(int code) {
                if (111 == code) {
                    CouponListPresenter.this.view.showToast(CouponListPresenter.this.activity.getString(R.string.no_network));
                }
            }
        };
        ApiManager.getInstance().cancelTask(subscriber, couponId);
        addSubscription(subscriber);
    }

    /**
     * On success the view receives the returned share URL. Code 1009 calls showShareUrl with a
     * null URL, so the view must accept null there.
     */
    public void shareCoupon(final int couponId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(this.activity) {
            public void onNextAction(ShareBean shareBean) {
                CouponListPresenter.this.view.showShareUrl(couponId, shareBean.getShareUrl());
                CouponListPresenter.this.view.loadExpType(shareBean.getExp(), 4);
            }

            public void onErrorAction(int code) {
                switch (code) {
                    case 111:
                        CouponListPresenter.this.view.showToast(CouponListPresenter.this.activity.getString(R.string.no_network));
                        return;
                    case 1007:
                        CouponListPresenter.this.view.showToast(CouponListPresenter.this.activity.getString(R.string.can_not_share));
                        CouponListPresenter.this.view.onCannotShare(couponId);
                        return;
                    case 1008:
                        CouponListPresenter.this.view.showToast(CouponListPresenter.this.activity.getString(R.string.coupon_used_up));
                        CouponListPresenter.this.view.onCouponUsedUp(couponId);
                        return;
                    case 1009:
                        CouponListPresenter.this.view.showShareUrl(couponId, null);
                        return;
                    case 1016:
                        CouponListPresenter.this.view.showToast(CouponListPresenter.this.activity.getString(R.string.newer_forbid_share));
                        return;
                    default:
                        return;
                }
            }
        };
        AccountApi.getInstance().getShareCode(subscriber, couponId);
        addSubscription(subscriber);
    }

    public void loadSiteDetail(final int siteId) {
        RxSubscriber<GroupBuySiteBaseBean> subscriber = new RxSubscriber<GroupBuySiteBaseBean>(this.activity) {
            public void onNextAction(GroupBuySiteBaseBean siteBean) {
                // The requested id is set on the returned bean before display. There is no error
                // override here.
                siteBean.setSiteId(siteId);
                CouponListPresenter.this.view.showSiteDetail(siteBean);
            }
        };
        AccountApi.getInstance().getGroupBuySite(subscriber, siteId);
        addSubscription(subscriber);
    }
}
