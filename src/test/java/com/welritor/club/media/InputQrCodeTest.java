package com.welritor.club.media;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import com.welritor.club.R;
import com.welritor.club.ui.activity.CaptureActivity;
import com.welritor.club.ui.activity.InputQRCodeActivity;
import com.welritor.club.ui.activity.QrScanResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Typing a code by hand: the scanner's title opens the input page, whose submit checks the code
 * and, after its short animation, opens the result page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class InputQrCodeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        backend();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /** Opens the scanner as the home page does, and its title's input link. */
    private InputQRCodeActivity inputPage() {
        CaptureActivity scanner = open(CaptureActivity.class, host -> CaptureActivity.launch(host, null));
        tap(scanner, R.id.view_title_right);
        InputQRCodeActivity input = follow(scanner, InputQRCodeActivity.class);
        // Robolectric plays a view animation as soon as it is attached, even on a hidden view, so
        // the page's idle animation has already ended once: forget the page that end opened.
        shadowOf(input).clearNextStartedActivities();
        return input;
    }

    /** Types the code, submits it and lets the animation play out. */
    private void submit(InputQRCodeActivity input, String code) {
        input.searchEdit.setText(code);
        input.findViewById(R.id.button_submit).performClick();
        if (input.scanningView.getVisibility() == View.VISIBLE) {
            // a device plays the restarted animation as it draws the icon; Robolectric draws no
            // frames, and plays an animation only when it is attached
            input.rotateIcon.setAnimation(input.rotateAnimation);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void typedProductCodeFindsItsGoods() throws Exception {
        InputQRCodeActivity input = inputPage();
        submit(input, "4006381333931");
        QrScanResultActivity result = follow(input, QrScanResultActivity.class);
        assertEquals("4006381333931", result.qrCode);
        assertFalse(result.qrError);
        until("the scan result", () -> !result.scanList.isEmpty());
        assertEquals("Northwind Outlet", result.scanList.get(0).getSiteName());
    }

    @Test
    public void emptyInputAsksForACodeAndAShortNumberIsNoCode() {
        InputQRCodeActivity input = inputPage();
        submit(input, "");
        toast(app.getString(R.string.tip_input_qr_code_or_bar_code));
        assertNull(shadowOf(input).peekNextStartedActivity());
        submit(input, "1234567");
        QrScanResultActivity result = follow(input, QrScanResultActivity.class);
        assertEquals("1234567", result.qrCode);
        assertTrue(result.qrError);
    }

    @Test
    public void backClosesTheInputPage() {
        InputQRCodeActivity input = inputPage();
        input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(input.isFinishing());
    }
}
