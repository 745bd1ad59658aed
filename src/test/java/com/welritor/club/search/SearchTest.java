/*
 * Drives the search screen and the tabbed results against the BackendServer, which is started once
 * for the class. Each test types text, calls keyActionSearch or clicks views. It then checks the
 * next started intent's search_key and KEY_SOURCE_POSITION_ID extras, the history flow layout, or
 * the lists that each results tab loads. The results tabs are read by position from the pager
 * adapter: 0 is all, 1 goods, 2 promotions and 3 topics. One test edits the server's hot search
 * data and restores it in finally.
 */
package com.welritor.club.search;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import com.welritor.club.AppRunner;
import com.welritor.club.R;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.bean.GoodsItemBean;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.SearchActivity;
import com.welritor.club.ui.activity.SearchTabResultActivity;
import com.welritor.club.ui.adapter.SearchPopAdapter;
import com.welritor.club.ui.fragment.SearchAllFragment;
import com.welritor.club.ui.fragment.SearchGoodsFragment;
import com.welritor.club.ui.fragment.SearchPromotionFragment;
import com.welritor.club.ui.fragment.SearchTopicFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Predicate;

import backend.BackendServer;

/**
 * Search: the search screen (hot words, suggestions, history) and the tabbed results, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /**
     * Returns only after the hot words have been laid out as three children, so callers can read
     * them at once.
     */
    static SearchActivity openSearch() {
        SearchActivity search = open(SearchActivity.class, host -> SearchActivity.start(host, "1.56.test"));
        until("hot words", () -> search.hotFlowLayout.getChildCount() == 3);
        return search;
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void typedTextSuggestsAndAPickedSuggestionOpensResultsAndJoinsHistory() throws Exception {
        SearchActivity search = openSearch();
        assertEquals("shoes", text(search.hotFlowLayout.getChildAt(0)));

        // The typed prefix must yield these two suggestions in exactly this order, a product name
        // before a promotion title.
        search.mEtSearchView.setText("sho");
        until("suggestions", () -> !search.popupData.isEmpty());
        assertEquals(Arrays.asList("Trail running shoes", "Running shoes week: 20% off"), search.popupData);

        // The holder for position 0 is created and bound by hand on a throwaway parent, so the
        // click runs the same listener a shown row would have without the popup being on screen.
        SearchPopAdapter.PopHolder row = search.popAdapter.onCreateViewHolder(new FrameLayout(search), 0);
        search.popAdapter.onBindViewHolder(row, 0);
        row.mLlRoot.performClick();

        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchTabResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Trail running shoes", results.getStringExtra("search_key"));
        // A picked suggestion reports source position 4, against 1 for the empty-box hint below; a
        // missing extra would read as the default 0 and fail.
        assertEquals(4, results.getIntExtra("KEY_SOURCE_POSITION_ID", 0));
        assertEquals("Trail running shoes", text(search.historyFlowLayout.getChildAt(0)));
    }

    @Test
    public void aKeywordSearchedAgainStandsOnceAtTheFrontAndClearAllEmptiesHistory() throws Exception {
        SearchActivity search = openSearch();
        // puzzle is searched twice, but history keeps one entry for it at the front, so two chips
        // remain: puzzle, then cream.
        for (String keyword : new String[]{"puzzle", "cream", "puzzle"}) {
            search.mEtSearchView.setText(keyword);
            search.keyActionSearch();
        }
        assertEquals(2, search.historyFlowLayout.getChildCount());
        assertEquals("puzzle", text(search.historyFlowLayout.getChildAt(0)));
        assertEquals("cream", text(search.historyFlowLayout.getChildAt(1)));

        search.findViewById(R.id.tv_clear_all).performClick();
        // The confirm dialog is a DialogFragment whose add to the fragment manager is committed
        // later, hence the wait; index 0 assumes no other fragment is attached.
        until("clear dialog", () -> search.getSupportFragmentManager().getFragments().size() > 0);
        DialogFragment dialog = (DialogFragment) search.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        until("history cleared", () -> search.historyContainer.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void anEmptyBoxSearchesTheHintTheServerSent() throws Exception {
        SearchActivity search = openSearch();
        // With the box empty, the search button searches the hint the server sent and reports
        // source position 1.
        search.findViewById(R.id.tv_right_custom).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("running shoes", results.getStringExtra("search_key"));
        assertEquals(1, results.getIntExtra("KEY_SOURCE_POSITION_ID", 0));
    }

    @Test
    public void anEmptyBoxWithNoHintFromTheServerShowsTheCodesMessage() throws Exception {
        // The server's stored getHotSearch reply is edited in place so that this test's request
        // sees an empty hint; finally puts the old value back so that later tests see it.
        JsonObject hot = BackendServer.running.backend.data.getAsJsonObject("app/getHotSearch");
        String tips = hot.get("searchTips").getAsString();
        hot.addProperty("searchTips", "");
        try {
            SearchActivity search = openSearch();
            search.findViewById(R.id.tv_right_custom).performClick();
            // With no hint, the button shows the hint_for_search toast and starts nothing, so
            // getNextStartedActivity is null.
            assertEquals(search.getString(R.string.hint_for_search), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(search).getNextStartedActivity());
        } finally {
            hot.addProperty("searchTips", tips);
        }
    }

    @Test
    public void aSearchThatMatchesNothingShowsItsEmptyResultWithTheGoodsToTryInstead() throws Exception {
        AppRunner.signIn();
        SearchActivity search = openSearch();
        search.mEtSearchView.setText("zebra");
        search.keyActionSearch();
        SearchTabResultActivity results = AppRunner.follow(search, SearchTabResultActivity.class);
        // The casts depend on the adapter's tab order; item 0 must be the all tab.
        SearchAllFragment all = (SearchAllFragment) results.pagerAdapter.getItem(0);
        until("goods to try", () -> !all.dataList.isEmpty() && drawn(results.getWindow().getDecorView()));
        // the rows to try instead each name a word of their own goods, not the one searched
        assertTrue(AppRunner.visibleTexts(results).containsAll(Arrays.asList("Trail-Product",
                "Results for Trail on this site: 1 products", "Results for Rose on this site: 1 products")));
        // each site's goods in its own currency
        GoodsItemBean uk = (GoodsItemBean) all.dataList.stream().filter(row -> row instanceof GoodsItemBean
                && "Harbor Beauty".equals(((GoodsItemBean) row).getSiteName())).findFirst().get();
        // Goods are priced per site, so this one site's first product carries the pound sign.
        assertEquals("£", uk.getProductItems().get(0).getCurrencySymbol());
        // the goods tab says that no goods match
        SearchGoodsFragment goods = (SearchGoodsFragment) results.pagerAdapter.getItem(1);
        // headerLabel can still be null when the tab is first shown, so the wait checks for null
        // before it checks visibility.
        results.mVpPager.setCurrentItem(1);
        until("goods tab", () -> goods.headerLabel != null && goods.headerLabel.getVisibility() == android.view.View.VISIBLE);
        assertEquals("No goods match your search", goods.headerLabel.getText().toString());
        until("goods rows", () -> AppRunner.visibleTexts(results).contains("Goods matching Trail in this site: 1 products"));
        // a site row opens the site's page on the stand-in
        AppRunner.tap(results, R.id.item, tag -> tag instanceof GoodsItemBean && ((GoodsItemBean) tag).getSiteId() == 1);
        String site = AppRunner.started(results, CecsWebActivity.class).getData().getQueryParameter("url");
        assertTrue(AppRunner.page(site).contains("Northwind Outlet"));
    }

    /** From the app's start, the searched keyword and its count read on their row, and the goods rows show no search tip. */
    @Test
    public void fromTheStartASearchedKeywordReadsAndGoodsRowsShowNoTip() throws Exception {
        // The first launch shows the start screen and its tv_start click moves on; the second
        // launch is then expected to be a MainActivity.
        AppRunner.launch().findViewById(R.id.tv_start).performClick();
        MainActivity main = (MainActivity) AppRunner.launch();
        until("search bar", () -> main.findViewById(R.id.ll_et_title) != null);
        AppRunner.tap(main, R.id.ll_et_title);
        SearchActivity search = AppRunner.follow(main, SearchActivity.class);
        search.mEtSearchView.setText("cream");
        search.keyActionSearch();
        SearchTabResultActivity results = AppRunner.follow(search, SearchTabResultActivity.class);
        SearchAllFragment all = (SearchAllFragment) results.pagerAdapter.getItem(0);
        // Matches the site row's description by id and by its leading text, since the marks on it
        // are what get checked.
        Predicate<View> siteRow = v -> v.getId() == R.id.tv_desc && ((TextView) v).getText().toString().startsWith("Results for cream");
        until("site row", () -> drawn(results.getWindow().getDecorView()) && AppRunner.find(all.getView(), siteRow) != null);
        TextView desc = (TextView) AppRunner.find(all.getView(), siteRow);
        View row = desc;
        while (!(row.getBackground() instanceof ColorDrawable)) row = (View) row.getParent();
        ForegroundColorSpan[] marks = ((Spanned) desc.getText()).getSpans(0, desc.length(), ForegroundColorSpan.class);
        assertEquals("the keyword and the count", 2, marks.length);
        for (ForegroundColorSpan mark : marks) {
            // Each mark must reach a contrast ratio above 3 against the row's background, as
            // ColorUtils.calculateContrast computes it.
            assertTrue(ColorUtils.calculateContrast(mark.getForegroundColor(), ((ColorDrawable) row.getBackground()).getColor()) > 3);
        }
        SearchGoodsFragment goods = (SearchGoodsFragment) results.pagerAdapter.getItem(1);
        results.mVpPager.setCurrentItem(1);
        until("goods tab", () -> !goods.goodsList.isEmpty() && drawn(results.getWindow().getDecorView()));
        // Only a shown tip view fails this check; a tip view that exists but is hidden does not
        // match, because isShown must be true.
        assertNull(AppRunner.find(results.getWindow().getDecorView(), v -> v.getId() == R.id.tv_search_tip && v.isShown()));
    }

    @Test
    public void resultsFillEveryTabAndANewKeywordReachesEachTabSwitchedTo() throws Exception {
        // Opens the results screen directly with the keyword shoes, without going through the
        // search screen.
        SearchTabResultActivity results = open(SearchTabResultActivity.class,
                host -> SearchTabResultActivity.start(host, "shoes", 1, "1.56.test"));
        SearchAllFragment all = (SearchAllFragment) results.pagerAdapter.getItem(0);
        SearchGoodsFragment goods = (SearchGoodsFragment) results.pagerAdapter.getItem(1);
        SearchPromotionFragment promotions = (SearchPromotionFragment) results.pagerAdapter.getItem(2);
        SearchTopicFragment topics = (SearchTopicFragment) results.pagerAdapter.getItem(3);
        // Every tab's list is waited on before any tab is switched to, so all four load without
        // being shown.
        until("all tabs", () -> all.dataList.size() == 3 && goods.goodsList.size() == 1
                && promotions.promotionList.size() == 1 && topics.topics.size() == 2);
        assertEquals("Northwind Outlet", ((GoodsItemBean) all.dataList.get(0)).getSiteName());
        assertEquals("Running shoes week: 20% off",
                ((SearchDetailBean.PromotionsBean.ListBean) all.dataList.get(1)).getTitle());
        assertEquals("Northwind Outlet", goods.goodsList.get(0).getSiteName());
        // no topic holds "shoes": the tab shows every topic instead
        assertTrue(topics.dataLoaded);

        // a tap on the promotion tab's title switches to it
        ((ViewGroup) results.mTabLayout.getChildAt(0)).getChildAt(2).performClick();
        until("promotion tab", () -> results.mVpPager.getCurrentItem() == 2);

        // The little search state is turned off before typing; the new keyword then reaches the
        // shown tab at once and each other tab when it is switched to.
        results.mEtSearchView.setLittleSearchStatus(false);
        results.mEtSearchView.setText("gift");
        results.keyActionSearch();
        // no promotion holds "gift": the tab shows every promotion instead
        until("promotion tab searched", () -> promotions.isDefaultResult && promotions.promotionList.size() == 3);
        // The topics tab picks up gift only when it is shown: its dataLoaded flag turns false and
        // one topic matches.
        results.mVpPager.setCurrentItem(3);
        until("topic tab searched", () -> !topics.dataLoaded && topics.topics.size() == 1);
        assertEquals("Gifts under 20", topics.topics.get(0).getTitle());
        results.mVpPager.setCurrentItem(0);
        // The all tab gets the new keyword last, on switching back, and keeps it in its keyword
        // field.
        until("all tab searched", () -> all.dataList.size() == 1);
        assertEquals("gift", all.keyword);
    }
}
