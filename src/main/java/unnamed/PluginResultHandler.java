/*
 * Handler callback that updates PluginManager's per-package result and state maps from messages
 * and notifies the manager; it always returns false, so the Handler's own handleMessage still runs
 * afterwards.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class PluginResultHandler implements Handler.Callback {
    public final PluginManager owner;

    public PluginResultHandler(PluginManager manager) {
        owner = manager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String pkgName;
        switch (msg.what) {
            // 2001 clears the manager state and notifies completion without naming a package.
            case 2001: {
                PluginManager.clearState(owner);
                owner.notifyComplete();
                return false;
            }

            case 2002: {
                // 2002 only triggers the notification for the package name carried in obj.
                pkgName = (String) msg.obj;
                break;
            }

            case 2003: {
                Object obj = msg.obj;
                Bundle data = (Bundle) obj;
                // A null Bundle is ignored. Otherwise the package's record is reused or created,
                // gets result and reserved only when success is true, and is saved and stored
                // either way.
                if (null != data) {
                    String pkg = data.getString("pkgName");
                    boolean success = data.getBoolean("success");
                    String result = data.getString("result");
                    String reserved = data.getString("reserved");
                    Logger2.debug("plugintag", "result: " + result);
                    PluginRecord record = owner.getResultMap().get(pkg);
                    if (null == record) {
                        record = new PluginRecord(pkg);
                    }
                    if (success) {
                        record.setResult(result);
                        record.setReserved(reserved);
                    }
                    record.save();
                    owner.getResultMap().put(pkg, record);
                    owner.notifyPackageChanged(pkg);
                }
                return false;
            }

            case 2006: {
                Object obj = msg.obj;
                // falls through to 2005
            }

            // 2006 and 2005 both finish the package's record, reset its state and put both back
            // into the maps before the shared notification below.
            case 2005: {
                pkgName = (String) msg.obj;
                PluginRecord record = owner.getResultMap().get(pkgName);
                RequestState state = owner.getStateMap().get(pkgName);
                record.finish();
                owner.getResultMap().put(pkgName, record);
                state.reset();
                owner.getStateMap().put(pkgName, state);
                break;
            }

            // Unknown what values return without any notification.
            default:
                return false;
        }
        owner.notifyPackageChanged(pkgName);
        return false;
    }
}
