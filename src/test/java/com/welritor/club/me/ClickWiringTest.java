/*
 * Robolectric tests that open a screen, tap a view or a list row, and then check which activity
 * was started, whether the screen is finishing, or how user 1's backend data changed. Each test
 * runs signed in, and the screens it opened are closed afterwards. Several tests first add an
 * entry to one of user 1's lists (collects, tracks, follows), so the screen has a row to tap. The
 * helper closesWithItsBackIcon holds the shared check that a BaseActivity's left title view
 * finishes it.
 */
package com.welritor.club.me;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.signInNew;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.contrast;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.listOf;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.list;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.show;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.dravirel.ui.base.BaseActivity;
import com.welritor.club.R;
import com.welritor.club.bean.TaskCenterBean;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.FollowMineActivity;
import com.welritor.club.ui.activity.MineFollowActivity;
import com.welritor.club.ui.activity.MsgAssetActivity;
import com.welritor.club.ui.activity.MsgCenterActivity;
import com.welritor.club.ui.activity.MsgFollowActivity;
import com.welritor.club.ui.activity.MsgSystemActivity;
import com.welritor.club.ui.activity.MyCollectActivity;
import com.welritor.club.ui.activity.MyEmpiricValueActivity;
import com.welritor.club.ui.activity.MyFansActivity;
import com.welritor.club.ui.activity.MyFollowActivity;
import com.welritor.club.ui.activity.MyLevelActivity;
import com.welritor.club.ui.activity.MyPageActivity;
import com.welritor.club.ui.activity.MyTrackActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.activity.SearchActivity;
import com.welritor.club.ui.activity.SettingActivity;
import com.welritor.club.ui.activity.TaskCenterActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.welritor.club.ui.fragment.CollectSubjectFragment;
import com.welritor.club.ui.fragment.FollowUserFragment;
import com.welritor.club.ui.fragment.FoundFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import unnamed.LayoutUtils;

import java.util.function.Consumer;

/** The taps of the found tab and the collected topics that reach their handlers through the views' ids. */
@RunWith(RobolectricTestRunner.class)
public class ClickWiringTest {

    @Before
    public void signedIn() {
        // Every test starts from a signed-in session.
        signIn();
    }

    @After
    public void closeScreens() {
        // Closes the screens a test opened, so the next test does not find them still open.
        closeAll();
    }

    @Test
    public void aCollectedPromotionsRowOpensThePromotion() {
        // Item 1 is added to user 1's collects2 list only when absent, so repeated runs add no
        // duplicate and the coupon tab has a row.
        if (!holds(1, "collects2", 1)) list(1, "collects2").add(1);
        MyCollectActivity collects = open(MyCollectActivity.class, host -> MyCollectActivity.start(host, "t"));
        // Switches to tab index 1, whose fragment fills couponList.
        collects.showTab(1);
        // couponList can be null as well as empty, so both are checked before row 0 is tapped.
        until("collected coupons", () -> collects.couponFragment.couponList != null && !collects.couponFragment.couponList.isEmpty());
        // Taps the rl_item_root_view inside row 0; that click must start DetailCouponActivity.
        tapRow(collects.couponFragment.mRvCommonList, 0, R.id.rl_item_root_view);
        started(collects, DetailCouponActivity.class);
    }

    @Test
    public void aLevelIconShowsItsLevel() {
        MyLevelActivity level = open(MyLevelActivity.class, host -> MyLevelActivity.start(host, "t"));
        // The pager needs more than two pages, so that index 2 exists for the third level icon.
        until("levels", () -> level.mVpLevel.getAdapter() != null && level.mVpLevel.getAdapter().getCount() > 2);
        tap(level.mIvLevel3);
        // Level icon 3 maps to the zero-based pager index 2.
        assertEquals(2, level.mVpLevel.getCurrentItem());
    }

    @Test
    public void aCollectedTopicsRowOpensTheTopic() {
        // Topic 2 is put in user 1's collects1 list only when missing, so the topics tab has at
        // least one row.
        if (!holds(1, "collects1", 2)) list(1, "collects1").add(2);
        MyCollectActivity collects = open(MyCollectActivity.class, host -> MyCollectActivity.start(host, "t"));
        // Taps the tv_subject tab; subjectFragment and its subjects list are null-checked below
        // before use.
        tap(collects, R.id.tv_subject);
        until("collected topic", () -> collects.subjectFragment != null && collects.subjectFragment.subjects != null && !collects.subjectFragment.subjects.isEmpty());
        CollectSubjectFragment topics = collects.subjectFragment;
        tapRow(topics.mRvCommonList, 0, R.id.rl_item_root_view);
        started(collects, DetailTopicActivity.class);
    }

    @Test
    public void theFoundTabsSearchFieldOpensTheSearch() {
        // The found fragment is shown in a host activity, and the search field's tap must start
        // SearchActivity from that activity.
        FoundFragment found = show(FoundFragment.newInstance(0));
        tap(found.requireView().findViewById(R.id.et_edit_search));
        started(found.requireActivity(), SearchActivity.class);
    }

    /**
     * Opens the screen through opener, taps its left title view and asserts the activity is
     * finishing, with the class name as the failure message. The cast requires every screen passed
     * in to extend BaseActivity.
     */
    static void closesWithItsBackIcon(Class<? extends Activity> screen, Consumer<Activity> opener) {
        BaseActivity<?> page = (BaseActivity<?>) open(screen, opener);
        tap(page.mTvTitleLeft);
        assertTrue(screen.getSimpleName(), page.isFinishing());
    }

    @Test
    public void theTitleIconsOfTheMePagesCloseThemOrOpenTheirHelp() {
        // Eight screens go through the shared helper one after another, each opened with the
        // argument t; MyFollowActivity is also given tab 1.
        closesWithItsBackIcon(MyTrackActivity.class, host -> MyTrackActivity.start(host, "t"));
        closesWithItsBackIcon(MyFollowActivity.class, host -> MyFollowActivity.launch(host, 1, "t"));
        closesWithItsBackIcon(MyEmpiricValueActivity.class, host -> MyEmpiricValueActivity.start(host, "t"));
        closesWithItsBackIcon(MsgAssetActivity.class, host -> MsgAssetActivity.launch(host, "t"));
        closesWithItsBackIcon(MsgCenterActivity.class, host -> MsgCenterActivity.launch(host, "t"));
        closesWithItsBackIcon(MyCollectActivity.class, host -> MyCollectActivity.start(host, "t"));
        closesWithItsBackIcon(MsgFollowActivity.class, host -> MsgFollowActivity.start(host, "t"));
        closesWithItsBackIcon(MsgSystemActivity.class, host -> MsgSystemActivity.start(host, "t"));
        // Settings is handled outside the helper: its finish is checked through until after the
        // tap, instead of being asserted straight away.
        SettingActivity settings = open(SettingActivity.class, host -> SettingActivity.start(host, "t"));
        tap(settings.mTvTitleLeft);
        until("settings closed", settings::isFinishing);

        // For the task center, and for the fans screen below, the right title view must start
        // WebActivity, and the left one then finishes the screen.
        TaskCenterActivity tasks = open(TaskCenterActivity.class, host -> TaskCenterActivity.startTaskCenter(host, "t"));
        tap(tasks.mTvTitleRight);
        started(tasks, WebActivity.class);
        tap(tasks.mTvTitleLeft);
        assertTrue(tasks.isFinishing());
        MyFansActivity fans = open(MyFansActivity.class, host -> MyFansActivity.launch(host, "t"));
        tap(fans.mTvTitleRight);
        started(fans, WebActivity.class);
        tap(fans.mTvTitleLeft);
        assertTrue(fans.isFinishing());
    }

    /**
     * The fixed width, height and density keep the 112 dp row offset checked below consistent with
     * the laid-out rows.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePinnedTaskTabsSwitchTheList() {
        TaskCenterActivity tasks = open(TaskCenterActivity.class, host -> TaskCenterActivity.startTaskCenter(host, "t"));
        RecyclerView list = listOf(tasks);
        // A tv_action view in the laid-out list shows that task rows have loaded.
        until("tasks", () -> find(layout(list), v -> v.getId() == R.id.tv_action) != null);
        // Taps the first pinned task tab, then lays the screen out again so the row positions
        // reflect the move.
        tap(tasks, R.id.tv_upgrade_task_1);
        layout(tasks);
        // the list moves the tab's first task up under the pinned tabs
        View under = find(list, v -> v.getParent() == list && v.getTop() == LayoutUtils.dp(112));
        // The direct child whose top is 112 dp down the list must be a task of type 3, read from
        // the tag on its tv_action.
        assertEquals(3, ((TaskCenterBean.TasksItemBean) under.findViewById(R.id.tv_action).getTag()).getTaskType());
    }

    @Test
    public void theTrackHistoryIsClearedFromTheTitleAndTheConfirmButton() {
        // Track 1 is added to user 1's tracks only when absent, so there is history for the
        // title's clear text to remove.
        if (!holds(1, "tracks", 1)) list(1, "tracks").add(1);
        MyTrackActivity tracks = open(MyTrackActivity.class, host -> MyTrackActivity.start(host, "t"));
        until("tracks", () -> !tracks.trackList.isEmpty());
        // The title's right text must reach a contrast score above 4.5.
        assertTrue("Clear reads on the title bar", contrast(tracks.mTvRightText) > 4.5);
        tap(tracks.mTvRightText);
        // Clearing takes two taps: the title text opens a dialog, and its confirm button must
        // empty user 1's tracks list.
        tapDialog(tracks, R.id.tv_dialog_confirm);
        until("tracks cleared", () -> list(1, "tracks").size() == 0);
    }

    @Test
    public void myPagesCountsOpenTheFollowLists() {
        MyPageActivity page = open(MyPageActivity.class, host -> MyPageActivity.start(host, "t"));
        // userId stays 0 until the profile arrives, so the count views are tapped only after that.
        until("profile", () -> page.userId != 0);
        // The following count must start MineFollowActivity, and the follower count
        // FollowMineActivity.
        tap(page.followingCountView);
        started(page, MineFollowActivity.class);
        tap(page.followerCountView);
        started(page, FollowMineActivity.class);
    }

    @Test
    public void theFoundTabsMessageIconOpensTheMessageCentre() {
        FoundFragment found = show(FoundFragment.newInstance(0));
        // The title's right area of the found fragment must start the message centre.
        tap(found.requireView().findViewById(R.id.ll_title_right));
        started(found.requireActivity(), MsgCenterActivity.class);
    }

    @Test
    public void theEmptyFollowedUsersButtonOpensTheMainPage() {
        // The screen is launched on tab 2, and fragments.get(2) is cast to FollowUserFragment; the
        // button in its empty view must start MainActivity.
        MyFollowActivity follows = open(MyFollowActivity.class, host -> MyFollowActivity.launch(host, 2, "t"));
        FollowUserFragment users = (FollowUserFragment) follows.fragments.get(2);
        tap(users.mEmptyView.findViewById(R.id.button));
        started(follows, MainActivity.class);
    }

    @Test
    public void aFansPortraitAndNameOpenTheFansPage() {
        MyFansActivity fans = open(MyFansActivity.class, host -> MyFansActivity.launch(host, "t"));
        until("fans", () -> !fans.fansList.isEmpty());
        // The portrait and the name in row 0 each start OtherPageActivity. The first intent must
        // carry KEY_USER_ID 2, where 0 would mean the extra is absent.
        tapRow(fans.mRvCommonList, 0, R.id.iv_fans);
        assertEquals(2, started(fans, OtherPageActivity.class).getIntExtra("KEY_USER_ID", 0));
        tapRow(fans.mRvCommonList, 0, R.id.tv_fans_name);
        started(fans, OtherPageActivity.class);
    }

    @Test
    public void theTitleFollowButtonOfAUsersPageFollowsThem() {
        // User 2 is taken out of user 1's followUsers first, so the tap follows instead of
        // unfollowing. It is removed as a JsonPrimitive to match the element type of the JSON
        // array.
        if (holds(1, "followUsers", 2)) list(1, "followUsers").remove(new JsonPrimitive(2));
        OtherPageActivity page = open(OtherPageActivity.class, host -> OtherPageActivity.launch(host, 2, "t"));
        // userHome is non-null once the user's page data has arrived.
        until("user page", () -> page.userHome != null);
        tap(page.mTvFollowTitle);
        until("followed", () -> holds(1, "followUsers", 2));
    }

    @Test
    public void tappingTheEmptyFollowMessagesReloadsThem() {
        // signInNew returns the new user's JSON. Its id goes into the message added below, so the
        // message belongs to a user whose first load found nothing.
        JsonObject user = signInNew();
        MsgFollowActivity messages = open(MsgFollowActivity.class, host -> MsgFollowActivity.start(host, "t"));
        // The empty view is a footer of the adapter wrapper once the first load returned no
        // messages.
        until("no messages", () -> messages.adapterWrapper.footers.contains(messages.emptyView));
        Backend backend = backend().backend;
        // The backend data is edited while holding the backend object's monitor, so it does not
        // interleave with other code synchronized on that object.
        synchronized (backend) {
            backend.data.getAsJsonArray("messages").add(Backend.parse("{id: 90, messageId: 90, userId: " + user.get("id")
                    + ", category: 3, type: 1, linkType: 0, title: 'A new post', content: 'By someone you follow', createdAt: 1, isRead: 0}"));
        }
        // Tapping the empty view must load again, and that load now returns the added message.
        tap(messages.emptyView);
        until("messages reloaded", () -> !messages.messageList.isEmpty());
    }
}
