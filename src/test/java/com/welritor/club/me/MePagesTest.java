/*
 * Robolectric tests of the mine tab and the pages it opens, each run signed in and with its
 * screens closed afterwards. The tests check names and counts from the backend data (Mia, Leo,
 * Northwind Outlet) and check that follow, collect, track and task actions change user 1's entries
 * in the backend. Tests that remove an entry first make sure it is there, and several add it back
 * at the end so later tests still find it. Some steps call fragment methods such as onCancel and
 * onDataLoaded directly instead of going through a tap.
 */
package com.welritor.club.me;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.list;
import static com.welritor.club.AppRunner.listOf;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.settle;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.AppRunner.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welritor.club.R;
import com.welritor.club.bean.FollowSiteBean;
import com.welritor.club.bean.FollowTagBean;
import com.welritor.club.bean.FollowUserBean;
import com.welritor.club.bean.TaskCenterBean;
import com.welritor.club.bean.TrackBean;
import com.welritor.club.ui.activity.BonusActivity;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.FollowMineActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.MineFollowActivity;
import com.welritor.club.ui.activity.MyCollectActivity;
import com.welritor.club.ui.activity.MyEmpiricValueActivity;
import com.welritor.club.ui.activity.MyFansActivity;
import com.welritor.club.ui.activity.MyFollowActivity;
import com.welritor.club.ui.activity.MyLevelActivity;
import com.welritor.club.ui.activity.MyPageActivity;
import com.welritor.club.ui.activity.MyTrackActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.activity.TaskCenterActivity;
import com.welritor.club.ui.fragment.CollectSubjectFragment;
import com.welritor.club.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The mine tab and the pages it opens, against the backend stand-in as its first user. */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Before
    public void signedIn() {
        signIn();
    }

    @Test
    public void theMineTabShowsTheSignedInUser() throws Exception {
        // startWithTab is given 5, while the mine fragment is read from index 4 of fragments.
        MainActivity main = open(MainActivity.class, host -> MainActivity.startWithTab(host, 5));
        until("my page", () -> shows(main, "Mia"));
        // a recommended goods opens its site's page on it
        MineFragment mine = (MineFragment) main.fragments[4];
        until("recommended goods", () -> !mine.products.isEmpty());
        // Taps row 0 with view id 0. The started CecsWebActivity's data URI must carry the first
        // product's redirect URL as its url query parameter.
        tapRow(mine.mRvRecommendGoods, 0, 0);
        assertEquals(mine.products.get(0).getRedirectUrl(), started(main, CecsWebActivity.class).getData().getQueryParameter("url"));
    }

    @Test
    public void myPageShowsMyProfileAndPosts() throws Exception {
        MyPageActivity page = open(MyPageActivity.class, host -> MyPageActivity.start(host, "t"));
        until("my home", () -> page.userHome != null);
        until("my name", () -> shows(page, "Mia"));
        // Each count on the page must show its label text.
        assertTrue("counts read their labels", shows(page, "Following") && shows(page, "Followers") && shows(page, "Likes & collects"));
        // The expected post count is read from the running backend's posts of user "1", so the
        // check follows whatever that data holds.
        long mine = backend.MeRoutes.posts(backend.BackendServer.running.backend, "1").size();
        until("my posts", () -> page.experiences.size() == mine);
    }

    @Test
    public void anotherUsersPageShowsThemAndUnfollowReachesTheStandIn() throws Exception {
        // User 1 must already follow user 2, so the follow icon unfollows.
        if (!holds(1, "followUsers", 2)) list(1, "followUsers").add(2);
        OtherPageActivity other = open(OtherPageActivity.class, host -> OtherPageActivity.launch(host, 2, "t"));
        until("Leo's page", () -> shows(other, "Leo"));
        assertTrue("counts read their labels", shows(other, "Following") && shows(other, "Followers") && shows(other, "Likes & collects"));
        // performClick runs the icon's click listener directly, without the tap helper.
        other.findViewById(R.id.iv_follow).performClick();
        until("unfollow", () -> !holds(1, "followUsers", 2));
        // Restores the follow for later tests that expect user 2 followed.
        list(1, "followUsers").add(2);
    }

    @Test
    public void myFansListTheUsersFollowingMe() throws Exception {
        MyFansActivity fans = open(MyFansActivity.class, host -> MyFansActivity.launch(host, "t"));
        // Exactly one fan, named Leo, must load.
        until("fans", () -> fans.fansList.size() == 1 && "Leo".equals(fans.fansList.get(0).getFansName()));
    }

    @Test
    public void theSitesAndTagsIFollowListAndCancellingReachesTheStandInWithoutAnError() throws Exception {
        if (!holds(1, "followSites", 1)) list(1, "followSites").add(1);
        if (!holds(1, "followTags", 1)) list(1, "followTags").add(1);
        MyFollowActivity follows = open(MyFollowActivity.class, host -> MyFollowActivity.launch(host, 1, "t"));
        // The site row's text is label_site_detail filled with the country US and the site name.
        until("followed site", () -> shows(follows, follows.getString(R.string.label_site_detail, "US", "Northwind Outlet")));
        // Picks the tv_follow view tagged with site 1's bean, so the follow buttons of other rows
        // are not tapped.
        tap(follows, R.id.tv_follow, tag -> tag instanceof FollowSiteBean && ((FollowSiteBean) tag).getSiteId() == 1);
        until("cancel follow", () -> !holds(1, "followSites", 1));
        list(1, "followSites").add(1);
        // A second screen is launched on tab 0, the followed tags.
        MyFollowActivity tags = open(MyFollowActivity.class, host -> MyFollowActivity.launch(host, 0, "t"));
        // A shown view tagged with a FollowTagBean shows that the tag list has been drawn.
        until("followed tag", () -> find(tags.getWindow().getDecorView(), v -> v.getTag() instanceof FollowTagBean && v.isShown()) != null);
        tap(tags, R.id.tv_follow, tag -> tag instanceof FollowTagBean && ((FollowTagBean) tag).getTagId() == 1);
        until("cancel tag", () -> !holds(1, "followTags", 1));
        list(1, "followTags").add(1);
        // After the pending work settles, neither cancel may have shown a toast with the
        // other_error text.
        settle();
        assertFalse("an error shows", ShadowToast.showedToast(follows.getString(R.string.other_error)));
    }

    @Test
    public void theUsersIFollowListAndUnfollowReachesTheStandIn() throws Exception {
        if (!holds(1, "followUsers", 2)) list(1, "followUsers").add(2);
        MineFollowActivity follows = open(MineFollowActivity.class, host -> MineFollowActivity.start(host, 1, "t"));
        until("followed user", () -> shows(follows, "Leo"));
        // Only the button tagged with user 2's bean is tapped.
        tap(follows, R.id.tv_follow, tag -> tag instanceof FollowUserBean && ((FollowUserBean) tag).getUserId() == 2);
        until("unfollow", () -> !holds(1, "followUsers", 2));
        list(1, "followUsers").add(2);
    }

    @Test
    public void myFollowersList() throws Exception {
        FollowMineActivity followers = open(FollowMineActivity.class, host -> FollowMineActivity.start(host, 1, "t"));
        until("follower", () -> shows(followers, "Leo"));
    }

    @Test
    public void collectedTopicsListAndCancellingReachesTheStandIn() throws Exception {
        if (!holds(1, "collects1", 2)) list(1, "collects1").add(2);
        MyCollectActivity collects = open(MyCollectActivity.class, host -> MyCollectActivity.start(host, "t"));
        collects.findViewById(R.id.tv_subject).performClick();
        until("collected topic", () -> collects.subjectFragment != null && collects.subjectFragment.subjects != null && !collects.subjectFragment.subjects.isEmpty());
        CollectSubjectFragment topics = collects.subjectFragment;
        // position stays -1 if topic 2 is missing; otherwise it holds the index of the last row
        // with topic 2.
        int position = -1;
        for (int i = 0; i < topics.subjects.size(); i++) {
            if (topics.subjects.get(i).getTopicId() == 2) position = i;
        }
        // onCancel is called directly with a null view and the row index.
        topics.onCancel(null, position);
        until("cancel collect", () -> !holds(1, "collects1", 2));
        // Both the backend entry and the local row must be gone.
        until("row removed", () -> topics.subjects.stream().noneMatch(s -> s.getTopicId() == 2));
    }

    @Test
    public void tracksListAndDeletingOneReachesTheStandIn() throws Exception {
        if (!holds(1, "tracks", 1)) list(1, "tracks").add(1);
        MyTrackActivity tracks = open(MyTrackActivity.class, host -> MyTrackActivity.start(host, "t"));
        // A track titled Trail running shoes must be in the loaded list.
        until("tracks", () -> tracks.trackList.stream().anyMatch(t -> "Trail running shoes".equals(t.getTitle())));
        // Right after loading, before any scroll, the date bar is not shown.
        assertFalse("the date bar waits for a scroll", tracks.mTvTrackDate.isShown());
        // Cancels only the row tagged with track 1.
        tap(tracks, R.id.tv_cancel, tag -> tag instanceof TrackBean && ((TrackBean) tag).getDataId() == 1);
        until("track deleted", () -> !holds(1, "tracks", 1));
        until("row removed", () -> tracks.trackList.stream().noneMatch(t -> t.getDataId() == 1));
    }

    @Test
    public void myLevelShowsMyGrade() throws Exception {
        MyLevelActivity level = open(MyLevelActivity.class, host -> MyLevelActivity.start(host, "t"));
        // The grade text Silver must appear.
        until("grade", () -> shows(level, "Silver"));
    }

    @Test
    public void myExperienceValueListsItsRecords() throws Exception {
        MyEmpiricValueActivity exp = open(MyEmpiricValueActivity.class, host -> MyEmpiricValueActivity.start(host, "t"));
        // Two records must load, the first with that description.
        until("records", () -> exp.records.size() == 2 && "Signed in 3 days running".equals(exp.records.get(0).getDesc()));
        until("rows", () -> layout(exp.mRvCommonList).findViewHolderForAdapterPosition(0) != null);
        // Each array receives the x and y window coordinates, and only y at index 1 is compared.
        int[] header = new int[2], list = new int[2];
        exp.mTvExpirationValue.getLocationInWindow(header);
        exp.mRvCommonList.getLocationInWindow(list);
        assertTrue("the total stands above the records", header[1] < list[1]);
        List<CharSequence> shown = new ArrayList<>();
        // find is used only to walk the row. For each shown TextView the predicate stores its text
        // and returns !add, which is false because ArrayList.add returns true, so no view matches
        // and the walk is not cut short by a match.
        find(exp.mRvCommonList.findViewHolderForAdapterPosition(0).itemView, v -> v instanceof TextView && v.isShown() && !shown.add(((TextView) v).getText()));
        // Three texts must be shown: name, time and points.
        assertEquals("a record shows its name, time and points", 3, shown.size());
    }

    @Test
    public void bonusShowsTheRecordsOfItsKindAndTheirTotal() throws Exception {
        BonusActivity bonus = open(BonusActivity.class, host -> BonusActivity.startActivity(host, 0, 0, "t"));
        // Two records must load, and the text 2.00 must be on screen.
        until("bonus", () -> bonus.records.size() == 2 && shows(bonus, "2.00"));
    }

    @Test
    public void claimingAReadyTaskRewardPaysItIntoTheBalance() throws Exception {
        JsonObject me = user(1);
        // taskStates is created when absent; task 7 is set to state 2, and the claim below must
        // move it to 3.
        if (!me.has("taskStates")) me.add("taskStates", new JsonObject());
        me.getAsJsonObject("taskStates").addProperty("7", 2);
        TaskCenterActivity tasks = open(TaskCenterActivity.class, host -> TaskCenterActivity.startTaskCenter(host, "t"));
        // the day's first visit signs in and pays into the balance too
        until("balance", () -> shows(tasks, me.get("balance").getAsString()));
        // the coins on hold: the user's "unavailable" bonus
        assertTrue(shows(tasks, "2.00 gold coins on hold"));
        // the header's tab bar and its pinned copy (which the screen shows and hides) hold their tabs
        assertEquals(R.id.rl_tab_1, ((View) listOf(tasks).findViewById(R.id.tv_coin_task).getParent().getParent()).getId());
        // In the pinned copy as well, the coin-task view must sit two levels under rl_tab_1.
        assertEquals(R.id.rl_tab_1, ((View) tasks.findViewById(R.id.tv_coin_task_1).getParent().getParent()).getId());
        // Read only after the balance text shows, so a payment made on the first visit is already
        // included.
        String before = me.get("balance").getAsString();
        tap(tasks, R.id.tv_action, tag -> tag instanceof TaskCenterBean.TasksItemBean && ((TaskCenterBean.TasksItemBean) tag).getTaskId() == 7);
        // Adds 0.10 and formats to two decimals; for example, 12.30 becomes 12.40, which the
        // backend's balance string must equal exactly.
        String after = String.format("%.2f", Double.parseDouble(before) + 0.10);
        until("reward paid", () -> after.equals(me.get("balance").getAsString()));
        until("new balance", () -> {
            // Scrolls back to the top on each check, so the header holding the balance is in place
            // when its text is looked for.
            listOf(tasks).scrollToPosition(0);
            return shows(tasks, after);
        });
        // Task 7's state must become 3 after the claim.
        until("task done", () -> new JsonPrimitive(3).equals(me.getAsJsonObject("taskStates").get("7")));
    }

    @Test
    public void theWatchArticleTaskSitsWithTheOtherDailyTasksUnderOneHeader() throws Exception {
        TaskCenterActivity tasks = open(TaskCenterActivity.class, host -> TaskCenterActivity.startTaskCenter(host, "t"));
        // the daily tasks are sign-in (7) and reading an article (9): one run of rows, headed once
        Predicate<View> article = v -> v.getId() == R.id.tv_action && v.getTag() instanceof TaskCenterBean.TasksItemBean
                && ((TaskCenterBean.TasksItemBean) v.getTag()).getTaskId() == 9;
        // Scrolls to position 3 and lays the list out on every check, so the row holding task 9's
        // button is bound before the search.
        until("article task", () -> {
            listOf(tasks).scrollToPosition(3);
            return find(layout(listOf(tasks)), article) != null;
        });
        View row = listOf(tasks).findContainingItemView(find(listOf(tasks), article));
        // The article row's tv_cate header is GONE, so the row sits under the header of an earlier
        // daily row.
        assertEquals(View.GONE, row.findViewById(R.id.tv_cate).getVisibility());
    }

    @Test
    public void afterTwoFullPagesOfFollowedSitesMoreStillLoad() throws Exception {
        if (!holds(1, "followSites", 1)) list(1, "followSites").add(1);
        MyFollowActivity follows = open(MyFollowActivity.class, host -> MyFollowActivity.launch(host, 1, "t"));
        // Tab index 1 holds the followed sites fragment.
        com.welritor.club.ui.fragment.FollowSiteFragment sites = (com.welritor.club.ui.fragment.FollowSiteFragment) follows.fragments.get(1);
        until("followed sites", () -> sites.siteList != null && !sites.siteList.isEmpty());
        // A full page is made of 20 copies of the first loaded site.
        List<FollowSiteBean> page = new ArrayList<>(java.util.Collections.nCopies(20, sites.siteList.get(0)));
        // Two full pages are fed in with the arguments 100 and 101; after both, hasMore must still
        // be true.
        sites.onDataLoaded(100, page);
        sites.onDataLoaded(101, page);
        assertTrue("more can load", sites.mRvCommonList.hasMore);
    }

    @Test
    public void aSiteFollowedElsewhereMeanwhileShowsFollowedWhenFollowedAgainHere() throws Exception {
        if (!holds(1, "followSites", 1)) list(1, "followSites").add(1);
        MyFollowActivity follows = open(MyFollowActivity.class, host -> MyFollowActivity.launch(host, 1, "t"));
        until("followed site", () -> shows(follows, follows.getString(R.string.label_site_detail, "US", "Northwind Outlet")));
        com.welritor.club.ui.fragment.FollowSiteFragment sites = (com.welritor.club.ui.fragment.FollowSiteFragment) follows.fragments.get(1);
        // The bean of site 1 is kept, so later taps find its button by identity and its isFollowed
        // flag can be watched.
        FollowSiteBean site = sites.siteList.stream().filter(s -> s.getSiteId() == 1).findFirst().get();
        tap(follows, R.id.tv_follow, tag -> tag == site);
        // Both the backend removal and an isFollowed of 0 are required before following again.
        until("cancel follow", () -> !holds(1, "followSites", 1) && site.getIsFollowed() == 0);
        // followed again on another screen, so the stand-in's answer to this follow carries no reward
        list(1, "followSites").add(1);
        // This tap follows a site the backend already lists, and the bean must still end with
        // isFollowed 1.
        tap(follows, R.id.tv_follow, tag -> tag == site);
        until("shown followed", () -> site.getIsFollowed() == 1);
    }
}
