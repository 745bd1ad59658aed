package com.welritor.club.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.welritor.club.AppRunner;
import com.welritor.club.R;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import backend.Backend;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * The settings' float switch: it shows the user's setting, needs the permission to draw over other
 * apps, and the choice is kept when the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSwitchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SettingActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
        UserManager.clearUser(app);
    }

    /** Opens the settings of a signed-in user whose float setting is the given one. */
    private SettingActivity settings(int siteFloat) throws Exception {
        Backend backend = AppRunner.backend().backend;
        JsonObject user = backend.newUser("1390000" + (int) (1000 + Math.random() * 8999));
        user.addProperty("siteFloat", siteFloat);
        PreferenceUtils.saveObject(TokenBean.class.getName(), backend.signIn(user));
        controller = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("refer_itag", "mine")).setup();
        AppRunner.settle();
        return controller.get();
    }

    private static boolean kept() {
        return PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "is_open_float");
    }

    @Test
    public void switchShowsTheSettingAndKeepsTheChoice() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity settings = settings(1);
        assertTrue(settings.mSbView.isChecked());
        settings.mSbView.performClick();
        settings.finish();
        assertFalse(kept());
    }

    @Test
    public void switchingOnWithoutThePermissionAsksForIt() throws Exception {
        SettingActivity settings = settings(0);
        settings.mSbView.performClick();
        AppRunner.settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse("declined, yet on", settings.mSbView.isChecked());

        settings.mSbView.performClick();
        AppRunner.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(settings).getNextStartedActivity().getAction());
        // the user grants it in the system's page and comes back
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertTrue(settings.mSbView.isChecked());
        settings.finish();
        assertTrue(kept());
    }
}
