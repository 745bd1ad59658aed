/*
 * Checks that a store web link goes, through the manifest's intent filter, to the link-parsing
 * screen and that screen starts what the link's fragment path names. open builds the VIEW intent a
 * browser sends, checks the manifest resolves it to the parsing screen, then starts that screen
 * explicitly. The parsing screen finishes after handing on, whether or not it started anything.
 */
package com.welritor.club;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.ParseDeepLinkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.welritor.club.AppRunner.screenOf;
import static com.welritor.club.AppRunner.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web link of the store opens, through the manifest's filter, the screen its fragment names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @After
    public void closeScreens() {
        // Closes the screens each case opened.
        AppRunner.closeAll();
    }

    /** Resolves the link as the system does and starts what it resolves to. */
    private static Activity open(String link) throws Exception {
        AppRunner.backend();
        // A browser sends links as ACTION_VIEW with the BROWSABLE category; the manifest filter is
        // matched against both.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(ParseDeepLinkActivity.class.getName(), screenOf(view));
        // Started explicitly, as resolution is checked separately on the line above.
        return start(view.setClass(RuntimeEnvironment.getApplication(), ParseDeepLinkActivity.class));
    }

    @Test
    public void aGoodsLinkOpensThatGoods() throws Exception {
        // The page sits in the URL fragment, after the "#": goods/123 names item 123, and the
        // trailing query must not disturb that.
        Activity link = open("https://m.store.example/#/goods/123?from=mail");
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals("goods", next.getData().getHost());
        assertEquals("123", next.getData().getQueryParameter("id"));
        assertTrue(link.isFinishing());
        // The goods address the parser produced resolves in the manifest to the goods detail
        // screen.
        assertEquals(DetailGoodsActivity.class.getName(), screenOf(next));
        assertTrue(start(next.setClass(link, DetailGoodsActivity.class)).getWindow().getDecorView().isShown());
    }

    @Test
    public void aLinkWithoutAPageOpensTheHomeTabAndAnUnknownPageNothing() throws Exception {
        // "goods" without an id names no item, so the parser falls back to the main tabs.
        Activity home = open("https://m.store.example/#/goods");
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // An unknown page type starts nothing, but the parser still closes itself.
        Activity unknown = open("https://m.store.example/#/video/7");
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertTrue(unknown.isFinishing());
    }
}
