/*
 * Exercises the settings page's cache clearing and logout, the about page's version check and the
 * about-us text toggle, each with the test backend and a user signed in before every test. Pages
 * open with an intent or from a host activity, and until waits for work that ends later, such as
 * the cache size or the version reply. After each test the screens close and the stored user is
 * cleared.
 */
package com.welritor.club.media;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.host;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signInNew;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;

import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.ui.activity.AboutActivity;
import com.welritor.club.ui.activity.AboutUsActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.SettingActivity;
import com.welritor.club.ui.activity.UpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import unnamed.UserManager;

/**
 * Settings (clearing the cache, logging out), the about page's version check, and about us.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The backend's data, which the update test edits to offer a download.
     */
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        backend = backend().backend;
        signInNew();
    }

    @After
    public void closeScreens() {
        closeAll();
        UserManager.clearUser(app);
    }

    private SettingActivity settings() {
        return open(SettingActivity.class, new Intent(app, SettingActivity.class).putExtra("refer_itag", "mine"));
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // Writes 64 KiB into the cache folder so the page has something to size and clear.
        File cached = new File(app.getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[64 * 1024]);
        }
        SettingActivity settings = settings();
        // The size is shown only after the page computes it, so the test waits for some text
        // before tapping clear.
        until("cache size not shown", () -> settings.mTvCacheSize.getText().length() > 0);
        tap(settings.mRlClearCache);
        toast(app.getString(R.string.clean_cache_text_flag));
        assertFalse(cached.exists());
        // After clearing, the label must equal the size of zero bytes as Formatter writes it for
        // this locale.
        until("new size not shown", () -> settings.mTvCacheSize.getText().toString()
                .equals(Formatter.formatFileSize(app, 0)));
    }

    @Test
    public void loggingOutForgetsTheUserAndGoesHome() throws Exception {
        SettingActivity settings = settings();
        tap(settings.mBtnLogout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no logout question", dialog);
        // Cancel must leave the user signed in; only confirm logs out and starts the main page.
        tap(dialog.findViewById(R.id.tv_dialog_cancel));
        assertTrue("cancel logged out", UserManager.isLogin());
        tap(settings.mBtnLogout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertFalse(UserManager.isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutOffersTheUpdateTheServerHolds() throws Exception {
        // The version reply is one JSON object in the backend; the update URL is set only for this
        // test and reset to empty in finally, so later tests see no update.
        JsonObject version = backend.data.getAsJsonObject("app/getVersion");
        version.addProperty("updateUrl", "http://127.0.0.1/app.apk");
        try {
            offersUpdate();
        } finally {
            version.addProperty("updateUrl", "");
        }
    }

    private void offersUpdate() throws Exception {
        SettingActivity settings = settings();
        tap(settings.mRlAboutUs);
        AboutActivity about = follow(settings, AboutActivity.class);
        // Before the check the new-version mark is hidden; tapping the row runs the check, which
        // shows it.
        assertEquals(View.GONE, about.mTvNew.getVisibility());
        tap(about.mRlAboutUs);
        // the question, not the loading spinner that shows while the check runs
        until("no update offered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null);
        assertEquals(View.VISIBLE, about.mTvNew.getVisibility());
        // Confirming the offer opens the update page.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertEquals(UpdateActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsOpensAndClosesTheTexts() throws Exception {
        android.app.Activity mine = host();
        // Launches the about-us page with the refer tag mine from a plain host activity.
        AboutUsActivity.launch(mine, "mine");
        AboutUsActivity about = follow(mine, AboutUsActivity.class);
        layout(about);
        View text = about.findViewById(R.id.id_tv_about_desc);
        assertEquals(View.VISIBLE, text.getVisibility());
        // The show row toggles the description: visible at first, gone after one tap once the page
        // is laid out again.
        tap(about.findViewById(R.id.id_rl_show));
        layout(about);
        assertEquals(View.GONE, about.findViewById(R.id.id_tv_about_desc).getVisibility());
    }
}
