/*
 * Drives an SMS code screen. verifyCode checks the code format, starts a 60-second resend
 * countdown and sends the code. submitBinding sends the phone and code together and reports
 * success to the view. The countdown subscriber is kept in a field so that a new countdown or a
 * verification error can stop the running one; both it and each request subscriber are registered
 * through addSubscription.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class SmsCodePresenter extends BasePresenter<LogoutSmsView> {

    public SubscriberAdapter<Long> countdownSubscriber;

    public SmsCodePresenter(Activity activity, LogoutSmsView view) {
        super(activity, view);
    }

    // 验证验证码
    public void verifyCode(String code) {
        // An invalid format shows a tip toast and returns before the countdown or any request
        // starts.
        if (!StringUtils.isValidFormat(code)) {
            mView.showToast(mActivity.getString(R.string.tip_message));
            return;
        }
        startCountdown();
        mView.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onNextAction(Object obj) {
                mView.dismissLoading();
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.dismissLoading();
                // On failure the countdown is stopped and the view is reset with
                // updateCountdown(true, 0). Success leaves the countdown running.
                if (null != countdownSubscriber && !countdownSubscriber.isUnsubscribed()) {
                    countdownSubscriber.unsubscribe();
                }
                mView.updateCountdown(true, 0);
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.unknown_error_retry));
                }
            }
        };
        AccountApi.getInstance().verifyCode(subscriber, code);
        addSubscription(subscriber);
    }

    // 开启倒计时
    public final void startCountdown() {
        // Cancelling the previous countdown first leaves only one timer updating the view.
        if (null != countdownSubscriber && !countdownSubscriber.isUnsubscribed()) {
            countdownSubscriber.unsubscribe();
        }
        countdownSubscriber = new SubscriberAdapter<Long>() {
            @Override
            public void onNext(Long countNum) {
                // interval emits 0 at once, then 1, 2 and so on each second. Tick 0 therefore
                // shows 60, and tick 60 gives 0, which sets startResend and ends the subscription.
                int second = 60 - countNum.intValue();
                boolean startResend = (second <= 0);
                mView.updateCountdown(startResend, second);
                if (startResend) {
                    if (null != countdownSubscriber && !countdownSubscriber.isUnsubscribed()) {
                        countdownSubscriber.unsubscribe();
                    }
                }
            }
        };
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(countdownSubscriber);
        addSubscription(countdownSubscriber);
    }

    public void submitBinding(final String phone, final String code) {
        mView.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onNextAction(Object obj) {
                mView.dismissLoading();
                mView.onCodeVerified(phone, code);
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.dismissLoading();
                // Error 1003 shows the phone-exists toast and 111 shows the retry toast. Other
                // codes only hide the loading indicator.
                if (1003 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.phone_num_exists));
                } else if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.unknown_error_retry));
                }
            }
        };
        AccountApi.getInstance().submitBinding(subscriber, phone, code);
        addSubscription(subscriber);
    }

}
