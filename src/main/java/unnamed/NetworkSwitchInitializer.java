/*
 * Provides a lazily created singleton. Once attached to a Context, it enables or disables
 * NetworkSwitchManager based on the stored "ns" preference, the device maker and the OS release.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class NetworkSwitchInitializer extends ContextAware {
    /**
     * This field is volatile, so the double-checked locking in getInstance never hands out a
     * partly built instance.
     */
    public static volatile NetworkSwitchInitializer instance;

    /**
     * 单例
     *
     * @return 单例
     */
    public static ContextAware getInstance() {
        if (instance == null) {
            synchronized (NetworkSwitchInitializer.class) {
                if (instance == null) {
                    instance = new NetworkSwitchInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * init param
     *
     * @param context Context必不可少
     */
    @Override
    public void attach(Context context) {
        boolean is4G5G = false;
        try {
            String ns = SpUtil.getString(context, "ns", "");
            // Only the first character of the release is parsed. "9" gives 9, "8.1.0" gives 8, and
            // "10" gives 1. A non-digit start throws, and the catch leaves the switch off.
            int pv = Integer.parseInt(Build.VERSION.RELEASE.substring(0, 1));
            if (ns != null) {
                Logger3.debug("NetworkShanYanLogger", "switch_" + ns);
                // An empty value applies the default rule: OPPO with a parsed version of 6 to 9.
                // "1" forces the switch on, and any other value leaves it off.
                if ("".equals(ns)) {
                    if ("OPPO".equals(DeviceInfo.getManufacturer()) && pv <= 9 && pv >= 6) {
                        is4G5G = true;
                    }
                } else if ("1".equals(ns)) {
                    is4G5G = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after an exception, in which case it passes false.
        NetworkSwitchManager.getInstance().setEnabled(context, is4G5G);
    }
}
