/*
 * Opens the shop choice for store "11" and warehouse "w1" with an empty cart, taps its search
 * field, and checks that the history popup is showing.
 */
package com.welritor.club.group_buy.view;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.tap;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import com.welritor.club.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** The shop choice's search field reaches its handler through the shared search bar's id. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyClicksTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void theShopChoicesSearchFieldShowsTheSearchHistory() throws Exception {
        GroupBuySelectShopActivity shop = open(GroupBuySelectShopActivity.class,
                host -> GroupBuySelectShopActivity.launch(host, "", "11", "w1", new ArrayList<>(), "1.56.test"));
        tap(shop, R.id.et_search_view);
        // searchPopup is private, so the test reaches it by reflection; a renamed field makes
        // getDeclaredField throw NoSuchFieldException.
        Field popup = GroupBuySelectShopActivity.class.getDeclaredField("searchPopup");
        popup.setAccessible(true);
        // isShowing being true is the check that the tap reached the handler which opens the
        // popup.
        assertTrue(((PopupWindow) popup.get(shop)).isShowing());
    }
}
