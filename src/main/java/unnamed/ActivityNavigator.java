/*
 * Wraps starting activities and overriding their window transitions. Starting goes through
 * startActivity, and transitions go through transition, which acts only on an Activity and is
 * skipped for other contexts. Every other method taking just a Context is a one-line alias of
 * startActivity, applyEnterAnimation or applyExitAnimation, so the behaviour lives in those three.
 * The remaining helpers slide a panel out, place an EditText cursor, raise the keyboard and pad a
 * bar below the status bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welritor.club.R;

/**
 * Opens pages and plays the app's page transitions: a page slides in from the right when it
 * opens and out to the right when it closes; a popup page rises from the bottom. The many names
 * below are the callers' names for these few steps.
 */
public class ActivityNavigator {

    /**
     * There are only static methods; the protected constructor lets ActivityStarter subclass this
     * class.
     */
    protected ActivityNavigator() {
    }

    /** Starts the page; from a context that is no activity it starts in a new task. */
    public static void startActivity(Context context, Intent intent) {
        // Android refuses to start an activity from a context that is not an activity, such as a
        // service or the application context, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This and the five methods after it are aliases of startActivity; none of them adds a
     * transition.
     */
    public static void start(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void open(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void navigate(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void launch(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void startWithAnim(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void startPage(Context context, Intent intent) {
        startActivity(context, intent);
    }

    /**
     * Resource ids for the incoming page and the outgoing page; 0 for either means that page gets
     * no animation.
     */
    private static void transition(Context context, int enterAnim, int exitAnim) {
        // overridePendingTransition takes effect only when it is called right after startActivity
        // or finish, so callers must call these methods at that point; a plain Context has no
        // window transition to override.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /** The opening transition: the new page slides in from the right. */
    public static void applyEnterAnimation(Context context) {
        // The enter animation is for the page coming in; the exit animation is for the page left
        // behind, which slides out to the left.
        transition(context, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Each method from here down to animateEnter only forwards to applyEnterAnimation, so a change
     * there reaches every one of them.
     */
    public static void playEnterAnimation(Context context) {
        applyEnterAnimation(context);
    }

    public static void overrideEnterTransition(Context context) {
        applyEnterAnimation(context);
    }

    public static void applyEnterTransition(Context context) {
        applyEnterAnimation(context);
    }

    public static void overrideEnterAnim(Context context) {
        applyEnterAnimation(context);
    }

    public static void applyOpenAnimation(Context context) {
        applyEnterAnimation(context);
    }

    public static void afterStart(Context context) {
        applyEnterAnimation(context);
    }

    public static void playEnterTransition(Context context) {
        applyEnterAnimation(context);
    }

    public static void playEnterAnim(Context context) {
        applyEnterAnimation(context);
    }

    public static void enterAnimation(Context context) {
        applyEnterAnimation(context);
    }

    public static void applyOpenTransition(Context context) {
        applyEnterAnimation(context);
    }

    public static void overrideOpenAnim(Context context) {
        applyEnterAnimation(context);
    }

    public static void overrideEnterAnimation(Context context) {
        applyEnterAnimation(context);
    }

    public static void enterTransition(Context context) {
        applyEnterAnimation(context);
    }

    public static void applyTransition(Context context) {
        applyEnterAnimation(context);
    }

    public static void applyEnterAnim(Context context) {
        applyEnterAnimation(context);
    }

    public static void playOpenAnim(Context context) {
        applyEnterAnimation(context);
    }

    public static void openTransition(Context context) {
        applyEnterAnimation(context);
    }

    public static void applyOpenAnim(Context context) {
        applyEnterAnimation(context);
    }

    public static void animateIn(Context context) {
        applyEnterAnimation(context);
    }

    public static void startAnim(Context context) {
        applyEnterAnimation(context);
    }

    public static void overrideOpenTransition(Context context) {
        applyEnterAnimation(context);
    }

    public static void onActivityStarted(Context context) {
        applyEnterAnimation(context);
    }

    public static void enterAnim(Context context) {
        applyEnterAnimation(context);
    }

    public static void applyGuideEnterTransition(Context context) {
        applyEnterAnimation(context);
    }

    public static void applyActivityEnterTransition(Context context) {
        applyEnterAnimation(context);
    }

    public static void animateEnter(Context context) {
        applyEnterAnimation(context);
    }

    /** The closing transition: the page slides out to the right. */
    public static void applyExitAnimation(Context context) {
        // The page underneath slides back in from the left while the closing page leaves to the
        // right; call this right after finish.
        transition(context, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Each method from here down to animateExit only forwards to applyExitAnimation.
     */
    public static void playExitAnimation(Context context) {
        applyExitAnimation(context);
    }

    public static void overrideExitTransition(Context context) {
        applyExitAnimation(context);
    }

    public static void overrideExitAnim(Context context) {
        applyExitAnimation(context);
    }

    public static void applyExitTransition(Context context) {
        applyExitAnimation(context);
    }

    public static void applyCloseAnimation(Context context) {
        applyExitAnimation(context);
    }

    public static void afterFinish(Context context) {
        applyExitAnimation(context);
    }

    public static void playExitTransition(Context context) {
        applyExitAnimation(context);
    }

    public static void playExitAnim(Context context) {
        applyExitAnimation(context);
    }

    public static void exitTransition(Context context) {
        applyExitAnimation(context);
    }

    public static void applyCloseTransition(Context context) {
        applyExitAnimation(context);
    }

    public static void overrideExitAnimation(Context context) {
        applyExitAnimation(context);
    }

    public static void overrideCloseAnim(Context context) {
        applyExitAnimation(context);
    }

    public static void exitAnimation(Context context) {
        applyExitAnimation(context);
    }

    public static void playCloseAnim(Context context) {
        applyExitAnimation(context);
    }

    public static void finishWithAnimation(Context context) {
        applyExitAnimation(context);
    }

    public static void closeTransition(Context context) {
        applyExitAnimation(context);
    }

    /**
     * Plays only the closing transition; it does not finish the activity, so call it after finish.
     */
    public static void close(Context context) {
        applyExitAnimation(context);
    }

    public static void applyExitAnim(Context context) {
        applyExitAnimation(context);
    }

    public static void applyCloseAnim(Context context) {
        applyExitAnimation(context);
    }

    public static void animateOut(Context context) {
        applyExitAnimation(context);
    }

    public static void overrideCloseTransition(Context context) {
        applyExitAnimation(context);
    }

    public static void onFinished(Context context) {
        applyExitAnimation(context);
    }

    public static void onActivityFinished(Context context) {
        applyExitAnimation(context);
    }

    public static void finishWithTransition(Context context) {
        applyExitAnimation(context);
    }

    public static void finishTransition(Context context) {
        applyExitAnimation(context);
    }

    public static void finishPage(Context context) {
        applyExitAnimation(context);
    }

    public static void finishAnimation(Context context) {
        applyExitAnimation(context);
    }

    public static void finishAnim(Context context) {
        applyExitAnimation(context);
    }

    public static void exitAnim(Context context) {
        applyExitAnimation(context);
    }

    public static void applyFinishTransition(Context context) {
        applyExitAnimation(context);
    }

    public static void animateExit(Context context) {
        applyExitAnimation(context);
    }

    /** A popup page rises from the bottom. */
    public static void applyPopupEnterAnimation(Context context) {
        // 0 leaves the page beneath without an animation while the popup rises.
        transition(context, R.anim.slide_in_from_bottom, 0);
    }

    /** A popup page sinks to the bottom. */
    public static void applyPopupExitAnimation(Context context) {
        // Here 0 means the page being revealed appears without an animation.
        transition(context, 0, R.anim.slide_out_to_bottom);
    }

    /** Slides a page's panel down out of sight, then tells the listener. */
    public static void playExitAnimation(View panel, Animation.AnimationListener listener) {
        // The animation is loaded from the panel's own context, so no Activity argument is needed;
        // work that must wait for the slide, such as finishing the page, belongs in the listener's
        // onAnimationEnd.
        Animation out = AnimationUtils.loadAnimation(panel.getContext(), R.anim.slide_out_to_bottom);
        out.setAnimationListener(listener);
        // The animation moves only the panel; the activity's window stays until the caller closes
        // it.
        panel.startAnimation(out);
    }

    /** Puts the cursor after the field's text. */
    public static void moveCursorToEnd(EditText editText) {
        // A selection at the text's length puts the cursor after the last character: for "abc" it
        // lands at index 3.
        editText.setSelection(editText.getText().length());
    }

    public static void refreshSearchView(EditText editText) {
        // Only moves the cursor; nothing else is refreshed.
        moveCursorToEnd(editText);
    }

    /** Focuses the field with the cursor at its end and opens the keyboard. */
    public static void focusInput(EditText editText) {
        // Focus comes first because showSoftInput acts only on the view that has focus.
        editText.requestFocus();
        moveCursorToEnd(editText);
        // With SHOW_IMPLICIT the system may still decline to show the keyboard.
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no input method service is returned, the keyboard is not raised.
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Moves a bar that sits under the status bar down by the status bar's height. */
    public static void fitStatusBar(Activity activity, View bar, int statusBarHeight) {
        // Adds to the current top padding rather than replacing it: a top padding of 8 with a
        // status bar of 24 becomes 32, and the other sides are unchanged.
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + statusBarHeight,
                bar.getPaddingRight(), bar.getPaddingBottom());
    }
}
