package unnamed;

/**
 * The settings page, as its presenter reports to it: the cache size, the float switch read from
 * the user's settings, and the end of the page once the switch is sent.
 */
public interface CacheClearView {
    void showToast(String message);

    void setCacheSize(String cacheSize);

    void setFloatChecked(boolean isChecked);

    void closeActivity();

    void finishPage();
}
