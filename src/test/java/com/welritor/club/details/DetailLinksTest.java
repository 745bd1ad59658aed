/*
 * Opens the goods, topic, promotion, site, coupon and tag screens against BackendServer and checks
 * the links they produce. These are the site URL passed to the web screen, the links the share
 * panel copies, a coupon's share URL, and the pages page() fetches from them. Expected addresses
 * start from the welritor.baseUrl system property. copiedShareLink runs the share, then copy, then
 * read-clipboard sequence. tabRows gathers each tag tab's titles so two tags can be compared tab
 * by tab.
 */
package com.welritor.club.details;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.page;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.welritor.club.R;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.MyCouponActivity;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.fragment.CouponListFragment;
import com.welritor.club.ui.fragment.TagCouponFragment;
import com.welritor.club.ui.fragment.TagProductsFragment;
import com.welritor.club.ui.fragment.TagShoppingFragment;
import com.welritor.club.ui.fragment.TagTopicFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** What the goods, topic and tag pages link to, as the stand-in computes it for each. */
@RunWith(RobolectricTestRunner.class)
public class DetailLinksTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void aTopicsEnterStoreOpensItsSiteAtTheStandInsAddress() throws Exception {
        signIn();
        DetailTopicActivity topic = open(DetailTopicActivity.class,
                host -> DetailTopicActivity.startActivity(host, 1, 0, "1.56.test", 0));
        until("topic detail", () -> topic.mDetailTopicBean != null);
        tap(topic, R.id.llEnterContain);
        String url = started(topic, CecsWebActivity.class).getData().getQueryParameter("url");
        // The URL is also the failure message. It must start with the base URL followed by site/1.
        assertTrue(url, url.startsWith(System.getProperty("welritor.baseUrl") + "site/1"));
    }

    @Test
    public void theGoodsPageListsItsOwnTopicsPromotionsAndTagsAndSharesItsLink() throws Exception {
        DetailGoodsActivity goods = open(DetailGoodsActivity.class,
                host -> DetailGoodsActivity.startActivity(host, 2, 0, "1.56.test", 0));
        until("goods detail", () -> goods.mDetailGoodsBean != null);
        // Goods 2 must list exactly one topic and one promotion, with these titles.
        assertEquals(1, goods.mTopicList.size());
        assertEquals("Gifts under 20", goods.mTopicList.get(0).getTitle());
        assertEquals(1, goods.mPromotionList.size());
        assertEquals("Face cream: buy one get one", goods.mPromotionList.get(0).getTitle());
        assertTrue(shows(goods, "Skincare"));

        // the app's share page, for the goods' own link, leading on to the goods' share page
        String copied = copiedShareLink(goods, goods.findViewById(R.id.tv_title_right));
        // The copied link carries the goods' own share address in its target parameter. For goods
        // 2 that is the base URL followed by share/goods/2.
        assertEquals(System.getProperty("welritor.baseUrl") + "share/goods/2", Uri.parse(copied).getQueryParameter("target"));
        assertTrue(page(copied).contains("Rose face cream 50ml"));
    }

    /** The link the screen's share panel copies, opened from the given share button. */
    private static String copiedShareLink(Activity screen, View share) {
        // The share tap opens the panel, the copy entry in the dialog writes the link, and only
        // then is the first clip item read.
        tap(share);
        tapDialog(screen, R.id.tv_share_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void aTopicsAndAPromotionsCopiedShareLinksOpenPagesNamingThem() throws Exception {
        DetailTopicActivity topic = open(DetailTopicActivity.class,
                host -> DetailTopicActivity.startActivity(host, 1, 0, "1.56.test", 0));
        until("topic detail", () -> topic.mDetailTopicBean != null);
        assertTrue(page(copiedShareLink(topic, topic.mTvTitleRight)).contains("Spring running picks"));
        DetailCouponActivity promotion = open(DetailCouponActivity.class,
                host -> DetailCouponActivity.startActivity(host, 1, 0, "1.56.test", 0));
        until("promotion", () -> promotion.mCouponDetailBean != null);
        assertTrue(page(copiedShareLink(promotion, promotion.mTvTitleRight)).contains("Running shoes week: 20% off"));
    }

    @Test
    public void aSitesAndACouponsShareLinksOpenPagesNamingThem() throws Exception {
        DetailSiteActivity site = open(DetailSiteActivity.class, host -> DetailSiteActivity.startActivity(host, 1, 0, "1.56.test", 0));
        // Waits on the shown title instead of a bean, as this screen is checked through its title
        // view.
        until("site detail", () -> "Northwind Outlet".equals(site.mTvTitle.getText().toString()));
        assertTrue(page(copiedShareLink(site, site.mIvShare)).contains("Northwind Outlet"));
        // a held coupon's share button shares the link its row holds
        signIn();
        MyCouponActivity mine = open(MyCouponActivity.class, host -> MyCouponActivity.start(host, "1.56.test"));
        // Tab 0 of the coupon screen is cast to the list fragment whose coupons are read below.
        CouponListFragment usable = (CouponListFragment) mine.tabFragments.get(0);
        until("coupons", () -> usable.coupons != null && !usable.coupons.isEmpty());
        // Fetches the coupon row's own share URL, not a link copied from the panel.
        assertTrue(page(usable.coupons.get(0).getShareUrl()).contains("$10 off $80"));
    }

    /** The rows of each of a tag page's tabs, by tab. */
    private static List<List<String>> tabRows(String tagId) {
        // Opens the tag screen with an empty first argument and the given tag id.
        TagActivity tag = open(TagActivity.class, host -> TagActivity.start(host, "", tagId, "1.56.test", 0));
        until("tabs", () -> tag.fragments.size() == 4);
        TagCouponFragment coupons = (TagCouponFragment) tag.fragments.get(0);
        TagTopicFragment topics = (TagTopicFragment) tag.fragments.get(1);
        TagShoppingFragment posts = (TagShoppingFragment) tag.fragments.get(2);
        TagProductsFragment products = (TagProductsFragment) tag.fragments.get(3);
        // Waits until all four tabs have rows, so the title lists below are not empty.
        until("rows", () -> coupons.couponList != null && !coupons.couponList.isEmpty() && topics.topics != null
                && !topics.topics.isEmpty() && posts.experiences != null && !posts.experiences.isEmpty()
                && products.products != null && !products.products.isEmpty());
        // Rows are in tab order: coupons, topics, posts, products.
        List<List<String>> rows = new ArrayList<>();
        rows.add(coupons.couponList.stream().map(c -> c.getTitle()).collect(java.util.stream.Collectors.toList()));
        rows.add(topics.topics.stream().map(t -> t.getTitle()).collect(java.util.stream.Collectors.toList()));
        rows.add(posts.experiences.stream().map(e -> e.getTitle()).collect(java.util.stream.Collectors.toList()));
        rows.add(products.products.stream().map(p -> p.getProductName()).collect(java.util.stream.Collectors.toList()));
        return rows;
    }

    @Test
    public void twoTagsShowTheirOwnRowsInEachTab() {
        List<List<String>> running = tabRows("1");
        List<List<String>> skincare = tabRows("2");
        for (int tab = 0; tab < 4; tab++) {
            // Each of the four tabs must list different rows for tag 1 than for tag 2.
            assertNotEquals(running.get(tab), skincare.get(tab));
        }
        assertEquals("Shoes came in 6 days", running.get(2).get(0));
        assertEquals("Rose cream worth it", skincare.get(2).get(0));
    }
}
