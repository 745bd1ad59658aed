/*
 * Loads pages of QR scan results for a given user, 20 per page, and forwards them to a QrScanView.
 * The page counter changes before each request: action 100 sets it to 1, any other action
 * increments it, so it moves whether or not the request succeeds.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.QrScanBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class QrScanPresenter extends BasePresenter<QrScanView> {
    public int page;

    public QrScanPresenter(Activity context, QrScanView view) {
        super(context, view);
        // Starting at 0 means a first call without action 100 requests page 1.
        this.page = 0;
    }

    public void loadQrScans(String fromUser, final int action) {
        if (100 == action) {
            this.page = 1;
        } else {
            this.page++;
        }
        RxSubscriber<List<QrScanBean>> subscriber = new RxSubscriber<List<QrScanBean>>(this.activity) {
            public void onNextAction(List<QrScanBean> qrScanBeens) {
                super.onNextAction(qrScanBeens);
                // A null list is reported as an error rather than as an empty page.
                if (qrScanBeens == null) {
                    ((QrScanView) QrScanPresenter.this.view).showError();
                } else {
                    ((QrScanView) QrScanPresenter.this.view).showData(qrScanBeens, action);
                }
                ((QrScanView) QrScanPresenter.this.view).loadFinish();
            }

            public void onErrorAction(int code) {
                super.onErrorAction(code);
                // Error code 1000 is shown as an empty list for the same action instead of as an
                // error.
                if (code == 1000) {
                    ((QrScanView) QrScanPresenter.this.view).showData(new ArrayList(), action);
                } else {
                    ((QrScanView) QrScanPresenter.this.view).showError();
                }
                ((QrScanView) QrScanPresenter.this.view).loadFinish();
            }
        };
        ApiManager.getInstance().getQrScanResults(subscriber, fromUser, this.page, 20);
        addSubscriber(subscriber);
    }
}
