package unnamed;

/**
 * Changing the bound phone, step 1: the account's password.
 */
public interface ChangePhoneView extends BaseView {
    void next();
}
