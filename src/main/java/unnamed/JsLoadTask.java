/*
 * Runnable that calls loadUrl with "javascript:" plus the stored script on the object that
 * AuthActivity.f returns for the activity, and ignores any exception.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public class JsLoadTask implements Runnable {

    public final String js;
    public final AuthActivity activity;

    public JsLoadTask(AuthActivity activity, String js) {
        this.activity = activity;
        this.js = js;
    }

    @Override
    public void run() {
        try {
            AuthActivity.f(activity).loadUrl("javascript:" + js);
        } catch (Exception e) {
        }
    }
}
