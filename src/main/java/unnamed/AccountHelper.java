package unnamed;

/**
 * The signed-in user under another name; see {@link UserManager}.
 */
public class AccountHelper extends UserManager {

    protected AccountHelper() {
    }

    public static void setUnreadMessageCount(int count) {
        saveUnreadCount(count);
    }
}
