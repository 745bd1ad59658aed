package unnamed;

/**
 * One-key login: the sign-in with the carrier's token.
 */
public interface SYLoginView extends BaseView {
    void onLoginSuccess();

    /** The experience the sign-in earned. */
    void showErrorCode(int exp);

    void trackResult(boolean isLogin, int code, int type);
}
