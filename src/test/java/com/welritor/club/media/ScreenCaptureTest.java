package com.welritor.club.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.dravirel.ui.widget.ShareScreenView;
import com.welritor.club.AppRunner;
import com.welritor.club.R;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.ScreenShotActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A screenshot taken while the app runs: the main screen's watcher sees it in the image store and
 * offers the share panel, which shares a card made from the shot with WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureTest {
    private static String newest;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The device's image store, holding one picture: the newest. */
    public static class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{newest});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished itself
            }
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Takes a 200 x 400 shot: writes it and tells the image store's watchers. */
    private void takeShot(String path) throws Exception {
        File file = new File(app.getCacheDir(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the path holds the folder Robolectric names after this test, so its names avoid "screenshot"
        newest = file.getPath();
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        AppRunner.settle();
    }

    @Test
    public void aShotIsSharedAsACardToAFriendOrTheMoments() throws Exception {
        AppRunner.backend();
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        MainActivity main = open(MainActivity.class, MainActivity.buildIntent(app, 0, -1, false));
        AppRunner.settle();
        shadowOf(main).clearNextStartedActivities();

        takeShot("Pictures/holiday.png");
        assertEquals("a picture that is no screenshot was offered", null, shadowOf(main).peekNextStartedActivity());
        takeShot("Pictures/Screenshots/Screenshot_1.png");
        Intent offered = shadowOf(main).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), offered.getComponent().getClassName());
        ScreenShotActivity panel = open(ScreenShotActivity.class, offered);

        panel.findViewById(R.id.ll_friend).performClick();
        Intent share = shadowOf(panel).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        Bitmap card = BitmapFactory.decodeFile(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // the shot at the card's width, with the strip of icon, titles and code below it
        assertEquals(ShareScreenView.WIDTH, card.getWidth());
        assertEquals(400 * ShareScreenView.WIDTH / 200 + ShareScreenView.STRIP, card.getHeight());

        panel.findViewById(R.id.screen_shot_view).performClick();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI",
                shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }
}
