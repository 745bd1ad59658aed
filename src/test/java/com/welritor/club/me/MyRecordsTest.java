/*
 * Covers the signed-in user's own records, namely posts on my page, collected goods, viewed-goods
 * tracks and the task centre's daily sign-in, by opening screens through AppRunner and by reading
 * or editing user 1's data in the backend. Tests that depend on backend state set it first: one
 * removes a track before viewing the goods, one adds a track before listing, and one clears
 * signedInOn before the first visit. Screens that another screen starts are picked up with follow,
 * and closeAll after each test leaves none of them open.
 */
package com.welritor.club.me;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.launch;
import static com.welritor.club.AppRunner.list;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.AppRunner.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welritor.club.AppRunner;
import com.welritor.club.R;
import com.welritor.club.bean.CollectProductBean;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.MyCollectActivity;
import com.welritor.club.ui.activity.MyPageActivity;
import com.welritor.club.ui.activity.MyTrackActivity;
import com.welritor.club.ui.activity.ShareBuyExpEditActivity;
import com.welritor.club.ui.activity.TaskCenterActivity;
import com.welritor.club.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The signed-in user's posts, collects, tracks and daily sign-in, as the stand-in keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Before
    public void signedIn() {
        signIn();
    }

    @Test
    public void aRejectedPostOpensItsEditorFromMyPage() {
        MyPageActivity page = open(MyPageActivity.class, host -> MyPageActivity.start(host, "t"));
        // Waits for the posts to load with at least one of status 2, the post this test opens in
        // its editor.
        until("my posts", () -> page.experiences != null && page.experiences.stream().anyMatch(post -> post.getStatus() == 2));
        // Index of the first status-2 post in experiences; the row to tap is one further down
        // because of the header.
        int rejected = page.experiences.indexOf(page.experiences.stream().filter(post -> post.getStatus() == 2).findFirst().get());
        // the header is the list's first row
        AppRunner.tapRow(page.mRvCommonList, rejected + 1, 0);
        // The row tap shows a popup sheet, and tapping the first child of its content view must
        // lead to the editor.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(((android.view.ViewGroup) sheet.getContentView()).getChildAt(0));
        ShareBuyExpEditActivity editor = follow(page, ShareBuyExpEditActivity.class);
        // The editor must show the post's rejection reason.
        until("the reason", () -> shows(editor, "Not approved: The photos don't show the cream itself."));
    }

    @Test
    public void aCollectedGoodsBuyOpensItsShop() {
        MyCollectActivity collects = open(MyCollectActivity.class, host -> MyCollectActivity.start(host, "t"));
        // Switches to the products tab so that productFragment is created and loads its list.
        collects.findViewById(R.id.tv_product).performClick();
        until("collected goods", () -> collects.productFragment != null && collects.productFragment.productList != null
                && !collects.productFragment.productList.isEmpty());
        tap(collects, R.id.tv_buy, tag -> tag instanceof CollectProductBean && ((CollectProductBean) tag).getGoodsId() == 3);
        // The buy button for goods 3 must start CecsWebActivity whose data URI carries, in its url
        // query parameter, the base URL from the welritor.baseUrl system property followed by
        // site/3/goods/3.
        assertEquals(System.getProperty("welritor.baseUrl") + "site/3/goods/3",
                started(collects, CecsWebActivity.class).getData().getQueryParameter("url"));
    }

    @Test
    public void aViewedGoodsShowsInTheTrack() {
        // Edited under the backend's lock, which its server threads also take; removing goods 2
        // means any track entry for it must come from this test's visit.
        synchronized (AppRunner.backend().backend) {
            list(1, "tracks").remove(new JsonPrimitive(2));
        }
        DetailGoodsActivity goods = open(DetailGoodsActivity.class, host -> DetailGoodsActivity.startActivity(host, 2, 0, "t", 0));
        until("goods detail", () -> goods.mDetailGoodsBean != null);
        MyTrackActivity tracks = open(MyTrackActivity.class, host -> MyTrackActivity.start(host, "t"));
        until("track", () -> tracks.trackList.stream().anyMatch(t -> "Rose face cream 50ml".equals(t.getTitle())));
    }

    @Test
    public void theTrackFromTheMineTabGroupsGoodsUnderTheDaysTheyWereViewed() throws Exception {
        // Adds goods 1 only when it is missing, so the track holds it once whatever ran before.
        if (!holds(1, "tracks", 1)) list(1, "tracks").add(1);
        // The first launch() screen is left through tv_start, and the next launch() is cast to
        // MainActivity.
        launch().findViewById(R.id.tv_start).performClick();
        MainActivity main = (MainActivity) launch();
        // The fifth tab shows fragments[4], the mine fragment whose trail entry opens the track.
        tap(main.mIvTabFive);
        tap(((MineFragment) main.fragments[4]).mTvTrail);
        MyTrackActivity tracks = follow(main, MyTrackActivity.class);
        // Two or more tracked goods, plus a drawn screen, are needed before the date headers can
        // be compared.
        until("tracks", () -> tracks.trackList.size() >= 2 && drawn(tracks.getWindow().getDecorView()));
        // newest first, one date over each day's goods: Trail running shoes, viewed on 2025.12.12, comes last
        List<String> dates = new ArrayList<>(); // the shown date headers, find going through every view
        // ArrayList.add always returns true, so the predicate is false for every view; find
        // therefore walks the whole tree and records each shown date header in order.
        AppRunner.find(tracks.mRvCommonList, v -> v.getId() == R.id.tv_track_date && v.isShown() && !dates.add(((TextView) v).getText().toString()));
        // A HashSet of the same size means no date repeats, so there is one header per day.
        assertTrue(dates.size() >= 2 && dates.size() == new HashSet<>(dates).size());
        // With the newest day first, the last header must be the oldest viewed day, the trail
        // shoes' day.
        assertEquals("2025.12.12", dates.get(dates.size() - 1));
    }

    @Test
    public void theFirstTaskCentreVisitOfADaySignsInOnce() {
        JsonObject me = user(1);
        // Without signedInOn the user counts as not yet signed in today, so the next visit must
        // sign in.
        me.remove("signedInOn");
        int exp = me.get("exp").getAsInt();
        TaskCenterActivity first = open(TaskCenterActivity.class, host -> TaskCenterActivity.startTaskCenter(host, "t"));
        // The reward text formatted for day 1, which the sign-in popup must show.
        String reward = first.getString(R.string.task_center_sign_1, 1);
        // Polls the latest popup until it is showing and contains a TextView with exactly that
        // text.
        until("signed in", () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && AppRunner.find(popup.getContentView(), v -> v instanceof android.widget.TextView
                    && reward.contentEquals(((android.widget.TextView) v).getText())) != null;
        });
        // The sign-in must add exactly 5 experience points.
        assertEquals(exp + 5, me.get("exp").getAsInt());
        // The task centre is closed so the second visit is a fresh open on the same day.
        closeAll();

        TaskCenterActivity again = open(TaskCenterActivity.class, host -> TaskCenterActivity.startTaskCenter(host, "t"));
        // The balance text shows the screen has loaded; an unchanged exp then proves no second
        // sign-in.
        until("task centre", () -> shows(again, me.get("balance").getAsString()));
        assertEquals(exp + 5, me.get("exp").getAsInt());
        // The streak stays at 1 after a repeated visit on the same day.
        assertTrue(me.get("signInContinuousDays").getAsInt() == 1);
    }
}
