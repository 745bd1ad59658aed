package com.welritor.club.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/** Opens the wallet screens as the app does, signed in as the stand-in's first user, and waits for their answers. */
final class Pages {

    private Pages() {
    }

    static JsonObject me() throws Exception {
        return BackendServer.start().backend.findUser("id", "1");
    }

    /** Runs the main looper, its clock moving on, until the condition holds; ten seconds at most. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Starts the screen from the intent the opener sends, checking that the manifest routes it there. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> opener) {
        return next(Robolectric.buildActivity(Activity.class).setup().get(), screen, opener);
    }

    /** Runs the opener on the given screen and starts the screen it opens. */
    static <T extends Activity> T next(Activity from, Class<T> screen, Consumer<Activity> opener) {
        opener.accept(from);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen takes " + intent, target);
        assertEquals(screen.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the confirm (right) or cancel (left) button of the dialog the screen shows. */
    static void tapDialog(FragmentActivity screen, int buttonId) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            View button = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(buttonId);
            if (button != null) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no dialog with that button");
    }

    /** Signs in the stand-in's first user and keeps the token and profile where the app keeps them. */
    static void signIn() throws Exception {
        BackendServer.start();
        AtomicReference<Object> answer = new AtomicReference<>();
        AccountApi.getInstance().loginWithPassword(new RxSubscriber<TokenBean>(null) {
            @Override
            public void onNextAction(TokenBean token) {
                answer.set(token);
            }

            @Override
            public void onErrorAction(int code) {
                answer.set(code);
            }
        }, "13800000001", "club1234", "", "");
        until("sign-in", () -> answer.get() != null);
        assertTrue("sign-in failed: " + answer.get(), answer.get() instanceof TokenBean);
        PreferenceUtils.saveObject(TokenBean.class.getName(), answer.get());
        AtomicReference<UserBean> user = new AtomicReference<>();
        AccountApi.getInstance().getUser(new RxSubscriber<UserBean>(null) {
            @Override
            public void onNextAction(UserBean bean) {
                user.set(bean);
            }
        });
        until("profile", () -> user.get() != null);
        UserManager.saveUser(user.get());
    }
}
