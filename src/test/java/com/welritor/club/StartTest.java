package com.welritor.club;

import android.app.Activity;
import android.view.View;

import com.welritor.club.ui.activity.GuideActivity;
import com.welritor.club.ui.activity.LoadingActivity;
import com.welritor.club.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's start from its launcher: agreement, guide on a first run, then the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aFirstRunAgreesThenShowsTheGuideWhoseStartOpensTheHomeTab() throws Exception {
        Activity screen = AppRunner.launch();
        assertEquals(GuideActivity.class, screen.getClass());
        assertTrue(PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "key_agreement"));

        View start = screen.getWindow().getDecorView().findViewById(R.id.tv_start);
        start.performClick();
        Activity main = AppRunner.follow(screen, 4);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(main.findViewById(R.id.fl_main_content).isShown());
    }

    @Test
    public void aLaterRunGoesFromTheSplashStraightToTheMainTabs() throws Exception {
        AppRunner.launch().getWindow().getDecorView().findViewById(R.id.tv_start).performClick();

        Activity screen = AppRunner.launch();
        assertEquals(MainActivity.class, screen.getClass());
    }

    @Test
    public void closingTheAgreementEndsTheStart() throws Exception {
        AppRunner.backend();
        android.content.Intent launcher = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER)
                .setClassName(org.robolectric.RuntimeEnvironment.getApplication(), LoadingActivity.class.getName());
        Activity splash = AppRunner.start(launcher);
        androidx.fragment.app.DialogFragment dialog = null;
        for (androidx.fragment.app.Fragment f : ((LoadingActivity) splash).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) {
                dialog = (androidx.fragment.app.DialogFragment) f;
            }
        }
        dialog.getDialog().findViewById(R.id.iv_dialog_close).performClick();
        AppRunner.settle();
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "key_agreement"));
    }
}
