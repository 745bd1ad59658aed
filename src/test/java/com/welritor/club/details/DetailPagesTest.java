/*
 * Drives the goods, topic, theme, tag, topic-list, site-introduction and Found-tab screens under
 * Robolectric against the local BackendServer, which starts once for the class, and checks what
 * each screen loads, draws and sends back. Each test opens its screen with that screen's own
 * static starter through AppRunner.open, then polls with until, because the backend's answers
 * arrive asynchronously and any read before the poll returns would meet a null bean or an empty
 * list. Writes such as collects are checked on two sides: in the backend's data through holds, and
 * in the screen's own bean.
 */
package com.welritor.club.details;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.page;
import static com.welritor.club.AppRunner.show;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welritor.club.AppRunner;
import com.welritor.club.R;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.SiteIntroduceActivity;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.activity.TopicListActivity;
import com.welritor.club.ui.fragment.FoundProductFragment;
import com.welritor.club.ui.fragment.TagCouponFragment;
import com.welritor.club.ui.fragment.TagProductsFragment;
import com.welritor.club.ui.fragment.TagShoppingFragment;
import com.welritor.club.ui.fragment.TagTopicFragment;
import com.welritor.club.ui.fragment.TopicFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.BackendServer;

/** The goods, topic, theme and tag pages and the topic list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test here, because every screen in this class loads from this
        // server; some tests also write into its data directly through
        // BackendServer.running.backend.
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        // JUnit runs this after every test, whether it passes or fails, so the screens one test
        // opens are dealt with before the next test begins.
        closeAll();
    }

    @Test
    public void goodsShowAndACollectReachesTheUsersCollects() throws Exception {
        // Collecting needs a signed-in user, and the holds check below looks in user 1's record.
        signIn();
        // The lambda gets the host activity that AppRunner supplies and starts goods 2 from it;
        // open hands back the DetailGoodsActivity that results, so the test can read its fields.
        DetailGoodsActivity goods = open(DetailGoodsActivity.class,
                host -> DetailGoodsActivity.startActivity(host, 2, 0, "1.56.test", 0));
        // mDetailGoodsBean stays null until the detail request answers, so every later read of the
        // bean depends on this wait.
        until("goods detail", () -> goods.mDetailGoodsBean != null);
        assertEquals("Rose face cream 50ml", goods.mDetailGoodsBean.getTitle());
        // its picture across the screen
        drawn(goods.getWindow().getDecorView());
        // drawn lays out the decor view first; without it both widths would be 0 and this equality
        // would pass without proving anything.
        assertEquals(goods.mRvCommonList.getWidth(), goods.mIvTop.getWidth());
        // its currency symbol and price on one line
        assertEquals(goods.mTvSymbol.getBottom(), goods.mTvPrice.getBottom());

        // The like row is the collect control; the result is checked in the backend first and then
        // in the page's bean, both by polling, because the request is asynchronous.
        goods.findViewById(R.id.ll_like).performClick();
        // Polls user 1's backend record until goods 2 appears under "collects3".
        until("collect", () -> holds(1, "collects3", 2));
        // the page shows it too (and has told the other screens, while the user is signed in)
        until("collect shown", () -> goods.mDetailGoodsBean.getIsCollected() == 1);
    }

    @Test
    public void eachGoodsShowsItsSitesCurrencyItsYuanPriceAndItsStockOnItsPageAndItsTagsPage() throws Exception {
        // Each row holds the goods id, currency symbol, site price, yuan price and a text its
        // go-buy page must contain; for example, row 1 expects "$89.00" across the symbol and
        // price views and "¥640.80" in the yuan line.
        String[][] goods = {{"1", "$", "89.00", "640.80", "Trail running shoes"}, {"2", "£", "24.00", "220.80", "Rose face cream 50ml"}};
        for (String[] each : goods) {
            DetailGoodsActivity detail = open(DetailGoodsActivity.class,
                    host -> DetailGoodsActivity.startActivity(host, Integer.parseInt(each[0]), 0, "1.56.test", 0));
            until("goods " + each[0], () -> detail.mDetailGoodsBean != null);
            // The symbol and the price sit in separate views, so their texts are joined before the
            // comparison.
            assertEquals(each[1] + each[2], detail.mTvSymbol.getText().toString() + detail.mTvPrice.getText());
            // contains rather than equals, so the yuan line may carry other words around the
            // amount.
            assertTrue(detail.mTvRmbPrice.getText().toString().contains("¥" + each[3]));
            // The stock block must be hidden for both goods.
            assertEquals(View.GONE, detail.mClStock.getVisibility());
            // its go-buy link is its page on the stand-in
            assertTrue(page(detail.mDetailGoodsBean.getRedirectUrl()).contains(each[4]));
            // tag 1 holds goods 1, tag 2 goods 2
            TagActivity tag = open(TagActivity.class, host -> TagActivity.start(host, "", each[0], "1.56.test", 0));
            // The goods id doubles as the tag id here. The pager can only move to index 3 once all
            // four tab fragments exist.
            until("tabs", () -> tag.fragments.size() == 4);
            // Index 3 is the products tab, following the fragment order that
            // aTagOpensOneTabPerKindItHolds asserts.
            tag.mVpTabPager.setCurrentItem(3);
            // drawn sits inside the poll so each attempt lays out rows that have just been bound
            // before shows searches them; the text it looks for is the same symbol-plus-price
            // string the detail page showed.
            until("tag's product", () -> drawn(tag.getWindow().getDecorView()) && shows(tag, each[1] + each[2]));
        }
    }

    @Test
    public void aTopicShowsWithItsSiteGoodsAndACollectIsKept() throws Exception {
        signIn();
        DetailTopicActivity topic = open(DetailTopicActivity.class,
                host -> DetailTopicActivity.startActivity(host, 1, 0, "1.56.test", 0));
        // The title and the first goods both come from this one bean, so a single wait covers the
        // next two reads.
        until("topic detail", () -> topic.mDetailTopicBean != null);
        assertEquals("Spring running picks", topic.mDetailTopicBean.getTitle());
        // get(0) needs the topic to hold at least one goods; an empty list would throw instead of
        // failing the assertion.
        assertEquals("Trail running shoes", topic.mDetailTopicBean.getGoods().get(0).getTitle());

        // The topic's collect is then looked for under "collects1" with topic id 1, where the
        // goods test used "collects3" and goods id 2.
        topic.mLlLikeContain.performClick();
        until("collect", () -> holds(1, "collects1", 1));
        until("collect shown", () -> topic.mDetailTopicBean.getIsCollected() == 1);
    }

    @Test
    public void eachTopicShowsItsTagsCommentsAndPage() throws Exception {
        // Holding the backend's monitor keeps the add and the nextId increment together against
        // any other code that locks the same object; the increment gives the new comment the next
        // id from the backend's counter.
        Backend backend = BackendServer.running.backend;
        synchronized (backend) {
            backend.data.getAsJsonArray("comments").add(Backend.parse("{id: " + backend.nextId++
                    + ", targetId: '2', targetType: '2', parentId: '0', content: 'Kept them all', userId: 2, nickname: 'Leo', createdAt: 1}"));
        }
        // title, tag, and comment (topic 2's)
        String[][] topics = {{"1", "Spring running picks", "Running", "Spring running picks"}, {"2", "Gifts under 20", "Skincare", "Kept them all"}};
        // The fourth column is the text the page must show: for topic 1 that is its title again,
        // for topic 2 the comment added above.
        for (String[] each : topics) {
            DetailTopicActivity topic = open(DetailTopicActivity.class,
                    host -> DetailTopicActivity.startActivity(host, Integer.parseInt(each[0]), 0, "1.56.test", 0));
            // All four checks share one poll, so it keeps retrying while any part of the page is
            // still loading, and drawn lays the views out again on each try.
            until("topic " + each[0], () -> drawn(topic.getWindow().getDecorView())
                    && shows(topic, each[1]) && shows(topic, each[2]) && shows(topic, each[3]));
            // The web view must have loaded the welritor.baseUrl property plus "topic/" plus the
            // id, for example .../topic/2; loaded reads this address from the Robolectric shadow.
            assertEquals(System.getProperty("welritor.baseUrl") + "topic/" + each[0], loaded(topic));
            // page fetches that same address, and the title must appear in the page it returns.
            assertTrue(page(loaded(topic)).contains(each[1]));
        }
    }

    @Test
    public void reportingSomeonesCommentOnATopicSendsTheReport() throws Exception {
        // Reporting needs a signed-in user.
        signIn();
        Backend backend = BackendServer.running.backend;
        synchronized (backend) {
            // Added the same way as in eachTopicShowsItsTagsCommentsAndPage and written as user 2,
            // Leo, so it is someone else's comment that gets reported.
            backend.data.getAsJsonArray("comments").add(Backend.parse("{id: " + backend.nextId++
                    + ", targetId: '2', targetType: '2', parentId: '0', content: 'Buy mine instead', userId: 2, nickname: 'Leo', createdAt: 1}"));
        }
        DetailTopicActivity topic = open(DetailTopicActivity.class,
                host -> DetailTopicActivity.startActivity(host, 2, 0, "1.56.test", 0));
        until("comment", () -> drawn(topic.getWindow().getDecorView()) && shows(topic, "Buy mine instead"));
        // The matcher picks the row whose view tag is the BuyExpCommentBean with this exact text,
        // so the right row is tapped even when the topic holds other comments.
        tap(topic, R.id.item_comment_root, tag -> tag instanceof BuyExpCommentBean
                && "Buy mine instead".equals(((BuyExpCommentBean) tag).getContent()));
        // Report, then its first reason
        tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1));
        // The popup is read again from the application shadow, because the first tap left the list
        // of reasons as the latest popup; child 0 is the first reason.
        tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0));
        // The expected text comes from R.string.report_succeed rather than from a literal.
        toast(topic.getString(R.string.report_succeed));
    }

    @Test
    public void eachThemeShowsItsTitleItsPageAndOnlyItsOwnPosts() throws Exception {
        // The themes are visited in the order 3, 2, 1; only theme 3 is expected to show post 1.
        String[][] themes = {{"3", "My best buy this month"}, {"2", "Gifts that landed"}, {"1", "Order review"}};
        for (String[] each : themes) {
            DetailThemeActivity theme = open(DetailThemeActivity.class,
                    host -> DetailThemeActivity.startActivity(host, Integer.parseInt(each[0]), 0, "1.56.test"));
            // the share title is the loaded theme's title; before the load there is none to read
            until("theme " + each[0], () -> {
                try {
                    return each[1].equals(theme.getShareTitle());
                } catch (NullPointerException notLoaded) {
                    // Returning false keeps until polling; otherwise the exception would end the
                    // test before the theme has loaded.
                    return false;
                }
            });
            // The same address check as for topics, with "theme/" plus the id.
            assertEquals(System.getProperty("welritor.baseUrl") + "theme/" + each[0], loaded(theme));
            assertTrue(page(loaded(theme)).contains(each[1]));
            // The views are laid out before the post checks, so shows can find the list's rows.
            drawn(theme.getWindow().getDecorView());
            // theme 3 holds post 1 (Leo's), the others none of data.json's
            assertEquals(each[0].equals("3"), shows(theme, "Shoes came in 6 days") && shows(theme, "Leo"));
            // This post must show on none of the three themes.
            assertFalse(shows(theme, "Rose cream worth it"));
        }
    }

    @Test
    public void aTagOpensOneTabPerKindItHolds() throws Exception {
        TagActivity tag = open(TagActivity.class,
                host -> TagActivity.start(host, "Running", "1", "1.56.test", 0));
        // The poll waits only until the list is non-empty; the next line then asserts four at once
        // rather than polling for four.
        until("tag", () -> !tag.fragments.isEmpty());
        assertEquals(4, tag.fragments.size());
        assertTrue(tag.fragments.get(0) instanceof TagCouponFragment);
        assertTrue(tag.fragments.get(1) instanceof TagTopicFragment);
        assertTrue(tag.fragments.get(2) instanceof TagShoppingFragment);
        assertTrue(tag.fragments.get(3) instanceof TagProductsFragment);
        // The tab strip must be visible for this tag.
        assertEquals(View.VISIBLE, tag.mTlTab.getVisibility());
    }

    @Test
    public void theTopicListOfAGoodsShowsItsTopics() throws Exception {
        // The topic list for goods 2, of which only "Gifts under 20" is expected.
        TopicListActivity list = open(TopicListActivity.class,
                host -> TopicListActivity.start(host, "1.56.test", 2));
        // Polls for exactly one topic, so a list that came back with more would never pass this
        // wait.
        until("topics", () -> list.topics.size() == 1);
        assertEquals("Gifts under 20", list.topics.get(0).getTitle());
    }

    @Test
    public void theSiteIntroductionFillsItsBarThenCloses() throws Exception {
        SiteIntroduceActivity intro = open(SiteIntroduceActivity.class,
                host -> SiteIntroduceActivity.start(host, 1, "1.56.test"));
        // The test waits for the screen to finish on its own; by then its progress bar must read
        // 100.
        until("closing", intro::isFinishing);
        assertEquals(100, intro.mPbWeb.getProgress());
    }

    @Test
    public void theFoundProductsTabNamesItsRowsAndOpensAProductsGoodsAndASectionsTag() throws Exception {
        // show hosts the fragment in an activity, and page is that host; views and started intents
        // are read from it.
        FoundProductFragment tab = show(FoundProductFragment.newInstance());
        Activity page = tab.getActivity();
        // Both the section name and a product title must be drawn before any tap.
        until("products", () -> drawn(page.getWindow().getDecorView()) && shows(page, "Editor's picks") && shows(page, "Trail running shoes"));
        // The matcher accepts any row, so the first row with this id is tapped.
        tap(page, R.id.cl_product_root, product -> true);
        // started returns the intent the tap launched; its data URI carries id=1.
        assertEquals("1", started(page, DetailGoodsActivity.class).getData().getQueryParameter("id"));
        // The section row opens a tag screen whose id is also 1.
        tap(page, R.id.cl_root_user, section -> true);
        assertEquals("1", started(page, TagActivity.class).getData().getQueryParameter("id"));
    }

    /** The address the page's web view loaded last. */
    static String loaded(Activity page) {
        // The page must hold a WebView; the first one found under the decor view is the one whose
        // last-loaded address the shadow reports.
        return shadowOf((WebView) AppRunner.find(page.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl();
    }

    @Test
    public void theFoundTopicTabShowsBannersHotTagsAndTopics() throws Exception {
        TopicFragment tab = show(TopicFragment.newInstance());
        // the three loads answer in any order
        until("topics, banners and hot tags", () -> tab.topics != null && tab.topics.size() == 2
                && !tab.banners.isEmpty() && !tab.hotTags.isEmpty());
        // Once the poll has seen both lists non-empty, exactly one banner is expected, and
        // "Running" as the first hot tag.
        assertEquals(1, tab.banners.size());
        assertEquals("Running", tab.hotTags.get(0).getTagName());
    }
}
