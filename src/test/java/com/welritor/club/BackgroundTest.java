package com.welritor.club;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.bean.AlarmBean;
import com.welritor.club.service.DownloadService;
import com.welritor.club.service.FloatService;
import com.welritor.club.ui.activity.AboutActivity;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.CouponCenterActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.SettingActivity;
import com.welritor.club.ui.activity.UpdateActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.welritor.club.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;

import backend.FileRoutes;
import unnamed.AlarmHelper;
import unnamed.FloatWindowManager;
import unnamed.PreferenceUtils;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.close;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.controller;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.launch;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.screenOf;
import static com.welritor.club.AppRunner.screenshot;
import static com.welritor.club.AppRunner.settle;
import static com.welritor.club.AppRunner.signInNew;
import static com.welritor.club.AppRunner.start;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The handlers that work behind the screens: update download, coupon alarms, the float, push. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * The application context whose shadow records started activities and services and serves the
     * alarm and notification managers.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend();
    }

    /**
     * Closes whatever screens a case opened, so the next case does not inherit their lifecycle or
     * the float's state.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    /** Runs the next service of the given class that the app started, as the system does on startService. */
    private void run(Class<? extends Service> type) {
        // The shadow keeps a queue of started services; starts of other classes are taken off and
        // dropped until one of the wanted class comes up.
        Intent intent;
        do {
            // If the queue runs out first, this returns null and the class check below throws a
            // NullPointerException, which fails the case.
            intent = shadowOf(app).getNextStartedService();
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        // Builds the service with the app's own intent so its extras reach it, then calls onCreate
        // and onStartCommand with flags 0 and start id 1, as the system would.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        // Lets the work the service posted to the main looper run before the caller checks the
        // result.
        settle();
    }

    /** The main tabs' version check offers the update; confirming opens the update page, whose download runs. */
    private void update(String file, byte[] published) throws Exception {
        JsonObject version = backend().backend.data.getAsJsonObject("app/getVersion");
        FileRoutes.files.put("club.apk", published);
        version.addProperty("updateUrl", System.getProperty("welritor.baseUrl") + "files/" + file);
        try {
            Activity main = start(new Intent(app, MainActivity.class));
            // The offer comes from an asynchronous check, so the case polls until the newest
            // dialog is an AlertDialog.
            until("the update offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            // button1 is the dialog's positive button, the one that accepts the update.
            tapDialog(main, android.R.id.button1);
            Activity update = follow(main, UpdateActivity.class);
            // The update page asks for the download service; running it here performs the
            // download.
            run(DownloadService.class);
            // The update page finishing marks the end of the download, whether it succeeded or
            // failed.
            until("the download", update::isFinishing);
        } finally {
            // Runs even when a step fails, so later cases get back an empty update URL and no
            // published file.
            version.addProperty("updateUrl", "");
            FileRoutes.files.remove("club.apk");
        }
    }

    @Test
    public void anOfferedUpdateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        // A 50000-byte body with a single non-zero byte, so the comparison below checks the saved
        // content and not only its length.
        byte[] apk = new byte[50000];
        apk[7] = 42;
        update("club.apk", apk);
        // The installer hand-off is the next activity start, recognised by the Android
        // package-archive MIME type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved under the app's external "Download" files directory, named after
        // the package with ".apk".
        File file = new File(app.getExternalFilesDir("Download"), app.getPackageName() + ".apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // The notification under id 10010 is no longer posted once the download has ended.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10010));
    }

    @Test
    public void aFailedDownloadSaysSoAndClosesTheUpdate() throws Exception {
        // The file is not published, so the download fails.
        update("missing.apk", new byte[10]);
        // The failure toast must show the app string with this resource id.
        toast(app.getString(2131755271));
        // A failed download hands nothing to the installer.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * An alarm keyed by the coupon's id; the cases pass targets in seconds since the epoch, not
     * milliseconds.
     */
    private static AlarmBean alarm(int couponId, long target) {
        AlarmBean alarm = new AlarmBean();
        alarm.setAlarmId(couponId);
        alarm.setTarget(target);
        return alarm;
    }

    @Test
    public void aCouponAlarmNotifiesAndOpensTheCouponCentre() throws Exception {
        // The target is 600 seconds, ten minutes, ahead, so the alarm is scheduled for the future.
        AlarmHelper.setAlarm(app, alarm(42, System.currentTimeMillis() / 1000 + 600));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Fires the scheduled alarm at once instead of waiting for its time.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        settle();

        // The notification is posted under the coupon's id, here 42.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42);
        // The notification opens a stack of two screens: the main tabs first, with the coupon
        // centre on top, so going back from the centre lands on the tabs.
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
        assertEquals(CouponCenterActivity.class.getName(), opens[1].getComponent().getClassName());
        assertTrue(start(opens[1]).getWindow().getDecorView().isShown());
    }

    @Test
    public void theCouponCentreDropsAlarmsWhoseCouponHasStarted() throws Exception {
        // A target of 1000 seconds after the epoch lies long in the past, so this coupon has
        // already started.
        AlarmHelper.setAlarm(app, alarm(7, 1000));
        assertTrue(AlarmHelper.hasAlarm(7));
        start(new Intent(app, CouponCenterActivity.class));
        // Opening the coupon centre removes the alarm from the helper's record and cancels it in
        // the alarm manager.
        assertFalse(AlarmHelper.hasAlarm(7));
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void theFloatShowsOverTheScreensAndHidesWhenTheAppIsLeft() throws Exception {
        // Turns the float on with no image URL directly in the global preferences, skipping the
        // settings screen.
        PreferenceUtils.put("KEY_GLOBAL_FILE", "is_open_float", true);
        PreferenceUtils.put("KEY_GLOBAL_FILE", "float_img_url", "");
        MainActivity main = open(MainActivity.class, (Intent) null);
        // The main tabs start the float service; running it builds the float.
        run(FloatService.class);

        AboutActivity about = open(AboutActivity.class, (Intent) null);
        settle();
        // The float stays shown while another of the app's screens is in front.
        assertTrue(FloatWindowManager.getInstance().floatView.isShowing);

        // Stopping every open screen is how the app looks when the user leaves it; the float must
        // then hide.
        controller(about).pause().stop();
        controller(main).pause().stop();
        settle();
        assertFalse(FloatWindowManager.getInstance().floatView.isShowing);
    }

    /**
     * From the app's start, a signed-in user turns the float on in settings, goes into a shop and
     * leaves it: the float shows over the screens, and its tap opens that shop again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFloatSwitchedOnInSettingsShowsAfterAShopAndOpensIt() throws Exception {
        // Also saved as target/float.png to show how the float looks.
        View bubble = floatShownAfterAShop();
        screenshot(bubble, "target/float.png");

        // a finger's tap on the float, as its touch listener and click see it
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point (20, 20) 50 ms apart, with no move between them, counts as
        // a tap rather than a drag.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        settle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The float opens the shop last visited, site 1 in floatShownAfterAShop, with its id in
        // the site_id query parameter.
        assertEquals(CecsWebActivity.class.getName(), screenOf(opened));
        assertEquals("1", opened.getData().getQueryParameter("site_id"));
    }

    /** From the app's start, a signed-in user turns the float on in settings and leaves a shop: the float shows. */
    private View floatShownAfterAShop() throws Exception {
        // The float switch is reached through the mine tab's settings, so the user is signed in
        // first.
        signInNew();
        // Grants the overlay permission the float window needs.
        ShadowSettings.setCanDrawOverlays(true);
        // The first launch lands on the guide; its start button passes it, and the next launch
        // opens the main tabs.
        launch().findViewById(R.id.tv_start).performClick();
        MainActivity main = (MainActivity) launch();
        // The main tabs started the float service; running it readies the float before it is
        // switched on.
        run(FloatService.class);
        tap(main.mIvTabFive);
        // Row index 4 of the mine tab's service list is the one that opens settings, as the next
        // line expects.
        tapRow(((MineFragment) main.fragments[4]).mRvMyService, 4, R.id.view_root);
        SettingActivity settings = follow(main, SettingActivity.class);
        // Flips the float switch on in settings.
        settings.mSbView.performClick();
        tap(settings, R.id.iv_title_left);
        until("settings closed", settings::isFinishing);
        // Settings has finished; closing its controller ends its lifecycle before the shop is
        // opened.
        close(settings);

        CecsWebActivity.startActivity(main, System.getProperty("welritor.baseUrl") + "site/1", 1);
        CecsWebActivity shop = follow(main, CecsWebActivity.class);
        // The shop covers the main tabs, which are stopped as the system would stop them.
        controller(main).pause().stop();
        tap(shop, R.id.iv_title_left);
        until("shop left", shop::isFinishing);
        close(shop);
        // Leaving the shop returns to the main tabs, which restart and resume; the float is
        // expected to show over them.
        controller(main).restart().resume();
        View bubble = FloatWindowManager.getInstance().floatView.floatView;
        // Polls until the float view is on screen and laid out with a width, so the touches and
        // screenshot that follow have a size to work with.
        until("the float shows", () -> bubble.isShown() && bubble.getWidth() > 0);
        return bubble;
    }

    /**
     * Sends, to this package only, the broadcast an opened push notification produces, with a
     * title and the push's extra JSON, and returns the screen the app starts in reply.
     */
    private Intent push(String extra) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", "A deal")
                .putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(push);
        settle();
        // The receiver's result is read from the started-activity queue.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedPushOpensTheGoodsItNames() {
        // redirectType 6 with dataId 123 should open the goods page for item 123.
        Intent opened = push("{\"dataId\":123,\"redirectType\":6}");
        assertEquals("goods", opened.getData().getHost());
        assertEquals("123", opened.getData().getQueryParameter("id"));
        // The start comes from a broadcast receiver, which has no activity to start from, so the
        // intent needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aWebPushOpensItsPageAndAnUnknownOneTheHomeTab() {
        // redirectType 8 carries its page in redirectResource and opens it in the web screen.
        Intent web = push("{\"redirectType\":8,\"redirectResource\":\"https://m.shop.example/#/helper/aboutcoin\"}");
        assertEquals(WebActivity.class.getName(), screenOf(web));
        // An unknown redirectType, here 99, falls back to the main tabs.
        Intent home = push("{\"dataId\":5,\"redirectType\":99}");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    /** A finger that drags the float to another place moves it and opens no shop; only a tap opens one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDraggedFloatOpensNoShop() throws Exception {
        // the float is kept in a singleton: this case builds its own and leaves none behind
        FloatWindowManager.instance = null;
        try {
            // The float is built from scratch through the app's start, as in the tap case.
            dragTheFloat();
        } finally {
            // Clears the singleton even on failure, so no later case finds this case's float.
            FloatWindowManager.instance = null;
        }
    }

    private void dragTheFloat() throws Exception {
        View bubble = floatShownAfterAShop();
        // The queue still holds the screens opened on the way to the shop; emptying it means any
        // start found afterwards came from the drag.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what was started before the drag
        }

        // the window follows the finger, so the finger stays at one place of the float while it
        // moves 200 pixels down the screen
        long now = SystemClock.uptimeMillis();
        // The finger goes down at (20, 20) inside the float.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int step = 1; step <= 4; step++) {
            MotionEvent move = MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE, 20, 20 + 50 * step, 0);
            // The raw y grows by 50 on each step, 70, 120, 170 and 220, while the location inside
            // the view stays at (20, 20), as when the window moves with the finger.
            move.setLocation(20, 20);
            bubble.dispatchTouchEvent(move);
        }
        // The finger lifts 220 pixels down the screen, 200 below where it went down.
        MotionEvent up = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 220, 0);
        up.setLocation(20, 20);
        bubble.dispatchTouchEvent(up);
        settle();
        // A drag of 200 pixels must not count as a tap, so no shop opens.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
