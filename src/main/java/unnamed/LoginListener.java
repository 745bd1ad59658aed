package unnamed;

/**
 * Told which item of a sheet or login panel the user chose. Listeners implement the name their
 * panel calls: the sheets call onSelect and onItemSelected, the one-key login panel calls
 * onLoginAction, which passes on to onLoginTypeSelected.
 */
public interface LoginListener {
    default void onSelect(int index) {
    }

    default void onItemSelected(int index) {
    }

    default void onLoginTypeSelected(int type) {
    }

    default void onLoginAction(int action) {
        onLoginTypeSelected(action);
    }
}
