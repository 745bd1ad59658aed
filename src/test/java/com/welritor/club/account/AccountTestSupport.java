package com.welritor.club.account;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.close;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.type;
import static com.welritor.club.AppRunner.until;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.ui.activity.AccountLoginActivity;
import com.welritor.club.ui.activity.AccountSecurityActivity;
import com.welritor.club.ui.activity.PhoneLoginActivity;

import org.robolectric.RuntimeEnvironment;

import unnamed.EventMessage;
import unnamed.UserManager;

/** What the account tests share: new phones, the codes the stand-in sends, and signing in through the login pages. */
public class AccountTestSupport {
    private static int nextPhone = 100;

    /** The code the stand-in sent to the phone. */
    public static String code(String phone) {
        until("a code sent to " + phone, () -> backend().backend.smsCodes.containsKey(phone));
        return backend().backend.smsCodes.get(phone);
    }

    public static JsonObject user(String phone) {
        return backend().backend.findUser("phone", phone);
    }

    public static String field(JsonObject user, String name) {
        JsonElement value = user.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static Intent loginIntent(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(EventMessage.class.getName(), new EventMessage("KEY_ACTION_LOGIN_INIT", null));
        return intent;
    }

    /** A phone no account holds yet. */
    public static String newPhone() {
        return "1390000" + (1000 + nextPhone++);
    }

    /** Signs in with SMS login (a new phone gets a new account) and loads the profile as the account pages do. */
    public static String signInNew() {
        UserManager.clearUser(RuntimeEnvironment.getApplication());
        String phone = newPhone();
        PhoneLoginActivity login = open(PhoneLoginActivity.class, loginIntent(PhoneLoginActivity.class));
        type(login, R.id.edt_phone, phone);
        tap(login, R.id.tv_get_code);
        type(login, R.id.edt_code, code(phone));
        tap(login, R.id.btn_login);
        until("SMS login signing in", UserManager::isLogin);
        close(login);
        loadProfile();
        return phone;
    }

    public static void signIn(String phone, String password) {
        UserManager.clearUser(RuntimeEnvironment.getApplication());
        AccountLoginActivity login = open(AccountLoginActivity.class, loginIntent(AccountLoginActivity.class));
        type(login, R.id.edt_username, phone);
        type(login, R.id.edt_password, password);
        tap(login, R.id.btn_login);
        until("password login signing in", UserManager::isLogin);
        close(login);
        loadProfile();
    }

    /** The account security page reads the profile from the stand-in and keeps it. */
    public static AccountSecurityActivity loadProfile() {
        AccountSecurityActivity security = open(AccountSecurityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
        until("profile", () -> UserManager.getUser().getPhoneNumber() != null);
        return security;
    }
}
