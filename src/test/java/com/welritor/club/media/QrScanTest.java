/*
 * Feeds camera frames built in the test to the scanner page and checks the result page and the
 * torch control. The scan helper opens the scanner from a host activity and creates its preview
 * surface so the camera manager opens the camera. It then draws a code with ZXing into a greyscale
 * frame of the preview's size and hands it to the shadow camera's preview callback, after which
 * the decoder opens the result page with the decoded text. Camera permission is granted before
 * each test and all screens close after it.
 */
package com.welritor.club.media;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.host;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.welritor.club.R;
import com.welritor.club.ui.activity.CaptureActivity;
import com.welritor.club.ui.activity.QrScanResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Scanning a code: the camera's frame goes through the decoder, and the result page lists what
 * the backend finds for the code.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Before
    public void start() throws Exception {
        backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /** Opens the scanner as the home page does, and shows the camera a frame holding the code. */
    private QrScanResultActivity scan(BarcodeFormat format, String text) throws Exception {
        Activity home = host();
        CaptureActivity.launch(home, null);
        CaptureActivity scanner = follow(home, CaptureActivity.class);
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // The surface callback is called directly so the camera manager opens the camera and knows
        // the preview size used below.
        scanner.surfaceCreated(preview.getHolder());
        Camera.Size size = scanner.getCameraManager().getPreviewSize();
        // The code is drawn square at three quarters of the preview height; a 640 x 480 preview
        // would give a 360 x 360 code.
        BitMatrix code = new MultiFormatWriter().encode(text, format, size.height * 3 / 4, size.height * 3 / 4);
        // A YUV 4:2:0 frame holds a full luminance plane plus half as many chroma bytes, hence
        // width times height times 3/2; only the luminance plane is written, the chroma bytes stay
        // zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // cx and cy centre the code: with width 640 and a 360-wide code the left margin is
                // 140, so x = 140 maps to column 0, and pixels outside the code stay white.
                int cx = x - (size.width - code.getWidth()) / 2, cy = y - (size.height - code.getHeight()) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                // Dark modules get luminance 0 and all other pixels 255, giving the decoder full
                // contrast.
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Delivers the frame as one preview callback; the scanner decodes it and starts the result
        // page that follow picks up.
        shadowOf(scanner.getCameraManager().camera).invokePreviewCallback(frame);
        QrScanResultActivity result = follow(scanner, QrScanResultActivity.class);
        assertEquals(text, result.qrCode);
        return result;
    }

    @Test
    public void theLightControlTurnsTheTorchOnAndOffAlsoAfterBrightLightHidIt() throws Exception {
        Activity home = host();
        CaptureActivity.launch(home, null);
        CaptureActivity scanner = follow(home, CaptureActivity.class);
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        scanner.surfaceCreated(preview.getHolder());
        Camera camera = scanner.getCameraManager().camera;
        // Each click toggles the torch and swaps the control's label between the two light texts.
        scanner.findViewById(R.id.light_layout).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(scanner.getString(R.string.capture_light_text), ((TextView) scanner.findViewById(R.id.light_text)).getText().toString());
        scanner.findViewById(R.id.light_layout).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals(scanner.getString(R.string.capture_light_text_2), ((TextView) scanner.findViewById(R.id.light_text)).getText().toString());
        // The third click turns the torch back on before the sensor readings below.
        scanner.findViewById(R.id.light_layout).performClick();
        // the light sensor reads bright (control hidden, torch forced off), then dark again
        scanner.onLightStateChanged(false);
        scanner.onLightStateChanged(true);
        // After bright light forced the torch off, the next click must turn it on rather than off.
        scanner.findViewById(R.id.light_layout).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
    }

    @Test
    public void productCodeFindsItsGoods() throws Exception {
        // An EAN-13 code with a valid check digit: no error, and the backend lists exactly one
        // goods entry for it.
        QrScanResultActivity result = scan(BarcodeFormat.EAN_13, "4006381333931");
        assertFalse(result.qrError);
        until("goods not listed", () -> result.scanList.size() == 1);
        assertEquals("Northwind Outlet", result.scanList.get(0).getSiteName());
    }

    @Test
    public void otherCodeShowsNothingFound() throws Exception {
        // A QR code holding a web address is no product code, so qrError is set; waiting for
        // refreshing to end shows the backend answered with nothing rather than not yet.
        QrScanResultActivity result = scan(BarcodeFormat.QR_CODE, "https://example.com/x");
        assertTrue(result.qrError);
        until("list not loaded", () -> !result.mRvCommonList.refreshing);
        assertTrue(result.scanList.isEmpty());
    }
}
