package com.welritor.club.buyexp;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.util.rx.RxSubscriber;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.PreferenceUtils;

/** Opens the post screens as the app does, signs in, and waits for their calls to the stand-in. */
final class Flow {

    private Flow() {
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

    /** Draws a frame of the view, as the screen does while it shows; true once drawn. */
    static boolean drawn(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** Starts the screen from the intent that the opener sends from a plain screen. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> opener) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Shows the fragment in a plain screen, as its parent page adds it. */
    static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    static void toast(String text) throws InterruptedException {
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The stand-in's list of ids of the given kind on the user's record. */
    static JsonArray held(int userId, String field) {
        JsonArray ids = BackendServer.running.backend.findUser("id", String.valueOf(userId)).getAsJsonArray(field);
        return ids == null ? new JsonArray() : ids;
    }

    static boolean holds(int userId, String field, int id) {
        return held(userId, field).contains(new JsonPrimitive(id));
    }

    /** Signs in the stand-in's first user (Mia) and keeps the token where the app's login keeps it. */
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
