package unnamed;

/**
 * What every presenter may ask of its screen: a toast and the loading indicator.
 */
public interface BaseView {
    void showToast(String message);

    void showLoading();

    void dismissLoading();
}
