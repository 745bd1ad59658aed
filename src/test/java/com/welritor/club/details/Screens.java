package com.welritor.club.details;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welritor.club.bean.TokenBean;
import com.welritor.club.util.rx.RxSubscriber;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import unnamed.AccountApi;
import unnamed.PreferenceUtils;

/** Opens the detail screens as the app does and waits for their requests to the stand-in. */
final class Screens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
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

    /** Starts the screen from the intent that the opener sends from a plain screen. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> opener) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes the screens a test opened, so that none of them answers the app's events in a later test. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished itself
            }
        }
        opened.clear();
    }

    /** Signs in the stand-in's first user and keeps the token where the app's login keeps it. */
    static void signIn() throws InterruptedException {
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
    }
}
