/*
 * Runnable that creates the value read through a.c when it is null, through a.a, and sets its
 * cancelable flag from a.d. If that value is not showing, it is shown and message 1 is sent with a
 * 15000 ms delay through a.e; any exception is logged.
 */
package unnamed;

import com.alipay.sdk.widget.a;

public class ShowDialogTask implements Runnable {

    public final a activity;

    public ShowDialogTask(a activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (a.c(activity) == null) {
            a.a(activity, activity.new a(a
                    .a(activity)));
            a.c(activity).setCancelable(a.d(activity));
        }
        try {
            if (!a.c(activity).isShowing()) {
                a.c(activity).show();
                a.e(activity).sendEmptyMessageDelayed(1, 15000);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
