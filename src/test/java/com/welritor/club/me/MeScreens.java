package com.welritor.club.me;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.util.rx.RxSubscriber;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.PreferenceUtils;

/** Opens the "me" and message screens as the app does, against the backend stand-in. */
final class MeScreens {

    private MeScreens() {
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
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the stand-in and signs in its first user, keeping the token where the app keeps it. */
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
    }

    /** The stand-in's record of a user. */
    static JsonObject user(int id) {
        return BackendServer.running.backend.findUser("id", String.valueOf(id));
    }

    static JsonArray list(int userId, String field) {
        return BackendServer.running.backend.list(user(userId), field);
    }

    static boolean holds(int userId, String field, int id) {
        return list(userId, field).contains(new JsonPrimitive(id));
    }

    /** Whether a shown text view of the screen reads the text. */
    static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText())) != null;
    }

    /** Taps the first shown view with the id whose tag passes the test, scrolling the lists to it. */
    static void tap(Activity screen, int id, Predicate<Object> tag) {
        Predicate<View> wanted = v -> v.getId() == id && v.isShown() && tag.test(v.getTag());
        View view = find(screen.getWindow().getDecorView(), wanted);
        View list = find(screen.getWindow().getDecorView(), v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null);
        for (int i = 0; view == null && list != null && i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            ((RecyclerView) list).scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            view = find(screen.getWindow().getDecorView(), wanted);
        }
        if (view == null) fail("no view to tap");
        view.performClick();
    }

    /** Draws a frame of the screen, as a device does while it shows (its scroll animations run then); true. */
    static boolean drawn(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** Scrolls the screen's list back to its top. */
    static void top(Activity screen) {
        View list = find(screen.getWindow().getDecorView(), v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null);
        if (list != null) ((RecyclerView) list).scrollToPosition(0);
    }

    static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }
}
