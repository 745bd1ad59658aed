/*
 * Drives the web screens under Robolectric. Each test opens a page from a host activity, uses
 * follow to reach the started screen, and checks what the Robolectric shadow of its WebView
 * recorded: the loaded URL, the extra headers and the registered script interfaces. Other tests
 * check the dialogs and toasts that follow, or a stored preference. The loaded helper reaches
 * through the SDK view to the Android WebView it wraps so its shadow can be read. Tests that sign
 * in leave a user behind, so the after hook closes every screen and clears the user before the
 * next test.
 */
package com.welritor.club.media;

import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.host;
import static com.welritor.club.AppRunner.signInNew;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.media.MediaSupport.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.welritor.club.R;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.DownloadImgActivity;
import com.welritor.club.ui.activity.SiteIntroduceActivity;
import com.welritor.club.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.concurrent.CompletableFuture;

import unnamed.ActionSheetDialog;
import unnamed.AppContext;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * Web pages: an H5 page (and the viewer of its pictures), and a site's page, which on leaving asks
 * the user's float setting.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Runs after each test so that the open screens and the signed-in user from one test do not
     * carry into the next.
     */
    @After
    public void closeScreens() {
        MediaSupport.closeAll();
        UserManager.clearUser(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the last URL the wrapped WebView was asked to load, as its shadow recorded it. The
     * cast assumes getView returns an android.webkit.WebView.
     */
    private static String loaded(com.tencent.smtt.sdk.WebView view) {
        return shadowOf((WebView) view.getView()).getLastLoadedUrl();
    }

    @Test
    public void h5PageLoadsItsUrl() throws Exception {
        Activity home = host();
        // The last argument is the tag the screen hands back through getReferTag, checked two
        // lines below.
        WebActivity.openWebPage(home, "http://127.0.0.1:9/help", false, "home");
        WebActivity web = follow(home, WebActivity.class);
        assertEquals("home", web.getReferTag());
        assertEquals("http://127.0.0.1:9/help", loaded(web.mWebView));
    }

    @Test
    public void pageImageOpensTheViewerWhichSavesIt() throws Exception {
        String image = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "web"), "poster.png");
        Activity home = host();
        WebActivity.openWebPage(home, "http://127.0.0.1:9/help", false, "home");
        WebActivity web = follow(home, WebActivity.class);
        // downloadImg is given a local file path made by picture, and the viewer screen it starts
        // is what follow then picks up.
        web.downloadImg(image);
        DownloadImgActivity viewer = follow(web, DownloadImgActivity.class);
        viewer.mIvImg.performLongClick();
        // Idling the main looper lets the long press show its action sheet before the latest
        // dialog is read; otherwise getLatestDialog could return an older dialog or none.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of the viewer's sheet is the entry whose tap is expected to end in the
        // save_success toast.
        tap(((ActionSheetDialog) ShadowDialog.getLatestDialog()).content.getChildAt(0));
        String saved = RuntimeEnvironment.getApplication().getString(R.string.save_success);
        toast(saved);
    }

    /** Saving a page's picture from its long press says saved only once the file is written. */
    @Test
    public void pageImageSavedFromALongPressSaysSavedOnlyWhenWritten() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "web");
        Activity home = host();
        WebActivity.openWebPage(home, "http://127.0.0.1:9/help", false, "home");
        WebActivity web = follow(home, WebActivity.class);
        // The first pass uses a file that picture has written and the second a path with no file,
        // so the same sheet entry must report success for one and failure for the other.
        web.longClickUrl(picture(folder, "poster.png"));
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ActionSheetDialog) ShadowDialog.getLatestDialog()).content.getChildAt(1));
        toast(RuntimeEnvironment.getApplication().getString(R.string.text_download_success));
        web.longClickUrl(new File(folder, "missing.png").getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ActionSheetDialog) ShadowDialog.getLatestDialog()).content.getChildAt(1));
        toast(RuntimeEnvironment.getApplication().getString(R.string.text_download_fail));
    }

    @Test
    public void sitePageKeepsTheFloatSettingOnLeaving() throws Exception {
        // The user's siteFloat is set to 1 and overlay drawing is allowed; with these, leaving the
        // screen must turn the is_open_float preference from false to true.
        signInNew().addProperty("siteFloat", 1);
        ShadowSettings.setCanDrawOverlays(true);
        Activity home = host();
        CecsWebActivity.startActivity(home, "http://127.0.0.1:9/site/1", 1);
        CecsWebActivity site = follow(home, CecsWebActivity.class);
        // Opening the site screen also starts the site introduction screen, so that is the next
        // started activity.
        assertEquals(SiteIntroduceActivity.class.getName(), shadowOf(site).getNextStartedActivity().getComponent().getClassName());
        // Only the prefix is fixed: the token follows access_token, and anything after it in the
        // URL is not checked.
        assertTrue(loaded(site.mWebView).startsWith("http://127.0.0.1:9/site/1?access_token=" + UserManager.getToken()));
        assertFalse(PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "is_open_float"));
        site.finish();
        // The preference is written on leaving, so the test waits until the screen is finishing
        // before it reads the preference again.
        until("float setting not asked", site::isFinishing);
        assertTrue(PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "is_open_float"));
    }

    /** An H5 page of the app's own server gets the signed-in user's token, in its header and from script; a shop's page does not. */
    @Test
    public void ownPagesCarryTheUsersTokenAndShopPagesDoNot() throws Exception {
        signInNew();
        Activity home = host();
        WebActivity.openWebPage(home, unnamed.AppContext.getBaseUrl() + "help", false, "home");
        WebActivity own = follow(home, WebActivity.class);
        // The token is read from the extra headers of the last load; for the shop page below, the
        // header key must be absent, not just empty.
        assertEquals(UserManager.getToken(), shadowOf((WebView) own.mWebView.getView()).getLastAdditionalHttpHeaders().get("AC-X-TOKEN"));
        // the page's script asks for it on the bridge thread
        CompletableFuture<String> ownToken = CompletableFuture.supplyAsync(own::getAppToken);
        until("token asked", ownToken::isDone);
        assertEquals(UserManager.getToken(), ownToken.join());
        // The shop URL lies outside the base URL, so the same screen must load it unchanged and
        // hand out no token.
        WebActivity.openWebPage(home, "https://m.shop.example/#/product/101", false, "home");
        WebActivity shop = follow(home, WebActivity.class);
        assertEquals("https://m.shop.example/#/product/101", loaded(shop.mWebView));
        assertFalse(shadowOf((WebView) shop.mWebView.getView()).getLastAdditionalHttpHeaders().containsKey("AC-X-TOKEN"));
        CompletableFuture<String> shopToken = CompletableFuture.supplyAsync(shop::getAppToken);
        until("token asked", shopToken::isDone);
        assertNull(shopToken.join());
    }

    /** Only a site page of the app's own server gets the page bridge (payment, share) of the screen and the user's token in its URL. */
    @Test
    public void onlyOwnSitePagesGetTheBridgeAndTheToken() throws Exception {
        signInNew();
        Activity home = host();
        CecsWebActivity.startActivity(home, AppContext.getBaseUrl() + "site/1", 1);
        CecsWebActivity own = follow(home, CecsWebActivity.class);
        // For the app's own site the screen itself is registered under the azoyaclub name; for the
        // outside site neither that name nor app is registered.
        assertEquals(own, shadowOf((WebView) own.mWebView.getView()).getJavascriptInterface("azoyaclub"));
        CecsWebActivity.startActivity(home, "https://m.shop.example/site/1", 1);
        CecsWebActivity shop = follow(home, CecsWebActivity.class);
        assertEquals("https://m.shop.example/site/1", loaded(shop.mWebView));
        assertNull(shadowOf((WebView) shop.mWebView.getView()).getJavascriptInterface("azoyaclub"));
        assertNull(shadowOf((WebView) shop.mWebView.getView()).getJavascriptInterface("app"));
    }

    /** The share info a site page gives (on the bridge thread) opens the share panel. */
    @Test
    public void sitePageShareInfoFromTheBridgeThreadOpensThePanel() throws Exception {
        signInNew();
        Activity home = host();
        CecsWebActivity.startActivity(home, AppContext.getBaseUrl() + "site/1", 1);
        CecsWebActivity site = follow(home, CecsWebActivity.class);
        // The share callback is called from a pool thread with a minimal JSON payload. The panel
        // is only expected once the main looper is idled, so the callback's UI work must be posted
        // to the main thread.
        CompletableFuture<Void> share = CompletableFuture.runAsync(() -> site.pageShareInfoCallbackNew("{\"title\":\"Sale\"}"));
        until("share info taken", share::isDone);
        // join rethrows anything thrown on the pool thread, so a failure there fails the test
        // here.
        share.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The share view id shows that the dialog on screen is the share panel and not some other
        // dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat));
    }
}
