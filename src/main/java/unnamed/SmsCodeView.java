package unnamed;

/**
 * Resetting the password, step 2: the SMS code sent to the phone.
 */
public interface SmsCodeView extends BaseView {
    void setCountdownState(boolean enable, int time);

    void onCodeVerified(String phone, String code);
}
