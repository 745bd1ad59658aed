package unnamed;

/**
 * View of the presenters that only ever report with a toast.
 */
public interface BaseView2 {
    void showToast(String message);
}
