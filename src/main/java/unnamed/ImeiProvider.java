/*
 * Supplies the device ID from TelephonyManager under the key "imei", or null when READ_PHONE_STATE
 * is not granted or the lookup throws.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

public class ImeiProvider extends HistoryTrackedValue {

    public Context context;

    public ImeiProvider(Context context) {
        super("imei");
        this.context = context;
    }

    @Override
    public String currentValue() {
        String deviceId = null;
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        try {
            // Any exception from the permission check or the lookup is swallowed and leaves
            // deviceId null.
            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE))
                deviceId = telManager.getDeviceId();
        } catch (Exception ex) {
        }

        return deviceId;
    }
}
