/*
 * Checks what the user sees under Robolectric's native graphics: the colour a view draws at a
 * point, the address a shop page loads and a picked photo drawn on the clip screen. colourAt lays
 * out the whole screen, draws the view into a bitmap and reads one pixel at a fractional position.
 * Each case opens its screen through the screen's own static starter and waits for its data before
 * checking; every screen is closed after each case.
 */
package com.welritor.club;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.ClipPictureActivity;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.ListPromotionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** What a user sees of the values: colours named by their value, the shop a "go buy" opens, a photo drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoursLinksPicturesTest {

    @After
    public void closeScreens() {
        // Closes the screens each case opened.
        closeAll();
    }

    /** The colour the view draws at the point, its screen laid out at a phone's size. */
    private static int colourAt(View view, float x, float y) {
        // Lays out the whole window first, so the view has its real size before it is drawn.
        layout(view.getRootView());
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // x and y are fractions from 0 to 1 of the view's size; for a view 1080 pixels wide, x 0.5
        // reads column (int)(0.5 × 1079) = 539, and y 1 reads the last row.
        return drawn.getPixel((int) (x * (view.getWidth() - 1)), (int) (y * (view.getHeight() - 1)));
    }

    @Test
    public void thePromotionListsDarkTitlesSitOnItsLightGrey() throws Exception {
        ListPromotionActivity list = open(ListPromotionActivity.class, host -> ListPromotionActivity.open(host, "1.56.test"));
        until("promotions", () -> !list.promotions.isEmpty());
        // below the rows
        assertEquals(Color.rgb(0xF2, 0xF2, 0xF2), colourAt(list.mRvPromotionList, 0.5f, 1));
    }

    @Test
    public void goBuyOpensTheShopWithWhereTheUserCameFrom() throws Exception {
        // "Go buy" opens the shop only for a signed-in user.
        signIn();
        DetailSiteActivity site = open(DetailSiteActivity.class, host -> DetailSiteActivity.startActivity(host, 1, 12, "1.56.test", 0));
        // The site's details arrive asynchronously; the button needs them before it can open the
        // shop.
        until("site detail", () -> site.mDetailSiteBean != null);
        tap(site, R.id.ll_go_buy);
        CecsWebActivity shop = follow(site, CecsWebActivity.class);
        // The address the shop's web view last loaded, which is what the user sees.
        Uri opened = Uri.parse(shadowOf((WebView) shop.mWebView.getView()).getLastLoadedUrl());
        assertEquals("/site/1", opened.getPath());
        // The 12 passed to the detail screen as its second argument comes back in
        // source_position_id, next to this screen's own position_id 4.
        assertEquals("12", opened.getQueryParameter("source_position_id"));
        assertEquals("4", opened.getQueryParameter("position_id"));
        assertEquals("1", opened.getQueryParameter("id"));
    }

    @Test
    public void aPhotoPickedForTheAvatarIsDrawnOnTheClipScreen() throws Exception {
        // Writes a solid green 400 by 300 PNG into the cache directory, as a picked photo would
        // be.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Bitmap green = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.rgb(0x2E, 0x7D, 0x32));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ClipPictureActivity clip = open(ClipPictureActivity.class,
                host -> ClipPictureActivity.start(host, photo.getAbsolutePath(), "KEY_ACTION_CLIP_HEAD"));
        // The clip screen stays open, so it accepted the photo.
        assertFalse(clip.isFinishing());
        // The centre of the clip area is the photo's green, so the photo was decoded and drawn.
        assertEquals(Color.rgb(0x2E, 0x7D, 0x32), colourAt(clip.mClipImageLayout, 0.5f, 0.5f));
    }
}
