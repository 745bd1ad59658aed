/*
 * Robolectric tests that open the post-list screens and fragments against the local BackendServer,
 * wait with until for their loads, and then check titles and counts in the screens' fields.
 * Several tests chain screens. A theme picker, a goods picker and a tag picker each hand their
 * choice back to a new-post screen that is already open. That post is then published and checked
 * from a theme detail page and from a second theme picker. The server starts once for the class,
 * so what one test writes to it stays there for later tests.
 */
package com.welritor.club.buyexp;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.list;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.show;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.welritor.club.R;
import com.welritor.club.bean.SearchProductBean;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.ListBuyExpThemeActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.activity.ShareBuyExpTagActivity;
import com.welritor.club.ui.activity.ShareBuyExpThemeActivity;
import com.welritor.club.ui.activity.ShowOrderGoodsActivity;
import com.welritor.club.ui.fragment.FoundExperienceFragment;
import com.welritor.club.ui.fragment.FoundExperienceTabFragment;
import com.welritor.club.ui.fragment.SearchExperienceFragment;
import com.welritor.club.ui.fragment.SiteExperienceFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import unnamed.EventBus;
import unnamed.EventMessage;

/** The lists of posts and of what a post can carry: themes, an order's goods, a site's and a search's posts. */
@RunWith(RobolectricTestRunner.class)
public class PostListsTest {

    @After
    public void closeScreens() {
        // Runs after every test, including failed ones, so screens opened by one test are not
        // passed on to the next.
        closeAll();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, not once per test, so nothing here resets data a test has
        // changed on the server.
        BackendServer.start();
    }

    @Test
    public void theThemeListShowsEveryTheme() throws Exception {
        ListBuyExpThemeActivity list = open(ListBuyExpThemeActivity.class,
                host -> ListBuyExpThemeActivity.open(host, "1.56.test"));
        // The themes arrive after open returns, so the first title is read only once all three are
        // in the list.
        until("themes", () -> list.themes.size() == 3);
        assertEquals("My best buy this month", list.themes.get(0).getTitle());
    }

    @Test
    public void pickedThemesReachTheNewPost() throws Exception {
        signIn();
        // The new-post screen must be open first so the picker has a screen to hand its choice
        // back to.
        ShareBuyExpNewActivity post = NewPostTest.newPost();
        ShareBuyExpThemeActivity themes = open(ShareBuyExpThemeActivity.class,
                host -> ShareBuyExpThemeActivity.start(host, new ArrayList<>(), 0, "1.56.test"));
        until("themes", () -> themes.themes.size() == 2);
        // Sets the selection directly instead of tapping a row. The assertion below ties id 2 to
        // "Gifts that landed", and the back press hands the selection on.
        themes.selectedThemeIds.add(2);
        themes.onBackPressed();
        until("theme picked", () -> post.themeList.size() == 1);
        assertEquals("Gifts that landed", post.themeList.get(0).getThemeTitle());

        // Id 2 is still selected, so this makes four ids. The test expects the back press to raise
        // the exp_theme_max toast.
        themes.selectedThemeIds.addAll(Arrays.asList(1, 3, 4));
        themes.onBackPressed();
        toast(themes.getString(R.string.exp_theme_max));
    }

    @Test
    public void anOrdersGoodsAreOfferedAndTheChosenOnesHandedOn() throws Exception {
        // The listener is registered before the goods screen opens so the hand-off cannot be
        // missed. The finally block unregisters it even when an assertion fails.
        GoodsListener listener = new GoodsListener();
        // Keeps a reference to the same list the listener fills, so the waits below see new
        // entries.
        List<List<SearchProductBean>> handed = listener.handed;
        EventBus.register(listener);
        try {
            ShowOrderGoodsActivity goods = open(ShowOrderGoodsActivity.class,
                    host -> ShowOrderGoodsActivity.start(host, 7, new ArrayList<>(Arrays.asList(3)), "1.56.test"));
            android.view.View finish = goods.findViewById(R.id.tv_finish);
            // The finish button turning enabled is the sign that the order's goods have loaded.
            until("order goods", finish::isEnabled);
            goods.onClick(finish);
            // Expects one hand-off carrying one product.
            until("goods handed on", () -> handed.size() == 1);
            assertEquals(1, handed.get(0).size());
            assertEquals("Wooden puzzle set", handed.get(0).get(0).getProductName());
        } finally {
            EventBus.unregister(listener);
        }
    }

    @Test
    public void anOrderPostLandsOnTheOrderThemeAndCountsOnItsPickedTheme() throws Exception {
        signIn();
        // Opens the post for order 7, the same 7 the goods picker below is started with.
        ShareBuyExpNewActivity post = open(ShareBuyExpNewActivity.class, host -> ShareBuyExpNewActivity.launch(host, 7, 0, null, "1.56.test"));
        ShareBuyExpThemeActivity themes = open(ShareBuyExpThemeActivity.class,
                host -> ShareBuyExpThemeActivity.start(host, new ArrayList<>(), 1, "1.56.test"));
        until("themes", () -> themes.themes.size() == 2);
        // Records the second theme's count before publishing. The last wait expects one more, so a
        // count of 4 must become 5.
        int gifts = themes.themes.get(1).getExperienceCount();
        themes.selectedThemeIds.add(2);
        themes.onBackPressed();
        // Two themes: the picked one, plus one more because the picker was started with 1 instead
        // of 0.
        until("order theme and picked theme", () -> post.themeList.size() == 2);
        ShowOrderGoodsActivity goods = open(ShowOrderGoodsActivity.class,
                host -> ShowOrderGoodsActivity.start(host, 7, new ArrayList<>(Arrays.asList(3)), "1.56.test"));
        until("order goods", goods.findViewById(R.id.tv_finish)::isEnabled);
        goods.onClick(goods.findViewById(R.id.tv_finish));
        // The post's product list fills from the goods hand-off, so it must not be empty before
        // tags are picked.
        until("goods picked", () -> !post.productList.isEmpty());
        ShareBuyExpTagActivity tags = open(ShareBuyExpTagActivity.class, host -> ShareBuyExpTagActivity.start(host, new ArrayList<>(), "1.56.test"));
        android.view.ViewGroup candidates = tags.findViewById(R.id.fl_candidate_tag);
        // Waits for the three candidate tag views, then clicks the first to pick it.
        until("tags", () -> candidates.getChildCount() == 3);
        candidates.getChildAt(0).performClick();
        tags.onBackPressed();
        until("tag picked", () -> post.tagList.size() == 1);
        // Attaches one photo before the title and text are filled in and the post is published.
        NewPostTest.pickPhotos(1);
        post.mEdtShowOrderTitle.setText("Puzzle box arrived whole");
        post.mEdtShowOrderContent.setText("Every piece was there.");
        post.publishShowOrder();
        // The post screen finishing is the only sign used here that publishing is done.
        until("published", post::isFinishing);

        DetailThemeActivity order = open(DetailThemeActivity.class, host -> DetailThemeActivity.startActivity(host, 1, 0, "1.56.test"));
        // Needs a drawn window and the post's title among the shown text. The share title matching
        // platform_theme ties theme 1 to the order theme.
        until("the order theme shows the post", () -> drawn(order.getWindow().getDecorView()) && shows(order, "Puzzle box arrived whole"));
        assertEquals(order.getString(R.string.platform_theme), order.getShareTitle());
        // A new picker reloads the counts. The wait covers both the load and the raised count of
        // the second theme.
        ShareBuyExpThemeActivity again = open(ShareBuyExpThemeActivity.class,
                host -> ShareBuyExpThemeActivity.start(host, new ArrayList<>(), 0, "1.56.test"));
        until("the picked theme counts it", () -> again.themes.size() == 2 && again.themes.get(1).getExperienceCount() == gifts + 1);
    }

    /** Hears the goods a screen hands on, as the new post does. */
    public static class GoodsListener {
        /**
         * One entry per matching event, in the order the events arrive.
         */
        final List<List<SearchProductBean>> handed = new ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(EventMessage message) {
            // Only this action is recorded; other messages on the bus are ignored.
            if ("KEY_SHOW_ORDER_SELECTED_GOODS".equals(message.getAction())) {
                handed.add((List<SearchProductBean>) message.getData());
            }
        }
    }

    @Test
    public void aSitesPostsAreTheOnesWithItsGoods() throws Exception {
        SiteExperienceFragment site = show(SiteExperienceFragment.newInstance(2, "1.56.test", null));
        // The list is null until the first load, hence the null check before its size.
        until("site posts", () -> site.experiences != null && site.experiences.size() == 1);
        assertEquals("Rose cream worth it", site.experiences.get(0).getTitle());
    }

    @Test
    public void theFoundPageShowsThemesTabsAndEachTabsPosts() throws Exception {
        FoundExperienceFragment found = show(FoundExperienceFragment.newInstance());
        // the pull-to-refresh starts its load once a frame is drawn
        until("tabs", () -> drawn(found.getView()) && found.tabs.size() == 3 && found.themes.size() == 3);
        // Tab 2 is checked to be "Beauty" before the pager moves to it.
        assertEquals("Beauty", found.tabs.get(2).getName());
        found.mVpExperience.setCurrentItem(2);
        // The check allows tab() to return null while that page has not been built yet.
        until("tab posts", () -> tab(found, 2) != null && tab(found, 2).experiences.size() == 1);
        assertEquals("Rose cream worth it", tab(found, 2).experiences.get(0).getTitle());
        // Tab 0 must reach at least two posts, more than the single post in tab 2.
        until("all posts", () -> tab(found, 0) != null && tab(found, 0).experiences.size() >= 2);
    }

    @Test
    public void aCardsFollowAndLikeReachTheStandInAndTheCard() throws Exception {
        signIn();
        // Mia follows Leo, the author, and has not liked his post yet
        list(1, "likes").remove(new com.google.gson.JsonPrimitive(1));
        // Adds the follow only when it is missing, so running the test again does not add 2 twice.
        // Together with the removed like above, the card starts followed and not liked.
        if (!holds(1, "followUsers", 2)) list(1, "followUsers").add(2);
        FoundExperienceFragment found = show(FoundExperienceFragment.newInstance());
        until("tab posts", () -> drawn(found.getView()) && tab(found, 1) != null
                && tab(found, 1).experiences.size() == 1);
        FoundExperienceTabFragment sports = tab(found, 1);
        // 1 means the card's author is followed at the start.
        assertEquals(1, sports.experiences.get(0).getIsFollowed());
        android.view.View card = NewPostTest.firstRow(sports.mRvCommonList, R.id.view_item);

        // Tapping the view with this id is expected to change the card's isFollowed from 1 to 0
        // and remove 2 from user 1's followUsers on the server.
        card.findViewById(2131296818).performClick();
        until("unfollowed", () -> sports.experiences.get(0).getIsFollowed() == 0);
        assertTrue(!holds(1, "followUsers", 2));

        // Tapping the view with this id is expected to set the card's isFav to 1 and add 1 to user
        // 1's likes on the server.
        card.findViewById(2131297143).performClick();
        until("liked", () -> sports.experiences.get(0).getIsFav() == 1);
        assertTrue(holds(1, "likes", 1));
    }

    /**
     * Reads the pager adapter's page at the given index; callers check it for null.
     */
    static FoundExperienceTabFragment tab(FoundExperienceFragment found, int position) {
        return found.pagerAdapter.pages.get(position);
    }

    @Test
    public void aSearchShowsTheMatchingPostsOrElseAllOfThem() throws Exception {
        SearchExperienceFragment search = SearchExperienceFragment.newInstance();
        Bundle args = new Bundle();
        // The argument is set before show, so the fragment's first load searches for "cream".
        args.putString("search_key", "cream");
        search.setArguments(args);
        show(search);
        until("found posts", () -> search.experiences.size() == 1);
        assertEquals("Rose cream worth it", search.experiences.get(0).getTitle());

        // Posts a keyword event for "umbrella". The test expects the list to grow to at least two
        // posts and loaded to be set.
        EventBus.post(new EventMessage("search_keyword_index", "umbrella", 4));
        until("all posts", () -> search.experiences.size() >= 2);
        assertTrue(search.loaded);
    }

    @Test
    public void theLastThemesMoreHintShowsAgainAfterSwipingBackAndOpensTheThemeList() throws Exception {
        FoundExperienceFragment found = show(FoundExperienceFragment.newInstance());
        until("themes", () -> drawn(found.getView()) && found.themes.size() == 3);
        // Moves to the last theme, back one, then to the last again without animation. The hint
        // must be visible on the second arrival too.
        found.mVpBanner.setCurrentItem(2, false);
        found.mVpBanner.setCurrentItem(1, false);
        found.mVpBanner.setCurrentItem(2, false);
        assertEquals(android.view.View.VISIBLE, found.emptyView.getVisibility());
        // Tapping the hint's layout must start the theme list from the fragment's activity.
        com.welritor.club.AppRunner.tap(found.emptyView.findViewById(R.id.ll_empty_layout));
        com.welritor.club.AppRunner.started(found.requireActivity(), ListBuyExpThemeActivity.class);
    }
}
