/*
 * Drives the app from its launcher through AppRunner and checks where each start lands. A first
 * launch stores the agreement and stops on GuideActivity, and the guide's start button leads on to
 * MainActivity. A later launch goes straight to MainActivity, while closing the agreement dialog
 * finishes the splash with nothing stored. Screens a test opens are left for the @After step to
 * close.
 */
package com.welritor.club;

import android.app.Activity;
import android.view.View;

import com.welritor.club.ui.activity.GuideActivity;
import com.welritor.club.ui.activity.LoadingActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.widget.RoundProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's start from its launcher: agreement, guide on a first run, then the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs after every test, pass or fail, so screens one test opened do not carry into the next.
     */
    @After
    public void closeScreens() {
        AppRunner.closeAll();
    }

    @Test
    public void aFirstRunAgreesThenShowsTheGuideWhoseStartOpensTheHomeTab() throws Exception {
        Activity screen = AppRunner.launch();
        assertEquals(GuideActivity.class, screen.getClass());
        // The agreement flag in the global preferences file is already true on reaching the guide,
        // so launch() got past the agreement step.
        assertTrue(PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "key_agreement"));

        View start = screen.getWindow().getDecorView().findViewById(R.id.tv_start);
        start.performClick();
        Activity main = AppRunner.follow(screen, 4);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(main.findViewById(R.id.fl_main_content).isShown());
        // Reads Robolectric's record of shown toasts: the SDK's failure message must never have
        // appeared during the start.
        assertFalse("Umeng's SDK misses its asms library", ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }

    @Test
    public void aLaterRunGoesFromTheSplashStraightToTheMainTabs() throws Exception {
        // Pressing start on the guide ends the first run, so the second launch below skips the
        // guide.
        AppRunner.launch().getWindow().getDecorView().findViewById(R.id.tv_start).performClick();

        Activity screen = AppRunner.launch();
        assertEquals(MainActivity.class, screen.getClass());
    }

    @Test
    public void closingTheAgreementEndsTheStart() throws Exception {
        AppRunner.backend();
        // Built as the home screen's launcher intent and started directly, not through launch(),
        // so the splash stops at its agreement dialog.
        android.content.Intent launcher = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER)
                .setClassName(org.robolectric.RuntimeEnvironment.getApplication(), LoadingActivity.class.getName());
        Activity splash = AppRunner.start(launcher);
        AppRunner.tapDialog(splash, R.id.iv_dialog_close);
        AppRunner.settle();
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "key_agreement"));
    }

    /** The splash's countdown, made in code without the layout's text, still draws. */
    @Test
    public void aCountdownMadeWithoutTextDraws() throws Exception {
        Activity screen = AppRunner.launch();
        // The view is built from a context alone, with no attributes from a layout.
        assertTrue(AppRunner.drawn(new RoundProgressBar(screen)));
    }
}
