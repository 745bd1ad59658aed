/*
 * Checks the feedback form and the customer-service chat. The first test submits through the
 * title's right button, reads each validation toast, and then reads the stored entry from the
 * backend's feedbacks array, whose size is counted by sent. The second test starts from the app's
 * launch screen as a signed-in user, chats from the mine tab's service icon, and then reaches the
 * same conversation through feedback's contact entry. Chat messages are stored under user 1's
 * chatMessages, which the test clears first so the counts start from zero.
 */
package com.welritor.club.media;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.close;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.launch;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.list;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.settle;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.AppRunner.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.welritor.club.buyexp.NewPostTest.pickPhotos;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welritor.club.R;
import com.welritor.club.ui.activity.CustomChatActivity;
import com.welritor.club.ui.activity.FeedbackActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Feedback: the checks of what the user wrote, the feedback reaching the backend, and the chat
 * with customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeScreens() {
        closeAll();
    }

    private static int sent(Backend backend) {
        // Zero until the first feedback creates the feedbacks array, so the count works before any
        // submission.
        return backend.data.has("feedbacks") ? backend.data.getAsJsonArray("feedbacks").size() : 0;
    }

    @Test
    public void feedbackIsCheckedThenSentOnceWithItsThreePhotos() throws Exception {
        Backend backend = backend().backend;
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        // Lays out the screen so the type RecyclerView has view holders for
        // findViewHolderForAdapterPosition.
        layout(feedback);
        // Submitting before a type is picked must only produce the select-type toast.
        tap(feedback.findViewById(R.id.tv_title_right));
        assertEquals(app.getString(R.string.please_select_feedback_type), ShadowToast.getTextOfLatestToast());
        // Picks the type at adapter position 1.
        tap(feedback.mRvType.findViewHolderForAdapterPosition(1).itemView);
        feedback.mEdtAdvice.setText("too short");
        feedback.mEdtMail.setText("me@example.com");
        tap(feedback.findViewById(R.id.tv_title_right));
        // too short has 9 characters, under the 15 that the toast names as the minimum.
        assertEquals(app.getString(R.string.please_input_question_description, "15"), ShadowToast.getTextOfLatestToast());
        feedback.mEdtAdvice.setText("The search page forgets my last keyword.");
        feedback.mEdtMail.setText("me@example");
        tap(feedback.findViewById(R.id.tv_title_right));
        // An address with no dot after the @ is rejected.
        assertEquals(app.getString(R.string.please_tell_me_a_correct_email), ShadowToast.getTextOfLatestToast());
        // None of the three rejected submissions reached the backend.
        assertEquals(0, sent(backend));
        feedback.mEdtMail.setText("me@example.com");
        // Supplies three photos through NewPostTest's picker helper, which the stored images must
        // then contain.
        pickPhotos(3);
        tap(feedback.findViewById(R.id.tv_title_right));
        until("feedback not sent", feedback::isFinishing);
        // Lets pending work finish so the thank-you toast and the stored entry are in place before
        // the checks.
        settle();
        assertEquals(app.getString(R.string.provide_valued_information), ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent(backend));
        JsonObject sent = backend.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("The search page forgets my last keyword.", sent.get("content").getAsString());
        assertTrue(sent.get("type").getAsString().length() > 0);
        // images is stored as a JSON array string, so it is parsed before the three photos are
        // counted.
        assertEquals(3, JsonParser.parseString(sent.get("images").getAsString()).getAsJsonArray().size());
    }

    /**
     * From the app's start, a signed-in user chats from the mine tab's service icon (an empty
     * message sends nothing) and finds the conversation again from feedback's "Contact service".
     */
    @Test
    public void aSignedInUserChatsWithServiceFromTheMineTabAndFeedback() throws Exception {
        signIn();
        // Clears the stored chat, so the count of 2 below covers only this test's messages.
        user(1).remove("chatMessages");
        launch().findViewById(R.id.tv_start).performClick();
        MainActivity main = (MainActivity) launch();
        tap(main.mIvTabFive);
        MineFragment mine = (MineFragment) main.fragments[4];
        tap(mine.mIvService);
        CustomChatActivity chat = follow(main, CustomChatActivity.class);
        // The chat header shows the signed-in user's name once loaded.
        until("my name", () -> shows(chat, "Mia"));
        assertTrue(chat.headerView.isShown() && chat.ivService.isShown());
        // Send with empty input; the later count of exactly 2 shows that it stored nothing.
        tap(chat.send);
        for (String message : new String[]{"Where is my order?", "It was paid on Monday."}) {
            chat.input.setText(message);
            tap(chat.send);
            until("message shown", () -> shows(chat, message));
        }
        // Both messages reached user 1's stored chat.
        assertEquals(2, list(1, "chatMessages").size());
        close(chat);

        // Row 1 of the mine tab's service list opens the feedback screen.
        tapRow(mine.mRvMyService, 1, R.id.view_root);
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        tap(feedback.mTvContactService);
        CustomChatActivity again = follow(feedback, CustomChatActivity.class);
        // The reopened chat reloads the two stored messages into its conversation view.
        until("the conversation", () -> again.conversation.getChildCount() == 2);
        assertTrue(shows(again, "Where is my order?"));
        assertTrue(shows(again, "It was paid on Monday."));
    }
}
