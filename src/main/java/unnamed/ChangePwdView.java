package unnamed;

/**
 * Setting or changing the password with the SMS code sent to the account's phone.
 */
public interface ChangePwdView extends BaseView {
    void updateGetCodeButton(boolean isEnabled, int leftSecond);

    void onChangeSuccess();
}
