package com.welritor.club.media;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.installWeChat;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.settle;
import static com.welritor.club.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;


import com.dravirel.ui.widget.ShareScreenView;
import com.welritor.club.R;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.ScreenShotActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A screenshot taken while the app runs: the main screen's watcher sees it in the image store and
 * offers the share panel, which shares a card made from the shot with WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeScreens() {
        MediaSupport.closeAll();
    }

    /** Takes a 64 x 128 shot: puts it in the image store and tells the store's watchers. */
    private void takeShot(String folder, String name) throws Exception {
        // the path holds the folder Robolectric names after this test, so its names avoid "screenshot"
        MediaSupport.picture(new File(app.getCacheDir(), folder), name);
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        settle();
    }

    @Test
    public void aShotIsSharedAsACardToAFriendOrTheMoments() throws Exception {
        backend();
        installWeChat();
        MainActivity main = open(MainActivity.class, MainActivity.buildIntent(app, 0, -1, false));
        settle();
        shadowOf(main).clearNextStartedActivities();

        takeShot("Pictures", "holiday.png");
        assertEquals("a picture that is no screenshot was offered", null, shadowOf(main).peekNextStartedActivity());
        takeShot("Pictures/Screenshots", "Screenshot_1.png");
        ScreenShotActivity panel = follow(main, ScreenShotActivity.class);

        tap(panel, R.id.ll_friend);
        Intent share = shadowOf(panel).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        // WeChat is handed a content uri it may read (a file uri would throw on Android 7 and later)
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Bitmap card = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(stream));
        // the shot at the card's width, with the strip of icon, titles and code below it
        assertEquals(ShareScreenView.WIDTH, card.getWidth());
        assertEquals(128 * ShareScreenView.WIDTH / 64 + ShareScreenView.STRIP, card.getHeight());

        tap(panel, R.id.screen_shot_view);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI",
                shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }
}
