package com.welritor.club.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.welritor.club.AppRunner;
import com.welritor.club.R;
import com.welritor.club.ui.activity.CaptureActivity;
import com.welritor.club.ui.activity.InputQRCodeActivity;
import com.welritor.club.ui.activity.QrScanResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Typing a code by hand: the scanner's title opens the input page, whose submit checks the code
 * and, after its short animation, opens the result page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class InputQrCodeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() {
        AppRunner.backend();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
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

    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the scanner as the home page does, and its title's input link. */
    private InputQRCodeActivity inputPage() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity.launch(home, null);
        AppRunner.settle();
        CaptureActivity scanner = follow(home, CaptureActivity.class);
        scanner.findViewById(R.id.view_title_right).performClick();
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
        for (int i = 0; i < 100 && result.scanList.isEmpty(); i++) {
            AppRunner.settle();
        }
        assertEquals("Northwind Outlet", result.scanList.get(0).getSiteName());
    }

    @Test
    public void emptyInputAsksForACodeAndAShortNumberIsNoCode() {
        InputQRCodeActivity input = inputPage();
        submit(input, "");
        assertEquals(app.getString(R.string.tip_input_qr_code_or_bar_code), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).peekNextStartedActivity());
        submit(input, "1234567");
        QrScanResultActivity result = follow(input, QrScanResultActivity.class);
        assertEquals("1234567", result.qrCode);
        assertTrue(result.qrError);
    }
}
