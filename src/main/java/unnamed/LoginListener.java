package unnamed;

/**
 * Told which item of a sheet or login panel the user chose. Listeners implement the name their
 * panel calls: the sheets call onSelect and onItemSelected, the one-key login panel calls
 * onLoginAction, which passes on to onLoginTypeSelected in its numbering.
 */
public interface LoginListener {
    default void onSelect(int index) {
    }

    default void onItemSelected(int index) {
    }

    default void onLoginTypeSelected(int type) {
    }

    /**
     * The panel's codes are 0 back, 1 other phone, 2 WeChat, 3 QQ; onLoginTypeSelected reads 0
     * close, 1 WeChat, 2 QQ, 3 Weibo. Back closes the panel (other phone opens the phone login page
     * itself, see LoginPageHelper).
     */
    default void onLoginAction(int action) {
        onLoginTypeSelected(action < 2 ? 0 : action - 1);
    }
}
