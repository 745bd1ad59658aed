package com.welritor.club;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.settle;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.club.ui.activity.AboutUsActivity;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.GuideActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.PreLoginActivity;
import com.welritor.club.ui.activity.PromotionCateActivity;
import com.welritor.club.ui.activity.SiteIntroduceActivity;
import com.welritor.club.ui.fragment.MainFirstFragment;
import com.welritor.club.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** The home menu, the mine tab and the way into a shop, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFromStartTest {

    @After
    public void closeScreens() {
        // Closes the screens each case opened.
        closeAll();
    }

    /** Starts the app and passes the guide of a first run; the main tabs. */
    private static MainActivity home() throws Exception {
        // The launcher screen goes on to the guide on a first run and to the main tabs otherwise.
        Activity screen = AppRunner.launch();
        if (screen instanceof GuideActivity) {
            screen.findViewById(R.id.tv_start).performClick();
            // The guide's start button moves on to the main tabs.
            screen = follow(screen, 4);
        }
        return (MainActivity) screen;
    }

    @Test
    public void theHomeMenuOpensPromotionCategoriesAndAboutUs() throws Exception {
        MainActivity main = home();
        AtomicReference<MainFirstFragment> feed = new AtomicReference<>();
        // The feed is a child fragment of the first tab and is created late, so each round looks
        // for it again until it exists and its menu icons are set.
        until("home menu", () -> {
            main.fragments[0].getChildFragmentManager().getFragments().stream()
                    .filter(page -> page instanceof MainFirstFragment).forEach(page -> feed.set((MainFirstFragment) page));
            return feed.get() != null && feed.get().menuIcons != null;
        });
        // The second menu icon opens the promotion categories.
        tap(feed.get().menuIcon2);
        PromotionCateActivity categories = AppRunner.follow(main, PromotionCateActivity.class);
        until("category", () -> shows(categories, "Running shoes week: 20% off"));
        // The third menu icon opens the about-us page.
        tap(feed.get().menuIcon3);
        started(main, AboutUsActivity.class);
        // the red-packet icon asks a signed-out user to sign in first
        tap(feed.get().menuIcon1);
        started(main, PreLoginActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSitesCardCellShowsItsCountryAndAFollowWithinTheCard() throws Exception {
        MainActivity main = home();
        AtomicReference<RecyclerView> sites = new AtomicReference<>();
        until("sites card", () -> {
            // Lays out the window and looks for the sites list that is on screen, as more than one
            // view may carry this id.
            sites.set((RecyclerView) AppRunner.find(layout(main.getWindow().getDecorView()), v -> v.getId() == R.id.rv_site && v.isShown()));
            return sites.get() != null && sites.get().getChildCount() > 0;
        });
        View cell = sites.get().getChildAt(0);
        TextView country = cell.findViewById(R.id.tv_country);
        // The country label has a height and a real value, not the "Country" placeholder.
        assertTrue(country.getHeight() > 0 && country.getText().length() > 0 && !"Country".contentEquals(country.getText()));
        View follow = cell.findViewById(R.id.iv_follow);
        // The follow button's bottom, measured from the list's top as the cell's top plus the
        // button's bottom within the cell, must not pass the list's height, or it would be cut
        // off.
        assertTrue("Follow lies within the list", cell.getTop() + follow.getBottom() <= sites.get().getHeight());
        // Following needs an account, so a signed-out user is sent to sign in.
        tap(follow);
        started(main, PreLoginActivity.class);
    }

    @Test
    public void theMineTabOpensSignedOut() throws Exception {
        MainActivity main = home();
        // The fifth tab is the mine tab, held at index 4 of fragments.
        tap(main.mIvTabFive);
        MineFragment mine = (MineFragment) main.fragments[4];
        // The mine page is ready when its page data has arrived.
        until("my page", () -> mine.pageBean != null);
        settle();
        // Signed out, the mine tab opens without sending the user to another screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // currentTab counts from 1, so the fifth tab is 5 while its fragment sits at index 4.
        assertEquals(5, main.currentTab);
    }

    @Test
    public void theWayIntoAShopNamesTheSite() throws Exception {
        MainActivity main = home();
        // Signs in after the tabs are up, before the shop is opened.
        signIn();
        CecsWebActivity.startActivity(main, System.getProperty("welritor.baseUrl") + "site/2", 2);
        CecsWebActivity site = AppRunner.follow(main, CecsWebActivity.class);
        // The shop screen first opens an intro page for the site.
        SiteIntroduceActivity intro = AppRunner.follow(site, SiteIntroduceActivity.class);
        assertTrue(shows(intro, intro.getString(R.string.fmt_jumping_to_big, "Harbor Beauty")));
    }
}
