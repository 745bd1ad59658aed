package com.welritor.club;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.ParseDeepLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web link of the store opens, through the manifest's filter, the screen its fragment names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /** Resolves the link as the system does and starts what it resolves to. */
    private static Activity open(String link) throws Exception {
        AppRunner.backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(ParseDeepLinkActivity.class.getName(), info.activityInfo.name);
        return AppRunner.start(view.setClassName(app, info.activityInfo.name));
    }

    @Test
    public void aGoodsLinkOpensThatGoods() throws Exception {
        Activity link = open("https://m.store.example/#/goods/123?from=mail");
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals("goods", next.getData().getHost());
        assertEquals("123", next.getData().getQueryParameter("id"));
        assertTrue(link.isFinishing());
        ResolveInfo goods = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(DetailGoodsActivity.class.getName(), goods.activityInfo.name);
        assertTrue(AppRunner.start(next.setClassName(link, goods.activityInfo.name)).getWindow().getDecorView().isShown());
    }

    @Test
    public void aLinkWithoutAPageOpensTheHomeTabAndAnUnknownPageNothing() throws Exception {
        Activity home = open("https://m.store.example/#/goods");
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Activity unknown = open("https://m.store.example/#/video/7");
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertTrue(unknown.isFinishing());
    }
}
