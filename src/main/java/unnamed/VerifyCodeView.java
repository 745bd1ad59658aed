package unnamed;

/**
 * Changing the bound phone, step 2: the new phone and its SMS code.
 */
public interface VerifyCodeView extends BaseView {
    void updateCountdown(boolean resend, int timer);

    void showSuccess();
}
