package com.welritor.club;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import backend.Backend;
import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would from the launcher, in Robolectric: starts the backend stand-in on
 * this machine (it points the app's base URL at itself), grants the permissions the manifest asks
 * for, launches the launcher intent, agrees to the agreement dialog and lets time pass, following
 * each screen the app starts until it stays on one. The tests share its other helpers: opening a
 * screen the way the app opens it, waiting for the stand-in's answers, finding, tapping and
 * drawing views, and closing the screens a test opened.
 */
public final class AppRunner {
    /** Screens opened in this test: they stay registered for the app's events until closed. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /** New users signed in so far, each with its own phone. */
    private static int newUsers;

    private AppRunner() {
    }

    /** Starts the backend stand-in, or returns the running one. */
    public static BackendServer backend() {
        try {
            return BackendServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the launcher intent and follows the app; returns the screen it lands on. */
    public static Activity launch() throws Exception {
        backend();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, resolved.activityInfo.targetActivity != null
                ? resolved.activityInfo.targetActivity : resolved.activityInfo.name);
        return follow(start(launcher), 60);
    }

    /** Starts the activity an intent names and brings it to the resumed state. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Activity screen = open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        settle();
        return screen;
    }

    /**
     * Creates the screen with a parcelled copy of the intent, as a device hands it on (the screen
     * gets its own extras), and brings it to the resumed state, keeping it to close.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (!opened.isEmpty() && opened.get(0).get().getApplication() != RuntimeEnvironment.getApplication()) {
            opened.clear(); // an earlier test's screens
        }
        Intent copy = null;
        if (intent != null) {
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            copy.setExtrasClassLoader(screen.getClassLoader());
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, copy).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A plain screen to start others from. */
    public static FragmentActivity host() {
        return open(FragmentActivity.class, (Intent) null);
    }

    /** Starts the screen that the opener starts from a plain screen. */
    public static <T extends Activity> T open(Class<T> screen, Consumer<Activity> opener) {
        return next(host(), screen, opener);
    }

    /** Runs the opener on the given screen and starts the screen it opens. */
    public static <T extends Activity> T next(Activity from, Class<T> screen, Consumer<Activity> opener) {
        opener.accept(from);
        shadowOf(Looper.getMainLooper()).idle();
        return follow(from, screen);
    }

    /** Starts the screen that the given one started, checking that the manifest routes its intent there. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return open(screen, started(from, screen));
    }

    /** The intent the given screen started, once it has, checking that the manifest routes it to the screen named. */
    public static Intent started(Activity from, Class<?> screen) {
        until(screen.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), screenOf(intent));
        return intent;
    }

    /** The screen the app's manifest gives for an intent (a link reaches its page through the intent filters). */
    public static String screenOf(Intent intent) {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen takes " + intent, target);
        return target.activityInfo.name;
    }

    /** The controller of a screen the test opened, to move it through its life as the system does. */
    public static ActivityController<?> controller(Activity screen) {
        return opened.stream().filter(c -> c.get() == screen).findFirst().get();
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

    /**
     * Closes the screens the test opened, so that later tests' events don't reach them, and drops
     * the roots FileProvider keeps in a static cache, which hold this test's temporary folders.
     */
    public static void closeAll() {
        while (!opened.isEmpty()) {
            close(opened.get(opened.size() - 1).get());
        }
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the fragment in a plain screen, as its parent page adds it. */
    public static <T extends Fragment> T show(T fragment) {
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /**
     * Lets main-thread and background work finish, agrees to a dialog that asks for it, and
     * follows the screens the app starts, at most steps times; it stops once a screen has stayed
     * for about four seconds (the splash counts down three).
     */
    public static Activity follow(Activity screen, int steps) throws Exception {
        int still = 0;
        for (int i = 0; i < steps && still < 12; i++) {
            settle();
            agree(screen);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = start(next);
                still = 0;
            } else {
                still++;
            }
        }
        return screen;
    }

    /** Runs what the main looper holds, giving background threads time to post their results. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock moving on, until the condition holds; ten seconds at most. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for: " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the toast with the text. */
    public static void toast(String text) {
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the confirm button of a dialog the screen shows (the agreement), as a user agrees. */
    public static void agree(Activity screen) {
        View confirm = dialogButton(screen, R.id.tv_dialog_confirm, true);
        if (confirm != null) {
            confirm.performClick();
            settle();
        }
    }

    /** Taps a button of the dialog the screen shows. */
    public static void tapDialog(Activity screen, int buttonId) {
        shadowOf(Looper.getMainLooper()).idle();
        View button = dialogButton(screen, buttonId, false);
        assertNotNull("no dialog with that button", button);
        tap(button);
    }

    private static View dialogButton(Activity screen, int id, boolean shown) {
        List<Dialog> dialogs = new ArrayList<>();
        if (screen instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    dialogs.add(((DialogFragment) f).getDialog());
                }
            }
        }
        if (ShadowDialog.getLatestDialog() != null) {
            dialogs.add(ShadowDialog.getLatestDialog());
        }
        for (Dialog dialog : dialogs) {
            View button = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (button != null && (!shown || button.isShown())) {
                return button;
            }
        }
        return null;
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps the first shown view with the id whose tag passes the test, scrolling the screen's list to it. */
    public static void tap(Activity screen, int id, Predicate<Object> tag) {
        Predicate<View> wanted = v -> v.getId() == id && v.isShown() && tag.test(v.getTag());
        View view = find(screen.getWindow().getDecorView(), wanted);
        RecyclerView list = listOf(screen);
        for (int i = 0; view == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            view = find(screen.getWindow().getDecorView(), wanted);
        }
        assertNotNull("no view to tap", view);
        view.performClick();
    }

    /** Taps a row of a list, or the view of it with the id (0: the row), once the list has laid it out. */
    public static void tapRow(RecyclerView list, int position, int viewId) {
        until("row " + position, () -> layout(list).findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        tap(viewId == 0 ? row : row.findViewById(viewId));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen's list (the first one with an adapter). */
    public static RecyclerView listOf(Activity screen) {
        return (RecyclerView) find(screen.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null);
    }

    /** The first view of the tree that passes the test, in layout order. */
    public static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown text view of the screen reads the text. */
    public static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText())) != null;
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> visibleTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        find(screen.getWindow().getDecorView(), v -> {
            String text = v instanceof TextView && v.isShown() ? ((TextView) v).getText().toString().trim() : "";
            if (!text.isEmpty()) {
                texts.add(text);
            }
            return false;
        });
        return texts;
    }

    /** Lays the view out at a phone's size, so that lists make their rows. */
    public static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    public static void layout(Activity screen) {
        layout(screen.getWindow().getDecorView());
    }

    /** Draws a frame of the view, as a device does while it shows (scroll animations and loads run then); true. */
    public static boolean drawn(View view) {
        frame(layout(view));
        return true;
    }

    /** The contrast of a text against the nearest solid background under it (its own or a parent's). */
    public static double contrast(TextView text) {
        View v = text;
        while (!(v.getBackground() instanceof ColorDrawable) && !(v.getBackground() instanceof GradientDrawable)) {
            v = (View) v.getParent();
        }
        int back = v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor()
                : ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), back);
    }

    private static Bitmap frame(View root) {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        return bitmap;
    }

    /** Draws the screen into a PNG file. */
    public static void screenshot(Activity screen, String path) throws IOException {
        screenshot(screen.getWindow().getDecorView(), path);
    }

    /** Draws the window that holds the view (one of the app's own, as the float's) into a PNG file. */
    public static void screenshot(View view, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame(view.getRootView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Signs in the stand-in's first user (Mia) and keeps the token and profile where the app keeps them. */
    public static void signIn() {
        backend();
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

    /** Signs in a new user of the stand-in, keeping the token where the app keeps it; returns the user's record. */
    public static JsonObject signInNew() {
        Backend backend = backend().backend;
        JsonObject user = backend.newUser("1370000" + (1000 + newUsers++)); // the account tests' new phones are 1390000xxxx
        PreferenceUtils.saveObject(TokenBean.class.getName(), backend.signIn(user));
        return user;
    }

    /** WeChat on this device: a package that carries the signature its SDK checks for. */
    public static void installWeChat() throws ReflectiveOperationException {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] { new Signature((String) signature.get(null)) };
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The web page at the address, as a browser gets it: an HTML page's text. */
    public static String page(String url) throws IOException {
        java.net.URLConnection connection = new java.net.URL(url).openConnection();
        assertTrue(url + " is no web page", connection.getContentType().startsWith("text/html"));
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The stand-in's record of a user. */
    public static JsonObject user(int id) {
        return backend().backend.findUser("id", String.valueOf(id));
    }

    /** A list of ids on the stand-in's record of a user. */
    public static JsonArray list(int userId, String field) {
        return backend().backend.list(user(userId), field);
    }

    public static boolean holds(int userId, String field, int id) {
        // The stand-in answers on its own threads, holding its Backend's lock.
        synchronized (backend().backend) {
            return list(userId, field).contains(new JsonPrimitive(id));
        }
    }
}
