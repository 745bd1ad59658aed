package unnamed;

/**
 * Closing the account, last step: the request with its reason and proof images.
 */
public interface LogoutView extends BaseView {
    void onLogoutError(int code);

    void onLogoutSuccess();
}
