/*
 * Both static checks pass their context, event and refer tag straight to UserManager.needLogin and
 * return its answer unchanged, so either name behaves the same.
 */
package unnamed;

import android.content.Context;

/**
 * The login checks under another name; see {@link UserManager}.
 */
public class LoginChecker extends UserManager {

    protected LoginChecker() {
    }

    public static boolean check(Context context, EventMessage event, String referTag) {
        return needLogin(context, event, referTag);
    }

    public static boolean checkNeedLogin(Context context, EventMessage event, String referTag) {
        return needLogin(context, event, referTag);
    }
}
