package unnamed;

/**
 * Closing the account, step 1: whether the account may be closed.
 */
public interface LogoutView2 {
    void showToast(String message);

    void showFailPage(int code);

    void goToSmsVerify();
}
