/*
 * Converts design pixels to screen pixels by the ratio of screen width to DESIGN_WIDTH and applies
 * them to layout params, margins and paddings; it also reads system bar sizes from framework
 * resources and debounces keyed actions. Each scaled setter goes through scale, so all round
 * alike, and the short-named methods forward to these. HANDLER and PENDING are static, shared by
 * every caller in the process.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays views out against the 1080 px wide design: sizes, margins and paddings given in design
 * pixels are scaled to the screen's width. A size of 0 leaves that dimension as it is.
 */
public class LayoutUtils {

    /** Width of the design the layout values come from. */
    public static final int DESIGN_WIDTH = 1080;

    /** Delay before a keyed action runs; a newer action under the same key replaces it. */
    public static final long DEBOUNCE_MS = 300;

    /**
     * Bound to the main looper, so debounced actions run on the UI thread whatever thread called
     * debounce.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Key to the action now waiting; guarded by synchronizing on the map itself, since debounce
     * may be called from any thread.
     */
    private static final Map<String, Runnable> PENDING = new HashMap<>();

    protected LayoutUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimen, which gives a height of 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Design pixels to screen pixels; a positive size stays at least one pixel. */
    public static int scale(int designPx) {
        return scale((float) designPx);
    }

    public static int scale(float designPx) {
        // On a 720 px wide screen, 30 design px gives 30 * 720 / 1080 = 20. On a 360 px screen, 1
        // gives 0.33, which rounds to 0 and is raised to 1; 0 and negatives are not raised, so -1
        // there rounds to 0.
        int px = Math.round(scaleFloat(designPx));
        return designPx > 0 ? Math.max(1, px) : px;
    }

    public static float scaleFloat(float designPx) {
        // Float result without rounding; dp(float) and dpToPx(float) return it as is.
        return designPx * getScreenWidth() / DESIGN_WIDTH;
    }

    public static int scaleSize(int designPx) {
        return scale(designPx);
    }

    public static int getScaledSize(int designPx) {
        return scale(designPx);
    }

    public static int dp(int designPx) {
        return scale(designPx);
    }

    public static float dp(float designPx) {
        return scaleFloat(designPx);
    }

    public static int dpToPx(int designPx) {
        return scale(designPx);
    }

    public static float dpToPx(float designPx) {
        return scaleFloat(designPx);
    }

    public static int dp2px(int designPx) {
        return scale(designPx);
    }

    public static int toPx(int designPx) {
        return scale(designPx);
    }

    /** Sets width and height in design pixels; 0 keeps that dimension. */
    public static void setSize(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view without params gets WRAP_CONTENT, which then stands for any dimension passed as
        // 0.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width != 0) lp.width = scale(width);
        if (height != 0) lp.height = scale(height);
        view.setLayoutParams(lp);
    }

    public static void setScaledSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    /** Sets the width in screen pixels. */
    public static void setWidth(View view, int px) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Without existing params nothing changes, unlike setSize, which creates them.
        if (lp == null) return;
        lp.width = px;
        view.setLayoutParams(lp);
    }

    /** Sets the height in screen pixels. */
    public static void setHeight(View view, int px) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        lp.height = px;
        view.setLayoutParams(lp);
    }

    /** Sets margins in design pixels. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // All four values are scaled, so 0 sets a zero margin rather than keeping the old one.
        setMarginsPx(view, scale(left), scale(top), scale(right), scale(bottom));
    }

    public static void setMargin(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static void setScaledMargins(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static void applySpacing(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    /** Sets margins in screen pixels. */
    public static void setMarginsPx(View view, int left, int top, int right, int bottom) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Params without margins are left alone, so the call then does nothing.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginsOffset(View view, int left, int top, int right, int bottom) {
        setMarginsPx(view, left, top, right, bottom);
    }

    /** Sets paddings in design pixels. */
    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view == null) return;
        // As with margins, 0 sets zero padding, and scale keeps any positive value at least 1 px.
        view.setPadding(scale(left), scale(top), scale(right), scale(bottom));
    }

    public static void setPaddings(View view, int left, int top, int right, int bottom) {
        setPadding(view, left, top, right, bottom);
    }

    /** The view's position in its window. */
    public static int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // False both when the framework bool is missing and when it is false.
        return id > 0 && res.getBoolean(id);
    }

    public static void hideNavigationBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Replaces all system UI flags on the decor view; the sticky immersive flag lets a swipe
        // show the bar briefly before it hides again.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showNavigationBar(Activity activity) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag, those set by hideNavigationBar
        // included.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Runs the action on the main thread after {@link #DEBOUNCE_MS}; an action still waiting under
     * the same key is dropped, so only the last of a quick series runs.
     */
    public static void debounce(String key, Runnable action) {
        synchronized (PENDING) {
            // Calls under one key at 0, 100 and 250 ms each cancel the one before, so only the
            // last runs, at 550 ms.
            Runnable old = PENDING.remove(key);
            if (old != null) HANDLER.removeCallbacks(old);
            Runnable wrapped = new Runnable() {
                @Override
                public void run() {
                    synchronized (PENDING) {
                        // Removes the entry only if it is still this runnable, so a newer action
                        // queued under the key stays in the map.
                        if (PENDING.get(key) == this) PENDING.remove(key);
                    }
                    // Runs outside the lock so a slow action does not block other threads calling
                    // debounce.
                    action.run();
                }
            };
            PENDING.put(key, wrapped);
            HANDLER.postDelayed(wrapped, DEBOUNCE_MS);
        }
    }

    public static void execute(String key, Runnable action) {
        debounce(key, action);
    }

    public static void runWithKey(String key, Runnable action) {
        debounce(key, action);
    }
}
