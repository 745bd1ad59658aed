package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * The delivery identity form: shows a picked region, and adds or updates the identity. A saved
 * identity reports the exp it earned (setSelectedTab); a call without a valid sign-in closes the
 * form with the sign-in prompt.
 */
public class AddAddressPresenter extends BasePresenter<ProfileView> {

    public AddAddressPresenter(Activity activity, ProfileView view) {
        super(activity, view);
    }

    /** The region as the form shows it: province、city、area. */
    public void resolveLocation(String province, String city, String area, String postcode) {
        view.updateUserInfo(province + "、" + city + "、" + area, postcode);
    }

    public void addIdentity(String name, String identityCard, String phoneNumber, String email,
                            String province, String city, String area, String address, String postcode) {
        view.showLoading();
        AccountApi.getInstance().addIdentity(saveSubscriber(), name, identityCard, phoneNumber, email,
                province, city, area, address, postcode);
    }

    public void updateIdentity(int id, String phoneNumber, String email,
                               String province, String city, String area, String address, String postcode) {
        view.showLoading();
        AccountApi.getInstance().updateIdentity(saveSubscriber(), id, phoneNumber, email,
                province, city, area, address, postcode);
    }

    public final RxSubscriber<ShareBean> saveSubscriber() {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean bean) {
                view.dismissLoading();
                view.setSelectedTab(bean == null ? 0 : bean.getExp());
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                if (403 == code) {
                    view.showLoginPrompt();
                } else {
                    view.showToast(activity.getString(R.string.error_network));
                }
            }
        };
        addSubscription(subscriber);
        return subscriber;
    }
}
