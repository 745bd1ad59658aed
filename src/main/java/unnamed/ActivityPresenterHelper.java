package unnamed;

/**
 * A screen part that a presenter can tell of a failure with a toast.
 */
public interface ActivityPresenterHelper {

    void showToast(String message);
}
