/*
 * Drives the account screens end to end under Robolectric against the backend started before each
 * test: the three-step password reset from the login screen, the reset's refusals of an unknown
 * phone and of a wrong code, setting a password from the security screen, and rebinding the phone
 * once a password exists. Each flow taps views by id and picks up each started screen with follow.
 * Verification codes for a phone are read with code. Results are checked both on screen and in the
 * stored user record, reached through user and field.
 */
package com.welritor.club.account;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.type;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.account.AccountTestSupport.code;
import static com.welritor.club.account.AccountTestSupport.field;
import static com.welritor.club.account.AccountTestSupport.loadProfile;
import static com.welritor.club.account.AccountTestSupport.loginIntent;
import static com.welritor.club.account.AccountTestSupport.newPhone;
import static com.welritor.club.account.AccountTestSupport.signInNew;
import static com.welritor.club.account.AccountTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welritor.club.R;
import com.welritor.club.ui.activity.AccountLoginActivity;
import com.welritor.club.ui.activity.AccountSecurityActivity;
import com.welritor.club.ui.activity.BindPhone1Activity;
import com.welritor.club.ui.activity.BindPhone2Activity;
import com.welritor.club.ui.activity.BindPhoneActivity;
import com.welritor.club.ui.activity.ChangePwdActivity;
import com.welritor.club.ui.activity.ResetPwd1Activity;
import com.welritor.club.ui.activity.ResetPwd2Activity;
import com.welritor.club.ui.activity.ResetPwd3Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/**
 * The password (reset in three steps, set or change) and the bound phone.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndPhoneTest {

    @Before
    public void start() throws Exception {
        // Called before each test, so the backend is up before any screen sends a request.
        backend();
    }

    @After
    public void closeScreens() {
        // Closes the screens a test opened, so activities left open by one test do not carry into
        // the next.
        closeAll();
    }

    @Test
    public void resetPasswordInThreeStepsThenSignsInWithTheNewOne() throws Exception {
        // signInNew leaves a new account signed in and returns its phone. The user is cleared at
        // once so the reset starts signed out from the login screen.
        String phone = signInNew();
        UserManager.clearUser(RuntimeEnvironment.getApplication());
        AccountLoginActivity login = open(AccountLoginActivity.class, loginIntent(AccountLoginActivity.class));
        tap(login, R.id.tv_forget);
        ResetPwd1Activity step1 = follow(login, ResetPwd1Activity.class);
        type(step1, R.id.edt_phone, phone);
        tap(step1, R.id.btn_nextStep);
        ResetPwd2Activity step2 = follow(step1, ResetPwd2Activity.class);
        // The code issued for this phone is typed, so step two is expected to accept it and open
        // step three.
        type(step2, R.id.edt_authCode, code(phone));
        tap(step2, R.id.btn_nextStep);
        ResetPwd3Activity step3 = follow(step2, ResetPwd3Activity.class);
        type(step3, R.id.edt_password, "secret99");
        tap(step3, R.id.btn_finish);

        // Finishing step three is expected to sign in with the new password. The sign-in is waited
        // for, and the signed-in id must then match the id stored for the phone.
        until("login with the new password did not sign in", UserManager::isLogin);
        assertEquals(field(user(phone), "id"), UserManager.getUserId());
        // All three reset steps must be closing once the reset is done.
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());
    }

    @Test
    public void resetPasswordStopsAtAPhoneWithNoAccountAndAtAWrongCode() throws Exception {
        // Step one is opened directly, with no login screen behind it.
        ResetPwd1Activity step1 = open(ResetPwd1Activity.class, new Intent(RuntimeEnvironment.getApplication(), ResetPwd1Activity.class));
        // A malformed number must be refused with the phone_error toast.
        type(step1, R.id.edt_phone, "1380000");
        tap(step1, R.id.btn_nextStep);
        assertEquals(step1.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        // A well-formed number with no account must bring up a dialog fragment and start no next
        // step.
        type(step1, R.id.edt_phone, newPhone());
        tap(step1, R.id.btn_nextStep);
        until("no dialog for an unknown phone", () -> step1.getSupportFragmentManager().getFragments().size() > 0);
        assertNull(shadowOf(step1).peekNextStartedActivity());

        // Step two is opened directly, with the phone passed in the KEY_PHONE extra.
        Intent toStep2 = new Intent(RuntimeEnvironment.getApplication(), ResetPwd2Activity.class);
        toStep2.putExtra("KEY_PHONE", "13800000002");
        ResetPwd2Activity step2 = open(ResetPwd2Activity.class, toStep2);
        String code = code("13800000002");
        // Picks a code that can never equal the issued one: if the issued code is 000000 it types
        // 111111, otherwise it types 000000.
        type(step2, R.id.edt_authCode, "000000".equals(code) ? "111111" : "000000");
        tap(step2, R.id.btn_nextStep);
        toast(step2.getString(R.string.err_sms_code_match_failed));
        // A failed match must leave step two in place, with no step three started.
        assertNull(shadowOf(step2).peekNextStartedActivity());
    }

    @Test
    public void setsThePasswordWithTheCodeSentToTheAccountsPhone() throws Exception {
        String phone = signInNew();
        AccountSecurityActivity security = loadProfile();
        TextView changePwd = security.findViewById(R.id.tv_change_pwd);
        // A new account is expected to have no password yet, so the row reads rest_password.
        assertEquals(security.getString(R.string.rest_password), changePwd.getText().toString());
        tap(security, R.id.rl_change_pwd);
        ChangePwdActivity change = follow(security, ChangePwdActivity.class);
        // Asking for a code sends it to the account's own phone, which is why code(phone) reads it
        // back.
        tap(change, R.id.tv_get_code);
        type(change, R.id.edt_code, code(phone));
        type(change, R.id.edt_password1, "secret77");
        // The two passwords differ on purpose, so finishing must be refused with two_pwd_not_same.
        type(change, R.id.edt_password2, "secret78");
        tap(change, R.id.btn_finish);
        assertEquals(change.getString(R.string.two_pwd_not_same), ShadowToast.getTextOfLatestToast());

        // Only the second field is retyped; the code and the first password stay as already typed.
        type(change, R.id.edt_password2, "secret77");
        tap(change, R.id.btn_finish);
        until("password not set", change::isFinishing);
        // The stored record marks the password as set with the string "1", not a number.
        assertEquals("1", field(user(phone), "isSetPassword"));

        // A reloaded security screen must relabel the row title_modify_password once a password
        // exists.
        AccountSecurityActivity again = loadProfile();
        assertEquals(again.getString(R.string.title_modify_password),
                ((TextView) again.findViewById(R.id.tv_change_pwd)).getText().toString());
        // Signing in with the new password shows it was stored.
        AccountTestSupport.signIn(phone, "secret77");
    }

    @Test
    public void changesTheBoundPhoneAfterThePassword() throws Exception {
        // A password is set first, because the first rebind step asks for it.
        String phone = signInNew();
        AccountSecurityActivity security = loadProfile();
        tap(security, R.id.rl_change_pwd);
        ChangePwdActivity change = follow(security, ChangePwdActivity.class);
        tap(change, R.id.tv_get_code);
        type(change, R.id.edt_code, code(phone));
        type(change, R.id.edt_password1, "secret55");
        type(change, R.id.edt_password2, "secret55");
        tap(change, R.id.btn_finish);
        until("password not set", change::isFinishing);

        // The security screen opened before is reused; it stays open under the password screen.
        tap(security, R.id.rl_bind_phone);
        BindPhoneActivity bound = follow(security, BindPhoneActivity.class);
        tap(bound, R.id.tv_change_phone);
        BindPhone1Activity step1 = follow(bound, BindPhone1Activity.class);
        // A wrong password must be refused with login_password_error_toast.
        type(step1, R.id.edt_pwd, "wrong-one");
        tap(step1, R.id.tv_change_phone);
        toast(step1.getString(R.string.login_password_error_toast));
        type(step1, R.id.edt_pwd, "secret55");
        tap(step1, R.id.tv_change_phone);
        BindPhone2Activity step2 = follow(step1, BindPhone2Activity.class);
        // newPhone gives a number with no account yet, and the account is moved to it.
        String newPhone = newPhone();
        type(step2, R.id.edt_phone, newPhone);
        tap(step2, R.id.btn_get_code);
        type(step2, R.id.edt_code, code(newPhone));
        tap(step2, R.id.tv_submit);

        // The signed-in user's phone must become the new number, and the record stored under that
        // number must carry the same id. This shows the account moved rather than a new one being
        // made.
        until("phone not changed", () -> newPhone.equals(UserManager.getUser().getPhoneNumber()));
        assertEquals(UserManager.getUserId(), field(user(newPhone), "id"));
        // Step one must close after the rebind.
        until("pages not closed", step1::isFinishing);
        // The bound-phone screen must still show a number afterwards.
        assertFalse(((TextView) bound.findViewById(R.id.tv_phone)).getText().toString().isEmpty());
    }
}
