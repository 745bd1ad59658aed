/*
 * Opens each media screen, taps its back control, and expects the activity to be finishing.
 * Screens built on BaseActivity share the mTvTitleLeft view, which closesWithItsBackIcon taps.
 * DownloadImgActivity is closed twice instead, once through its titleLeftImg view and once by a
 * tap on the image itself. Before each test the backend is started and the camera permission is
 * granted, so the capture screen opens with camera access.
 */
package com.welritor.club.media;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dravirel.ui.base.BaseActivity;
import com.welritor.club.R;
import com.welritor.club.ui.activity.CaptureActivity;
import com.welritor.club.ui.activity.DownloadImgActivity;
import com.welritor.club.ui.activity.PhotoSingleActivity;
import com.welritor.club.ui.activity.QrScanResultActivity;
import com.welritor.club.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The back icons of the media pages, which reach their handlers through the views' ids. */
@RunWith(RobolectricTestRunner.class)
public class ClickWiringTest {

    @Before
    public void start() {
        backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    static void closesWithItsBackIcon(Activity screen) {
        // The cast holds only for BaseActivity screens, and the class name is the assert message
        // so that a failure names the screen.
        tap(((BaseActivity<?>) screen).mTvTitleLeft);
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    @Test
    public void theMediaPagesCloseFromTheirBackIcons() {
        closesWithItsBackIcon(open(CaptureActivity.class, host -> CaptureActivity.launch(host, null)));
        closesWithItsBackIcon(open(QrScanResultActivity.class, host -> QrScanResultActivity.startScanResult(host, "4006381333931", false, "t")));
        closesWithItsBackIcon(open(WebActivity.class, host -> WebActivity.openWebPage(host, "about:blank", false, "t")));
        // PhotoSingleActivity is opened with an explicit intent whose extra selects the clip-head
        // action.
        closesWithItsBackIcon(open(PhotoSingleActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoSingleActivity.class)
                .putExtra("KEY_ACTION_KEY_SELECT_PHOTO", "KEY_ACTION_CLIP_HEAD")));

        // An empty KEY_URL; the same intent opens two separate viewers, because the first is
        // already finishing after its back tap.
        Intent image = new Intent(RuntimeEnvironment.getApplication(), DownloadImgActivity.class).putExtra("KEY_URL", "");
        DownloadImgActivity viewer = open(DownloadImgActivity.class, image);
        tap(viewer, R.id.titleLeftImg);
        assertTrue(viewer.isFinishing());
        DownloadImgActivity tapped = open(DownloadImgActivity.class, image);
        // A tap on the image view alone must also close the viewer.
        tap(tapped.mIvImg);
        assertTrue(tapped.isFinishing());
    }
}
