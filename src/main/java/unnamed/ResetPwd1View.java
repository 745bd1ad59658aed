package unnamed;

/**
 * Resetting the password, step 1: the phone, which must have an account.
 */
public interface ResetPwd1View extends BaseView {
    void onPhoneChecked(String phone);

    void showBackToLoginDialog();
}
