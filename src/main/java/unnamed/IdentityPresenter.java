package unnamed;

import android.app.Activity;

import com.welritor.club.bean.IdentityBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Loads the identity list and order numbers for the view.
 */
public class IdentityPresenter extends BasePresenter<IdentityView> {

    public IdentityPresenter(Activity activity, IdentityView view) {
        super(activity, view);
    }

    public void loadIdentities() {
        view.showLoading();

        RxSubscriber<List<IdentityBean>> subscriber = new RxSubscriber<List<IdentityBean>>(activity) {


            @Override
            public void onNextAction(List<IdentityBean> bean) {
                view.dismissLoading();
                view.showIdentities(bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // 显示重试按钮
                view.showRetry();
            }
        };

        UserApi.getInstance().getIdentities(subscriber);
        addSubscription(subscriber);
    }

    public void loadOrderNumber(int userId,int orderId,String identity) {
        view.showLoading();

        RxSubscriber<JsonObject> subscriber = new RxSubscriber<JsonObject>(activity) {


            @Override
            public void onNextAction(JsonObject result) {
                view.dismissLoading();
                // The response must carry an "orderNumber" field.
                view.showMessage(result.get("orderNumber").getAsString());
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Each listed code maps to its own view state. 1021 shows the content, and any
                // unlisted code shows the empty state.
                if (1021 == code) {
                    view.showContent();
                } else if (1034 == code) {
                    view.showNetworkError();
                } else if (1035 == code) {
                    view.showLoadingFailed();
                } else {
                    view.showEmpty();
                }
            }
        };

        ExchangeRepository.getInstance().getExchangeRecordsByStatus(subscriber,userId,orderId,identity);
        addSubscription(subscriber);
    }
}
