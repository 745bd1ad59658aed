/*
 * Loading callback bound to an Alipay SDK PayTask: showing does nothing, and hiding dismisses the
 * task's own loading indicator.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;

public class PayLoadingCallback implements PayHelper.LoadingCallback {

    public final PayTask payTask;
    
    public PayLoadingCallback(final PayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public void showLoading() {
        
    }

    @Override
    public void hideLoading() {
        this.payTask.dismissLoading();
    }
    
}
