/*
 * Loads wallet data through AccountApi for a WalletView, calling loadFinish on both success and
 * error before showing the wallet or the error view, then registers the subscriber through
 * addSubscriber.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.WalletBean;
import com.welritor.club.util.rx.RxSubscriber;

public class WalletPresenter extends BasePresenter<WalletView> {

    public WalletPresenter(Activity activity, WalletView baseView) {
        super(activity, baseView);
    }

    public void loadWallet() {
        RxSubscriber<WalletBean> subscriber = new RxSubscriber<WalletBean>(activity) {
            @Override
            public void onNextAction(WalletBean t) {
                view.loadFinish();
                view.showWallet(t);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                // Every error code gets the same error view; the code value is not examined.
                view.showError();
            }
        };
        AccountApi.getInstance().getWallet(subscriber);
        addSubscriber(subscriber);
    }
}
