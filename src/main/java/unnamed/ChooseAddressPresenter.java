/*
 * Fetches the region lists for the address picker from ApiRepository, showing loading around each
 * request. Both loaders give the view an empty list in place of null. On any error they dismiss
 * loading and show the same network-error toast.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.AddressBean;
import com.welritor.club.bean.CountyBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions of a delivery address: provinces with their cities, and the counties of a city.
 */
public class ChooseAddressPresenter extends BasePresenter<ChooseAddressView> {

    public ChooseAddressPresenter(Activity activity, ChooseAddressView view) {
        super(activity, view);
    }

    /**
     * A single request returns the whole province list; counties are fetched separately, one city
     * at a time, through loadCounties.
     */
    public void loadProvinces() {
        view.showLoading();
        RxSubscriber<List<AddressBean>> subscriber = new RxSubscriber<List<AddressBean>>(activity) {
            @Override
            public void onNextAction(List<AddressBean> provinces) {
                view.dismissLoading();
                view.showProvinces(provinces == null ? new ArrayList<>() : provinces);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.error_network));
            }
        };
        ApiRepository.getInstance().getAddressList(subscriber);
        addSubscription(subscriber);
    }

    /**
     * cityId goes to getCounty unchanged, and each call adds its own subscription.
     */
    public void loadCounties(int cityId) {
        view.showLoading();
        RxSubscriber<List<CountyBean>> subscriber = new RxSubscriber<List<CountyBean>>(activity) {
            @Override
            public void onNextAction(List<CountyBean> counties) {
                view.dismissLoading();
                view.showCounties(counties == null ? new ArrayList<>() : counties);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.error_network));
            }
        };
        ApiRepository.getInstance().getCounty(subscriber, cityId);
        addSubscription(subscriber);
    }
}
