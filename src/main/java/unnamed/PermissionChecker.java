/*
 * Checks a permission in two stages: the context's runtime check, and then, if the permission maps
 * to an app op, that op for a package. It returns 0 when granted, -1 when the first check fails or
 * no package is found, and -2 when noteOp returns nonzero.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker {

    public static int checkPermission(Context context, String permission,
            int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        String op = AppOpsHelper.permissionToOp(permission);
        // Permissions with no matching app op count as granted on the first check alone.
        if (op == null) {
            return 0;
        }

        // When no package is given, the first package registered to the uid is used; a uid with no
        // packages counts as denied.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return -1;
            }
            packageName = packageNames[0];
        }
        int result = AppOpsHelper.noteOp(context, op, packageName);
        return result != 0 ? -2 : 0;
    }

    public static int checkPermissionForCurrentProcess(Context context, String permission) {
        return checkPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
}
