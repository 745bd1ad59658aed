/*
 * Drives the main screen's tabs under Robolectric as a signed-in user: each test opens a tab or a
 * feed page, waits with until for its data, then taps buttons or list rows and checks which screen
 * was started or how user 1's stored follows and likes change. feedPage is the shared step of the
 * two feed tests: it opens the main screen and waits until the home page's child fragments include
 * the wanted feed. closeScreens runs after every test so that no screen carries over into the next
 * one.
 */
package com.welritor.club;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.screenOf;
import static com.welritor.club.AppRunner.show;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.welritor.club.bean.RecommendBean;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.MsgCenterActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.activity.SearchActivity;
import com.welritor.club.ui.fragment.MainFirstFragment;
import com.welritor.club.ui.fragment.MainFollowFragment;
import com.welritor.club.ui.fragment.SiteFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main tabs' buttons and rows (home and follow feeds, sites), which reach their handlers through the views' ids. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsClicksTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void theSitesTabsButtonsSearchFilterSwitchFollowAndOpenASite() {
        signIn();
        SiteFragment tab = show(SiteFragment.newInstance());
        // The wait needs a non-empty list because the row taps below read row 0 and sites.get(0).
        until("sites", () -> tab.sites != null && !tab.sites.isEmpty());
        View page = tab.requireView();
        // a first visit's hint in words, its triangle drawn
        assertEquals(View.VISIBLE, tab.mLlSiteToast.getVisibility());
        assertTrue(tab.mTvSiteToast.getText().length() > 0 && ((ImageView) tab.mIvTriangle).getDrawable() != null);
        tap(page.findViewById(R.id.ll_title_right2));
        // Each tap's started intent is read off the activity's shadow straight away, so every
        // assertion sees only the screen that its own tap started.
        assertEquals(SearchActivity.class.getName(), screenOf(shadowOf(tab.requireActivity()).getNextStartedActivity()));
        tap(page.findViewById(R.id.ll_title_msg));
        assertEquals(MsgCenterActivity.class.getName(), screenOf(shadowOf(tab.requireActivity()).getNextStartedActivity()));
        tap(page.findViewById(R.id.ll_title_left));
        assertTrue(tab.filterPopup.isShowing());
        // The popup is dismissed so that it does not sit over the list when row 0 is tapped next.
        tab.filterPopup.dismiss();

        tapRow(tab.mRvCommonList, 0, 0);
        assertEquals(DetailSiteActivity.class.getName(), screenOf(shadowOf(tab.requireActivity()).getNextStartedActivity()));
        tap(page.findViewById(R.id.ll_title_right1));
        // After the layout switch tap, the list's manager is no longer a grid.
        assertFalse(tab.layoutManager instanceof GridLayoutManager);
        int siteId = tab.sites.get(0).getSiteId();
        // The value is read before the tap, so the wait below passes once user 1's followSites
        // membership for the site flips in either direction, whatever it was at the start.
        boolean followed = holds(1, "followSites", siteId);
        tapRow(tab.mRvCommonList, 0, R.id.tv_site_btn);
        until("follow toggled", () -> holds(1, "followSites", siteId) != followed);
    }

    /** The home tab's feed page of the given class, once the home data has made the tabs' pager. */
    private static <T extends Fragment> T feedPage(Class<T> page) {
        MainActivity main = open(MainActivity.class, MainActivity.buildIntent(RuntimeEnvironment.getApplication(), 1, -1, false));
        Fragment home = main.fragments[0];
        until("home tabs", () -> layout(main.getWindow().getDecorView()) != null && home.getChildFragmentManager().getFragments().stream().anyMatch(page::isInstance));
        // findFirst().get() finds a page here, because the wait above returned only once a
        // matching child page existed.
        return page.cast(home.getChildFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get());
    }

    @Test
    public void theHomeFeedShowsTheClubsItemsWhoseAuthorOpensItsPageAndSiteFollowToggles() {
        signIn();
        MainFirstFragment feed = feedPage(MainFirstFragment.class);
        until("home feed", () -> !feed.recommendList.isEmpty());
        // Adapter positions run one ahead of recommendList's indexes: item 0 (the sites card) sits
        // at position 1 and item 1 (this post) at position 2. That is why the avatar is tapped at
        // position 2.
        assertEquals("sites", feed.recommendList.get(0).getType());
        RecommendBean.BodyBean post = feed.recommendList.get(1).getBody();
        assertEquals("Shoes came in 6 days", post.getTitle());
        tapRow(feed.mRvCommonList, 2, R.id.iv_header);
        assertEquals(post.getUserId(), started(feed.requireActivity(), OtherPageActivity.class).getIntExtra("KEY_USER_ID", 0));

        // the sites card's title row shows its tag picture
        until("sites card", () -> layout(feed.mRvCommonList).findViewHolderForAdapterPosition(1) != null);
        View sitesCard = feed.mRvCommonList.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((ImageView) sitesCard.findViewById(R.id.iv_tag)).getDrawable() != null);
        int siteId = feed.recommendList.get(0).getBody().getSiteList().get(0).getSiteId();
        boolean followed = holds(1, "followSites", siteId);
        tapRow(feed.mRvCommonList, 1, R.id.iv_follow);
        until("site follow toggled", () -> holds(1, "followSites", siteId) != followed);
    }

    @Test
    public void theFollowFeedShowsTheFollowedUsersPostsWhoseLikeToggles() {
        signIn();
        // User 1 is made to follow user 2 before the feed loads, so the follow feed has user 2's
        // posts. The check keeps user 2 from being added twice.
        if (!holds(1, "followUsers", 2)) AppRunner.list(1, "followUsers").add(2);
        MainFollowFragment feed = feedPage(MainFollowFragment.class);
        until("follow feed", () -> !feed.recommendBeans.isEmpty());
        RecommendBean.BodyBean post = feed.recommendBeans.get(0).getBody();
        assertEquals(2, post.getUserId());
        int liked = post.getIsFav();
        // Position 1 is recommendBeans' item 0, by the same one-ahead offset as in the home feed.
        tapRow(feed.mRvCommonList, 1, R.id.iv_experience_like);
        // The wait reads the same bean object that the list holds, so it passes only if the like
        // handler changes that bean in place.
        until("like toggled", () -> post.getIsFav() != liked);
        // The stored likes must hold the post exactly when the bean marks it as liked.
        assertEquals(post.getIsFav() == 1, holds(1, "likes", post.getDataId()));
    }

    /** A main screen the system recreates (e.g. after a rotation) shows one page, not its restored one under a new copy. */
    @Test
    public void aRecreatedMainScreenShowsOnlyItsTabsOwnPage() {
        signIn();
        MainActivity main = open(MainActivity.class, MainActivity.buildIntent(RuntimeEnvironment.getApplication(), 1, -1, false));
        main.showTab(5);
        MainActivity again = (MainActivity) AppRunner.controller(main).recreate().get();
        AppRunner.settle();
        java.util.List<Fragment> pages = new java.util.ArrayList<>();
        for (Fragment page : again.getSupportFragmentManager().getFragments()) {
            // Only pages placed in the main content frame are counted; other fragments in the
            // manager are left out.
            if (page.getId() == R.id.fl_main_content) pages.add(page);
        }
        // Exactly fragments 0 and 4 may sit in the frame. A recreated screen that added fresh
        // pages beside its restored ones would give a larger count.
        assertEquals(2, pages.size());
        assertTrue(pages.contains(again.fragments[0]) && pages.contains(again.fragments[4]));
        // Of the two pages only fragment 0 is visible after recreation, even though tab 5 was
        // shown before it.
        assertFalse(again.fragments[0].isHidden());
        assertTrue(again.fragments[4].isHidden());
    }
}
