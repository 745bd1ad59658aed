package unnamed;

/**
 * The customer web page, as CecsWebPresenter reports to it: besides the site actions, the answer
 * to whether the floating site shortcut is to stay on.
 */
public interface WebViewCallback extends ShareTypeListener {
    void openStatus(boolean request, boolean allow);
}
