/*
 * Taps rows in a site's hot-goods list and in a tag's products list, checks which screen each tap
 * starts, and checks the footer at the end of the hot list. Each test opens its screen, polls
 * until the list holds data, then uses tapRow with a row index and either 0, which taps the row
 * itself, or the id of a view inside the row. The activities that are started are read back
 * through started, or from the Robolectric shadow directly.
 */
package com.welritor.club.details;

import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.screenOf;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welritor.club.R;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.fragment.SiteHotSellFragment;
import com.welritor.club.ui.fragment.TagProductsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rows of a site's hot goods and of a tag's products, which reach their handlers through the views' ids. */
@RunWith(RobolectricTestRunner.class)
public class DetailsClicksTest {

    @After
    public void closeScreens() {
        // JUnit runs this after every test, so the screens each test opens are dealt with before
        // the next one begins.
        closeAll();
    }

    @Test
    public void aHotGoodsRowOpensTheGoodsAndItsButtonTheStore() {
        signIn();
        DetailSiteActivity site = open(DetailSiteActivity.class, host -> DetailSiteActivity.startActivity(host, 1, 0, "1.56.test", 0));
        // The fragment is taken right after open; the poll then waits for its goodsList to fill.
        SiteHotSellFragment hot = site.mSiteHotFragment;
        until("hot goods", () -> hot.goodsList != null && !hot.goodsList.isEmpty());
        // Id 0 taps row 0 itself rather than a view inside it.
        tapRow(hot.mRvCommonList, 0, 0);
        started(site, DetailGoodsActivity.class);
        tapRow(hot.mRvCommonList, 0, R.id.tv_single_rv_buy);
        // The buy button's intent is read straight from the shadow, and screenOf names the class
        // it targets.
        Intent store = shadowOf(site).getNextStartedActivity();
        assertEquals(CecsWebActivity.class.getName(), screenOf(store));
    }

    @Test
    public void aTagsProductRowOpensTheGoods() {
        TagActivity tag = open(TagActivity.class, host -> TagActivity.start(host, "Running", "1", "1.56.test", 0));
        until("tabs", () -> tag.fragments.size() == 4);
        // Index 3 is the products tab; it is fetched before the switch so the poll can watch its
        // list.
        TagProductsFragment products = (TagProductsFragment) tag.fragments.get(3);
        tag.mVpTabPager.setCurrentItem(3);
        until("products", () -> products.products != null && !products.products.isEmpty());
        // rmb_with_symbol formatted with "640.80" gives the yuan text the row must draw, the same
        // amount DetailPagesTest expects for goods 1.
        until("its price in rmb", () -> drawn(tag.getWindow().getDecorView()) && shows(tag, tag.getString(R.string.rmb_with_symbol, "640.80")));
        tapRow(products.mRvCommonList, 0, 0);
        started(tag, DetailGoodsActivity.class);
    }

    @Test
    public void theHotGoodsListEndsWithTheNoMoreMark() {
        DetailSiteActivity site = open(DetailSiteActivity.class, host -> DetailSiteActivity.startActivity(host, 1, 0, "1.56.test", 0));
        SiteHotSellFragment hot = site.mSiteHotFragment;
        until("hot goods", () -> hot.goodsList != null && !hot.goodsList.isEmpty());
        // Once the first page is in, the adapter holds exactly one footer, and its text is the
        // no-more string from the app's resources.
        assertEquals(1, hot.adapter.footers.size());
        com.welritor.club.ui.widget.refresh.VRefreshFooterView end =
                (com.welritor.club.ui.widget.refresh.VRefreshFooterView) hot.adapter.footers.get(0);
        assertEquals(site.getString(R.string.refresh_footer_no_more), end.textView.getText().toString());
    }
}
