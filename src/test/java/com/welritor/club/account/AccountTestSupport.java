package com.welritor.club.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.ui.activity.AccountLoginActivity;
import com.welritor.club.ui.activity.AccountSecurityActivity;
import com.welritor.club.ui.activity.PhoneLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.BackendServer;
import unnamed.EventMessage;
import unnamed.UserManager;

/**
 * What the account tests share: the backend stand-in, opening a screen with the intent the app
 * builds, typing and tapping, and waiting for the answers of the stand-in.
 */
public class AccountTestSupport {
    private static int nextPhone = 100;
    /** Screens a test opened: they stay registered for the app's events until closed. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static Backend backend() {
        try {
            return BackendServer.start(0).backend;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (its clock too, for animations) until the condition holds, for at most
     * ten seconds.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes one screen, as leaving it does. */
    public static void close(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                opened.remove(controller);
                try {
                    controller.pause().stop();
                } catch (RuntimeException alreadyStopped) {
                    // a screen that finished itself
                }
                controller.destroy();
                return;
            }
        }
    }

    /** Closes the screens the test opened, so that later tests' events don't reach them. */
    public static void closeAll() {
        for (ActivityController<?> controller : new ArrayList<>(opened)) {
            close(controller.get());
        }
    }

    /** Opens the screen that the given one started, with the intent it started it with. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the stand-in sent to the phone. */
    public static String code(String phone) throws Exception {
        await("no code sent to " + phone, () -> backend().smsCodes.containsKey(phone));
        return backend().smsCodes.get(phone);
    }

    public static JsonObject user(String phone) {
        return backend().findUser("phone", phone);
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
    public static String signInNew() throws Exception {
        UserManager.clearUser(RuntimeEnvironment.getApplication());
        String phone = newPhone();
        PhoneLoginActivity login = open(PhoneLoginActivity.class, loginIntent(PhoneLoginActivity.class));
        type(login, R.id.edt_phone, phone);
        tap(login, R.id.tv_get_code);
        type(login, R.id.edt_code, code(phone));
        tap(login, R.id.btn_login);
        await("SMS login did not sign in", UserManager::isLogin);
        close(login);
        loadProfile();
        return phone;
    }

    public static void signIn(String phone, String password) throws Exception {
        UserManager.clearUser(RuntimeEnvironment.getApplication());
        AccountLoginActivity login = open(AccountLoginActivity.class, loginIntent(AccountLoginActivity.class));
        type(login, R.id.edt_username, phone);
        type(login, R.id.edt_password, password);
        tap(login, R.id.btn_login);
        await("password login did not sign in", UserManager::isLogin);
        close(login);
        loadProfile();
    }

    /** The account security page reads the profile from the stand-in and keeps it. */
    public static AccountSecurityActivity loadProfile() throws Exception {
        AccountSecurityActivity security = open(AccountSecurityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
        await("profile not loaded", () -> UserManager.getUser().getPhoneNumber() != null);
        return security;
    }
}
