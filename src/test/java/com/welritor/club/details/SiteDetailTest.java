/*
 * Opens the site detail screen for sites 1, 2, 3 and 99 against BackendServer and checks the
 * header and tab layout, the hot-goods tab, following a site, posting a comment, and the path for
 * a site that does not exist. openSite fixes the starter's other arguments, so the tests vary only
 * the site id. A follow is checked three ways: in the screen's bean, in user 1's followSites in
 * the backend, and in a second screen opened afresh for the same site.
 */
package com.welritor.club.details;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welritor.club.R;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.fragment.SiteCommentFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The site detail: its header, its tabs (discounts, hot sale, comments) and following the site. */
@RunWith(RobolectricTestRunner.class)
public class SiteDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class; every openSite call loads from this server.
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Every test opens its site through this helper, so only the id changes between them.
     */
    static DetailSiteActivity openSite(int siteId) {
        return open(DetailSiteActivity.class,
                host -> DetailSiteActivity.startActivity(host, siteId, 0, "1.56.test", 0));
    }

    @Test
    public void aSiteShowsItsHeaderTabsAndHotGoods() throws Exception {
        DetailSiteActivity site = openSite(1);
        // The poll watches the title text, because the header is filled only after the detail
        // request answers.
        until("site detail", () -> "Northwind Outlet".equals(site.mTvTitle.getText().toString()));
        assertEquals("US | Northwind Outlet official store", site.mTvDescription.getText().toString());
        // with hot goods: details, discounts, hot sale, comments, helpers; discounts first
        assertEquals(5, site.mTabLayout.getTabCount());
        // Index 0 is the details tab, so current item 1 means the pager starts on discounts.
        assertEquals(1, site.mVpData.getCurrentItem());
        // the header holds its views: the Follow button beside the name, each tab's title on one line
        layout(site);
        // After layout, the title's right edge must not pass the Follow button's left edge, so the
        // two do not overlap.
        assertTrue(site.mTvTitle.getRight() <= site.mTvAttentionStatus.getLeft());
        // Five matches the tab count asserted above; every tab must use a custom view that
        // contains title_tv.
        for (int i = 0; i < 5; i++) {
            TextView title = site.mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.title_tv);
            // A line count means something only after layout; a count of 1 means the title did not
            // wrap.
            assertEquals(1, title.getLineCount());
        }
        until("hot goods", () -> site.mSiteHotFragment.goodsList != null
                && site.mSiteHotFragment.goodsList.size() == 1);
        assertEquals("Trail running shoes", site.mSiteHotFragment.goodsList.get(0).getTitle());
    }

    @Test
    public void followingASiteCountsTheFollowerAndStays() throws Exception {
        // Following needs a signed-in user.
        signIn();
        DetailSiteActivity site = openSite(2);
        until("site detail", () -> site.mDetailSiteBean != null);
        // The site starts unfollowed, so the click below is a follow and not an unfollow.
        assertEquals(0, site.mDetailSiteBean.getSiteInfo().getIsFollowed());

        site.mTvAttentionStatus.performClick();
        until("follow", () -> site.mDetailSiteBean.getSiteInfo().getIsFollowed() == 1);
        // 76 is the follower count the bean carries after the follow.
        assertEquals(76, site.mDetailSiteBean.getSiteInfo().getFollowCount());
        // holds is asserted once, without polling, because the bean's change already waited for
        // the response.
        assertTrue(holds(1, "followSites", 2));

        // A new screen for site 2 reads isFollowed from the backend again, so the follow has to
        // outlast the first screen's bean.
        DetailSiteActivity again = openSite(2);
        until("site detail", () -> again.mDetailSiteBean != null);
        assertEquals(1, again.mDetailSiteBean.getSiteInfo().getIsFollowed());
    }

    @Test
    public void aPostedCommentShowsInTheCommentTab() throws Exception {
        DetailSiteActivity site = openSite(3);
        // All five fragments must exist before index 3, the comments tab, is cast.
        until("site detail", () -> site.mDataFragment != null && site.mDataFragment.size() == 5);
        SiteCommentFragment comments = (SiteCommentFragment) site.mDataFragment.get(3);
        // postComment must not run before the fragment has set both its presenter and its comment
        // list.
        until("comment tab", () -> comments.presenter != null && comments.comments != null);

        // Posts to site 3 with 0 as the second argument; afterwards the list must hold exactly
        // this one comment.
        comments.presenter.postComment(3, 0, "Fast shipping to my door");
        until("comment", () -> comments.comments.size() == 1);
        assertEquals("Fast shipping to my door", comments.comments.get(0).getContent());
    }

    @Test
    public void anUnknownSiteSaysSoAndCloses() throws Exception {
        // No site with id 99 exists, so the screen ends itself.
        DetailSiteActivity site = openSite(99);
        until("closing", site::isFinishing);
        // The toast text is compared with the app's string_no_site resource.
        assertEquals(site.getString(R.string.string_no_site), ShadowToast.getTextOfLatestToast());
    }
}
