/*
 * Drives the phone-code and Weixin sign-in screens: each action builds an RxSubscriber whose
 * callbacks update the LoginView2, hands it to an AccountApi call and registers it with
 * addSubscription. mCountdownSubscriber is shared between startCountdown and the error path of
 * sendVerifyCode, so a failed send can stop the resend timer. The three Weixin methods save a
 * returned TokenBean, set the tracked user id and report a result to the view. They differ in the
 * AccountApi call and in the second argument passed to onSignResult.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserWeixinBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class VerifyCodePresenter extends BasePresenter<LoginView2> {
    /**
     * Current resend-countdown subscriber; null until the first startCountdown and replaced on
     * each later call.
     */
    public SubscriberAdapter<Long> mCountdownSubscriber;

    public VerifyCodePresenter(Activity activity, LoginView2 loginView) {
        super(activity, loginView);
    }

    public void sendVerifyCode(String phoneNum) {
        // An empty number only shows a toast, so no countdown starts and no request is sent.
        if (!StringUtils.isNotEmpty(phoneNum)) {
            mView.showToast(mActivity.getString(R.string.tip_null_phone_num));
            return;
        }
        // The countdown starts before the request, so the resend control is locked at once; the
        // error callback undoes it.
        startCountdown();
        mView.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {

            @Override
            public void onNextAction(Object user) {
                mView.dismissLoading();
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.dismissLoading();
                // Stops the timer and reports a finished countdown of 0, which re-enables sending
                // after a failed request; only code 111 also shows tip_fail.
                if (mCountdownSubscriber != null && !mCountdownSubscriber.isUnsubscribed()) {
                    mCountdownSubscriber.unsubscribe();
                }
                mView.updateCountdown(true, 0);
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.tip_fail));
                }
            }
        };
        AccountApi.getInstance().postById(subscriber, phoneNum);
        addSubscription(subscriber);
    }

    public void loginWithWeixin(String phoneNum, String code, String inviteCode,
                                UserWeixinBean weixinInfo) {
        mView.showLoading();
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(mActivity) {

            @Override
            public void onNextAction(TokenBean tokenBean) {
                mView.dismissLoading();
                // A null token is not saved and the view is shown an experience value of 0; the
                // user id is still set and success still reported.
                if (tokenBean != null) {
                    PreferenceUtils.save(TokenBean.class.getName(), tokenBean);
                }
                TrackUtils.setUserId(UserManager.getUserId());
                // In this flow the second argument to onSignResult is 4 for both success and
                // failure.
                mView.onSignResult(0, 4);
                mView.showExp(tokenBean != null ? tokenBean.getExp() : 0);
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.dismissLoading();
                mView.onSignResult(errorCode, 4);
                // Codes 1003 and 111 each get their own toast; other codes reach the view only
                // through onSignResult.
                if (1003 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.tip_without_null_phone));
                } else if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.tip_fail));
                }
            }
        };
        // weixinInfo is dereferenced while building the request, so it must not be null.
        AccountApi.getInstance().loginWithSixFields(subscriber, phoneNum, code,
                weixinInfo.getNickname(), weixinInfo.getHeadimgurl(), weixinInfo.getOpenid(),
                inviteCode);
        addSubscription(subscriber);
    }

    public final void startCountdown() {
        // Cancels any running timer first, so repeated calls never leave two countdowns updating
        // the view.
        if (mCountdownSubscriber != null && !mCountdownSubscriber.isUnsubscribed()) {
            mCountdownSubscriber.unsubscribe();
        }
        mCountdownSubscriber = new SubscriberAdapter<Long>() {
            @Override
            public void onNext(Long aLong) {
                // interval emits 0, 1, 2, ... once per second starting immediately, so the view
                // sees 60, 59, and so on; at tick 60 index is 0, finish is true and the subscriber
                // unsubscribes itself.
                int index = (int) (60 - aLong);
                boolean finish = index <= 0;
                mView.updateCountdown(finish, index);
                if (finish && mCountdownSubscriber != null && !mCountdownSubscriber.isUnsubscribed()) {
                    mCountdownSubscriber.unsubscribe();
                }
            }
        };
        // Ticks pass through RxTransformers.applySchedulers before reaching the subscriber, which
        // is then registered alongside the request subscribers.
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxTransformers.applySchedulers()).subscribe(mCountdownSubscriber);
        addSubscription(mCountdownSubscriber);
    }

    public void verifyCode(String verifyCode) {
        // Empty input returns without a request or any change to the error state.
        if (!StringUtils.isNotEmpty(verifyCode)) {
            return;
        }
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onNextAction(Object resultBean) {
                mView.showCodeError(false);
            }

            @Override
            public void onErrorAction(int errorCode) {
                // Only 1005 marks the code as wrong; other failures leave the previous error state
                // shown.
                if (1005 == errorCode) {
                    mView.showCodeError(true);
                }
            }
        };
        AccountApi.getInstance().deleteById(subscriber, verifyCode);
        addSubscription(subscriber);
    }

    public void bindWeixin(String phoneNum, String code, String inviteCode, UserWeixinBean weixinInfo) {
        mView.showLoading();
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(mActivity) {

            @Override
            public void onNextAction(TokenBean tokenBean) {
                mView.dismissLoading();
                if (tokenBean != null) {
                    PreferenceUtils.save(TokenBean.class.getName(), tokenBean);
                }
                TrackUtils.setUserId(UserManager.getUserId());
                // Success reports 2 here, while failure reports 1.
                mView.onSignResult(0, 2);
                mView.showExp(tokenBean != null ? tokenBean.getExp() : 0);
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.dismissLoading();
                mView.onSignResult(errorCode, 1);
                if (1003 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.tip_without_null_phone));
                } else if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.tip_fail));
                }
            }
        };
        AccountApi.getInstance().registerFull(subscriber, phoneNum, code,
                weixinInfo.getNickname(), weixinInfo.getHeadimgurl(), weixinInfo.getOpenid(),
                weixinInfo.getUnionid(), inviteCode);
        addSubscription(subscriber);
    }

    public void registerWeixin(String phoneNum, String code, String inviteCode, UserWeixinBean weixinInfo) {
        mView.showLoading();
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(mActivity) {

            @Override
            public void onNextAction(TokenBean tokenBean) {
                mView.dismissLoading();
                if (tokenBean != null) {
                    PreferenceUtils.save(TokenBean.class.getName(), tokenBean);
                }
                TrackUtils.setUserId(UserManager.getUserId());
                // This flow reports 3 for both success and failure.
                mView.onSignResult(0, 3);
                mView.showExp(tokenBean != null ? tokenBean.getExp() : 0);
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.dismissLoading();
                mView.onSignResult(errorCode, 3);
                if (1003 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.tip_without_null_phone));
                } else if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.tip_fail));
                }
            }
        };
        AccountApi.getInstance().loginFull(subscriber, phoneNum, code, weixinInfo.getNickname(),
                weixinInfo.getHeadimgurl(), weixinInfo.getOpenid(), inviteCode);
        addSubscription(subscriber);
    }
}
