package unnamed;

/**
 * Closing the account, step 2: the SMS code sent to the account's phone.
 */
public interface LogoutSmsView extends BaseView {
    void updateCountdown(boolean enabled, int time);

    void onCodeVerified(String phone, String code);
}
