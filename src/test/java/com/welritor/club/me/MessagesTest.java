/*
 * Drives the message centre and its four per-kind message lists through Robolectric against the
 * JSON data held by BackendServer.running.backend. Each test first calls unread to put its message
 * back into that shared data, because an earlier test may have read or deleted it. It then opens a
 * screen through AppRunner.open and polls with until, since the backend answers on its own
 * threads. Deletions are confirmed with held, which reads the data under the Backend's lock. Tests
 * that need a link on a message edit its JSON in place, and the promotion test restores the link
 * in a finally block.
 */
package com.welritor.club.me;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.screenOf;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.bean.MessageCategoryBean;
import com.welritor.club.ui.activity.MsgAssetActivity;
import com.welritor.club.ui.activity.MsgCenterActivity;
import com.welritor.club.ui.activity.MsgFollowActivity;
import com.welritor.club.ui.activity.MsgPromotionActivity;
import com.welritor.club.ui.activity.MsgSystemActivity;
import com.welritor.club.ui.activity.OtherPageActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.CommonDialog;

/** The message centre and its four kinds of messages, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @After
    public void closeScreens() {
        // Finishes every screen a test left open, so the next test starts with no activities.
        closeAll();
    }

    @Before
    public void signedIn() {
        // Runs before every test, so each message screen is opened as a signed-in user.
        signIn();
    }

    /** Puts the message back as unread when a test before has read or removed it. */
    static void unread(int messageId, int category, String title) {
        // An existing message is only flagged unread again, so repeated calls keep a single copy
        // of the id; otherwise a new message is appended. For example, unread(1, 4, ...) after
        // message 1 was deleted adds it back with isRead 0.
        for (JsonElement each : BackendServer.running.backend.data.getAsJsonArray("messages")) {
            if (each.getAsJsonObject().get("messageId").getAsInt() == messageId) {
                each.getAsJsonObject().addProperty("isRead", 0);
                return;
            }
        }
        // Built with the fields that the loops and the screens read: id, owner, kind, title, time
        // and read flag.
        JsonObject message = new JsonObject();
        message.addProperty("messageId", messageId);
        message.addProperty("userId", 1);
        message.addProperty("category", category);
        message.addProperty("title", title);
        // The time is a fixed base plus the id, so messages 1 and 6 land five seconds apart and
        // their order by time follows their ids.
        message.addProperty("createdAt", 1765000000L + messageId);
        message.addProperty("isRead", 0);
        BackendServer.running.backend.data.getAsJsonArray("messages").add(message);
    }

    static boolean held(int messageId) {
        // The stand-in answers on its own threads, holding its Backend's lock.
        synchronized (BackendServer.running.backend) {
            for (JsonElement each : BackendServer.running.backend.data.getAsJsonArray("messages")) {
                if (each.getAsJsonObject().get("messageId").getAsInt() == messageId) return true;
            }
        }
        // False once no message with the id remains, which is the condition the deletion tests
        // poll for.
        return false;
    }

    @Test
    public void theCentreShowsTheLatestMessageOfEachKind() throws Exception {
        unread(1, 4, "Welcome to the club");
        MsgCenterActivity centre = open(MsgCenterActivity.class, host -> MsgCenterActivity.launch(host, "t"));
        // The latest message arrives asynchronously, so this waits until the decor view is drawn
        // and actually shows its title.
        until("latest system message", () -> drawn(centre.getWindow().getDecorView()) && shows(centre, "Welcome to the club"));
        // With message 1 unread, the system badge is expected to read 1; contentEquals compares
        // the CharSequence without converting it to a String.
        until("unread badge", () -> "1".contentEquals(centre.mTvNewSystem.getText()));
        // Each of the four kinds must have a drawable set on its icon, whether or not it has
        // messages.
        for (ImageView icon : new ImageView[]{centre.mIvPromotionIcon, centre.mIvAssetIcon, centre.mIvFollowIcon, centre.mIvSystemIcon}) {
            assertNotNull("each kind shows its icon", icon.getDrawable());
        }
    }

    @Test
    public void assetMessagesListAndDeletingOneReachesTheStandIn() throws Exception {
        unread(3, 2, "You reached Silver");
        MsgAssetActivity asset = open(MsgAssetActivity.class, host -> MsgAssetActivity.launch(host, "t"));
        // Rows carry their MessageCategoryBean as the view tag, so message 3's row is found by its
        // bean's id rather than by its position.
        until("asset message", () -> find(asset.getWindow().getDecorView(),
                v -> v.getTag() instanceof MessageCategoryBean && ((MessageCategoryBean) v.getTag()).getMessageId() == 3) != null);
        // Of all the delete buttons, only the one whose tag is message 3's bean is tapped.
        tap(asset, R.id.tv_delete, tag -> tag instanceof MessageCategoryBean && ((MessageCategoryBean) tag).getMessageId() == 3);
        // The delete counts only once the backend no longer holds id 3; the screen alone cannot
        // show that.
        until("message removed", () -> !held(3));
    }

    @Test
    public void systemMessagesListAndDeletingOneReachesTheStandIn() throws Exception {
        unread(1, 4, "Welcome to the club");
        MsgSystemActivity system = open(MsgSystemActivity.class, host -> MsgSystemActivity.start(host, "t"));
        // messages is the system screen's loaded list, so this waits for the fetch to bring in
        // message 1.
        until("system message", () -> system.messages.stream().anyMatch(m -> m.getMessageId() == 1));
        tap(system, R.id.item_msg_system_tv_delete, tag -> tag instanceof MessageCategoryBean && ((MessageCategoryBean) tag).getMessageId() == 1);
        // Both sides must agree: the backend dropped id 1 and the screen's list no longer contains
        // it.
        until("message removed", () -> !held(1) && system.messages.stream().noneMatch(m -> m.getMessageId() == 1));
    }

    @Test
    public void aMessageLinkingAUserOpensOnlyTheUsersPage() throws Exception {
        unread(6, 4, "Leo followed you");
        // Gives message 6 link type 18 and link id 2, the case this test expects to open a user's
        // page.
        for (JsonElement each : BackendServer.running.backend.data.getAsJsonArray("messages")) {
            if (each.getAsJsonObject().get("messageId").getAsInt() == 6) {
                each.getAsJsonObject().addProperty("linkType", 18);
                each.getAsJsonObject().addProperty("linkId", "2");
            }
        }
        MsgSystemActivity system = open(MsgSystemActivity.class, host -> MsgSystemActivity.start(host, "t"));
        until("system message", () -> system.messages.stream().anyMatch(m -> m.getMessageId() == 6));
        // the card that takes the tap holds the message's title and content
        View content = find(system.getWindow().getDecorView(), v -> v.getId() == R.id.item_msg_top_tv_msg_content);
        // The content text's grandparent must be the click view, so a tap on the card's text
        // reaches the view that carries the handler.
        assertEquals(R.id.item_msg_system_view_click, ((View) content.getParent().getParent()).getId());
        tap(system, R.id.item_msg_system_view_click, tag -> tag instanceof MessageCategoryBean && ((MessageCategoryBean) tag).getMessageId() == 6);
        // getNextStartedActivity hands back started intents one at a time: the first must be
        // OtherPageActivity, and the null from the next call shows that no other screen was
        // started.
        assertEquals(OtherPageActivity.class.getName(), screenOf(shadowOf(system).getNextStartedActivity()));
        assertNull("another screen opened too", shadowOf(system).getNextStartedActivity());
    }

    @Test
    public void promotionMessagesList() throws Exception {
        unread(4, 1, "Spring sale at Northwind Outlet");
        MsgPromotionActivity promotions = open(MsgPromotionActivity.class, host -> MsgPromotionActivity.start(host, "t"));
        // Category 1 messages come from the promotion list, so message 4 must appear in it.
        until("promotion message", () -> promotions.messages.stream().anyMatch(m -> m.getMessageId() == 4));
    }

    @Test
    public void followMessagesList() throws Exception {
        unread(5, 3, "Leo posted an experience");
        MsgFollowActivity follow = open(MsgFollowActivity.class, host -> MsgFollowActivity.start(host, "t"));
        // The follow screen keeps its list in messageList, and the wait ends once message 5
        // (category 3) is in it.
        until("follow message", () -> follow.messageList.stream().anyMatch(m -> m.getMessageId() == 5));
        // who posted what
        until("poster and post", () -> drawn(follow.getWindow().getDecorView()) && shows(follow, "Leo") && shows(follow, "Shoes came in 6 days"));
    }

    /** The shown dialog whose text reads the content, if any. */
    static CommonDialog dialogSaying(FragmentActivity screen, String content) {
        // Matches CommonDialog fragments by the content text in their arguments under
        // S_UI_CONTENT_TEXT and returns the first match, or null, so until can poll it.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialog && fragment.getArguments() != null
                    && content.equals(fragment.getArguments().getString("S_UI_CONTENT_TEXT"))) return (CommonDialog) fragment;
        }
        return null;
    }

    @Test
    public void aGiftIsClaimedOnceAndASecondClaimGetsTheReminder() throws Exception {
        unread(2, 2, "A gift for you");
        for (JsonElement each : BackendServer.running.backend.data.getAsJsonArray("messages")) {
            // Removing claimed resets the gift, so the first claim in this test succeeds even
            // after an earlier run.
            if (each.getAsJsonObject().get("messageId").getAsInt() == 2) each.getAsJsonObject().remove("claimed");
        }
        MsgAssetActivity asset = open(MsgAssetActivity.class, host -> MsgAssetActivity.launch(host, "t"));
        until("gift message", () -> find(asset.getWindow().getDecorView(),
                v -> v.getTag() instanceof MessageCategoryBean && ((MessageCategoryBean) v.getTag()).getMessageId() == 2) != null);
        tap(asset, R.id.view_click, tag -> tag instanceof MessageCategoryBean && ((MessageCategoryBean) tag).getMessageId() == 2);
        // Tapping the gift message opens a confirm dialog, and its confirm button is tapped next.
        until("claim dialog", () -> dialogSaying(asset, "Claim a $5 coupon") != null);
        tap(dialogSaying(asset, "Claim a $5 coupon").getDialog().findViewById(R.id.tv_dialog_confirm));
        // A successful claim replaces the dialog with one saying the coupon was received.
        until("gift received", () -> dialogSaying(asset, "A $5 coupon is in your coupons") != null);

        // the received dialog took the claim dialog's place: the message is tapped again
        tap(asset, R.id.view_click, tag -> tag instanceof MessageCategoryBean && ((MessageCategoryBean) tag).getMessageId() == 2);
        // The same message opens the claim dialog again, even though the gift was already claimed.
        until("claim dialog again", () -> dialogSaying(asset, "Claim a $5 coupon") != null);
        tap(dialogSaying(asset, "Claim a $5 coupon").getDialog().findViewById(R.id.tv_dialog_confirm));
        // The second confirm must show the reminder_tips text instead of a second coupon.
        until("reminder", () -> dialogSaying(asset, asset.getString(R.string.reminder_tips)) != null);
    }

    @Test
    public void anActivityMessageWithoutItsActivityIdOpensNothing() throws Exception {
        unread(4, 1, "Spring sale at Northwind Outlet");
        // unread has just ensured message 4 exists, so the loop always sets message before
        // addProperty uses it.
        JsonObject message = null;
        for (JsonElement each : BackendServer.running.backend.data.getAsJsonArray("messages")) {
            if (each.getAsJsonObject().get("messageId").getAsInt() == 4) message = each.getAsJsonObject();
        }
        message.addProperty("linkType", 15);
        // The finally block puts linkType back to 0, so later tests that open promotions see
        // message 4 without this link.
        try {
            MsgPromotionActivity promotions = open(MsgPromotionActivity.class, host -> MsgPromotionActivity.start(host, "t"));
            until("promotion message", () -> promotions.messages.stream().anyMatch(m -> m.getMessageId() == 4));
            // A bare View tagged with message 4's bean, as the list rows are tagged, is passed
            // straight to onItemClick.
            View row = new View(promotions);
            row.setTag(promotions.messages.stream().filter(m -> m.getMessageId() == 4).findFirst().get());
            promotions.onItemClick(row);
            // No started intent means the click opened nothing.
            assertNull(shadowOf(promotions).getNextStartedActivity());
        } finally {
            message.addProperty("linkType", 0);
        }
    }
}
