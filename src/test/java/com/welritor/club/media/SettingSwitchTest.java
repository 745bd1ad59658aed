/*
 * Tests the settings page's float switch for a signed-in backend user whose siteFloat value is set
 * before the page opens. The switch shows that value, and turning it on depends on the overlay
 * permission that ShadowSettings grants or withholds. The kept choice is read back from the
 * preferences under is_open_float once the page finishes. After each test screens close and the
 * stored user is cleared, so the next sign-in starts fresh.
 */
package com.welritor.club.media;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.controller;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.settle;
import static com.welritor.club.AppRunner.signInNew;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * The settings' float switch: it shows the user's setting, needs the permission to draw over other
 * apps, and the choice is kept when the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSwitchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        closeAll();
        UserManager.clearUser(app);
    }

    /** Opens the settings of a signed-in user whose float setting is the given one. */
    private SettingActivity settings(int siteFloat) {
        // signInNew returns the new user's JSON record, so the siteFloat set here is what the page
        // loads; settle lets that loading finish before the switch is read.
        signInNew().addProperty("siteFloat", siteFloat);
        SettingActivity settings = open(SettingActivity.class, new Intent(app, SettingActivity.class).putExtra("refer_itag", "mine"));
        settle();
        return settings;
    }

    /**
     * Reads the float choice the page stored in the global preference file.
     */
    private static boolean kept() {
        return PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "is_open_float");
    }

    @Test
    public void switchShowsTheSettingAndKeepsTheChoice() {
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity settings = settings(1);
        assertTrue(settings.mSbView.isChecked());
        // With the permission granted a click turns the switch off, and finishing the page stores
        // false.
        settings.mSbView.performClick();
        settings.finish();
        assertFalse(kept());
    }

    @Test
    public void theBackTapSendsTheSwitchToTheUsersSettingAndKeepsTheDrafts() {
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity settings = settings(0);
        // The user's record found by token is the same object the assertions read below.
        JsonObject user = backend().backend.findUser("token", UserManager.getToken());
        // A draft owned by this user, to check that sending the setting leaves the user's drafts
        // in the backend.
        JsonObject draft = new JsonObject();
        draft.addProperty("id", 1);
        draft.add("userId", user.get("id"));
        backend().backend.data.getAsJsonArray("drafts").add(draft);
        settings.mSbView.performClick();
        tap(settings, R.id.iv_title_left);
        until("page closed", settings::isFinishing);
        // Reads while holding the backend's monitor, so no request changes the JSON in the middle
        // of the checks.
        synchronized (backend().backend) {
            assertEquals(1, user.get("siteFloat").getAsInt());
            assertTrue("the draft is gone", backend().backend.data.getAsJsonArray("drafts").contains(draft));
        }
        // A fresh page must load siteFloat 1 from the backend and show the switch on.
        SettingActivity again = open(SettingActivity.class, new Intent(app, SettingActivity.class).putExtra("refer_itag", "mine"));
        until("the switch shows the setting", again.mSbView::isChecked);
    }

    @Test
    public void switchingOnWithoutThePermissionAsksForIt() {
        // No permission is granted here, so switching on first opens a question dialog.
        SettingActivity settings = settings(0);
        settings.mSbView.performClick();
        settle();
        // In this dialog confirm declines and leaves the switch off; cancel, below, is the button
        // that opens the system's overlay permission page.
        tapDialog(settings, R.id.tv_dialog_confirm);
        assertFalse("declined, yet on", settings.mSbView.isChecked());

        settings.mSbView.performClick();
        settle();
        tapDialog(settings, R.id.tv_dialog_cancel);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(settings).getNextStartedActivity().getAction());
        // the user grants it in the system's page and comes back
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming makes the page check the permission again and turn the switch on;
        // finishing then stores true.
        controller(settings).pause().resume();
        assertTrue(settings.mSbView.isChecked());
        settings.finish();
        assertTrue(kept());
    }
}
