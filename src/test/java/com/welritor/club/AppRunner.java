package com.welritor.club;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would from the launcher, in Robolectric: starts the backend stand-in on
 * this machine (it points the app's base URL at itself), grants the permissions the manifest asks
 * for, launches the launcher intent, agrees to the agreement dialog and lets time pass, following
 * each screen the app starts until it stays on one.
 */
public final class AppRunner {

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
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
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

    /** Taps the confirm button of a dialog the screen shows (the agreement), as a user agrees. */
    public static void agree(Activity screen) {
        List<Dialog> dialogs = new ArrayList<>();
        if (screen instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    dialogs.add(((DialogFragment) f).getDialog());
                }
            }
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null) {
            dialogs.add(latest);
        }
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                View confirm = dialog.findViewById(R.id.tv_dialog_confirm);
                if (confirm != null && confirm.isShown()) {
                    confirm.performClick();
                    settle();
                    return;
                }
            }
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> visibleTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static void screenshot(Activity screen, String path) throws IOException {
        View root = screen.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
