/*
 * Presenter for binding and unbinding external accounts: each method starts a request through a
 * singleton API, passes a subscriber that reports back to the view, and registers that subscriber
 * with addSubscription from BasePresenter. Methods that show a loading indicator dismiss it on
 * both success and error. The account-changing methods tell the view to refresh through
 * onAccountStateChanged after success; unbindByName and updateAccount also do so after an error.
 * Results arrive through the subscriber's callbacks, not as return values.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.ThirdPartyAccountBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;
import com.google.gson.JsonObject;

/**
 * 第三方账号绑定
 */
public class ThirdPartyAccountPresenter extends BasePresenter<ThirdPartyAccountView> {
    public ThirdPartyAccountPresenter(Activity activity, ThirdPartyAccountView view) {
        super(activity, view);
    }

    /**
     * On error only the indicator is dismissed, so the view keeps its previous account state.
     */
    public void bindAccount(String uid, String username, String type) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                view.onAccountStateChanged();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
            }
        };
        AccountApi.getInstance().postTriple(subscriber, uid, username, type);
        addSubscription(subscriber);
    }

    public void unbindAccount(String type) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                view.onAccountStateChanged();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
            }
        };
        AccountApi.getInstance().postNamed(subscriber, type);
        addSubscription(subscriber);

    }

    /**
     * Runs without a loading indicator and overrides only the success path; the fetched bean is
     * passed straight to the view.
     */
    public void loadThirdPartyAccounts() {
        RxSubscriber<ThirdPartyAccountBean> subscriber = new RxSubscriber<ThirdPartyAccountBean>(activity) {
            @Override
            public void onNextAction(ThirdPartyAccountBean o) {
                view.updateThirdPartyAccount(o);
            }
        };
        AccountApi.getInstance().getThirdPartyAccounts(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Unlike unbindAccount, this refreshes the account state after an error as well as after
     * success.
     */
    public void unbindByName(String type) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                view.onAccountStateChanged();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.onAccountStateChanged();
            }
        };
        AccountApi.getInstance().postByName(subscriber, type);
        addSubscription(subscriber);
    }

    /**
     * Sends id, name and type in one request; like unbindByName it refreshes the view on both
     * outcomes.
     */
    public void updateAccount(String id, String name, String type) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                view.onAccountStateChanged();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.onAccountStateChanged();
            }
        };
        AccountApi.getInstance().postWithThree(subscriber, id, name, type);
        addSubscription(subscriber);

    }

    /**
     * Uses a SubscriberAdapter that is not tied to the activity; any error is reported as the
     * not-logged-in toast whatever its cause, and a successful JSON reply is handed to the view
     * unparsed.
     */
    public void requestUserInfo(String credential, String openid) {
        view.showLoading();
        SubscriberAdapter<JsonObject> subscriber = new SubscriberAdapter<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {
                view.dismissLoading();
                view.onUserInfoResult(jsonObject);
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.toast_not_login));
            }
        };
        WeiboRepository.getInstance().requestUser(subscriber, credential, openid);
        addSubscription(subscriber);
    }
}
