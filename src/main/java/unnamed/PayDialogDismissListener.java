/*
 * Dialog button listener that dismisses the dialog obtained from UPPayWapActivity.a using the
 * holder's dialog field, then reports the click to the analytics tracking helper.
 */
package unnamed;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.UPPayWapActivity;

public final class PayDialogDismissListener implements DialogInterface.OnClickListener {
    public final PayWapHolder dialogHolder;

    public PayDialogDismissListener(PayWapHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(DialogInterface dialog, int which) {
        UPPayWapActivity.a(this.dialogHolder.dialog).dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
