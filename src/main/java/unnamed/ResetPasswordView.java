package unnamed;

/**
 * Resetting the password, step 3: the new password.
 */
public interface ResetPasswordView extends BaseView {
}
