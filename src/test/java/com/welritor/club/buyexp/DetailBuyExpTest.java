/*
 * Checks a post's detail screen against the BackendServer started once for the class. It covers
 * the content, author, pictures and layout shown, a like that is stored, collecting and
 * uncollecting with their toasts, and a comment that appears both in the detail and in the comment
 * list. It also covers a reply shown with the comment it answers, and a flower that goes only once
 * and never to one's own post. Several tests first remove the value 1 from one of post 1's stored
 * lists through list, so the post opens in a known state. openPost is the shared entry point.
 */
package com.welritor.club.buyexp;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.list;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.welritor.club.AppRunner;
import com.welritor.club.R;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.ListBuyExpCommentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A post's detail: what it shows, a like, a comment, a flower, and the comment list it opens. */
@RunWith(RobolectricTestRunner.class)
public class DetailBuyExpTest {

    @After
    public void closeScreens() {
        // Closes the screens each test opened.
        closeAll();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before all tests in the class, so every test here works on the same stored
        // data.
        BackendServer.start();
    }

    /**
     * Opens the post with the given id through its start method and returns only after detailBean
     * is set, so callers can read the loaded post at once.
     */
    static DetailBuyExpActivity openPost(int id) {
        DetailBuyExpActivity post = open(DetailBuyExpActivity.class,
                host -> DetailBuyExpActivity.startActivity(host, id, 0, "1.56.test", 0));
        until("post detail", () -> post.detailBean != null);
        return post;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPostShowsItsContentAndAuthorAndALikeStays() throws Exception {
        signIn();
        // Removes the value 1 from post 1's likes, so the post opens unliked (getIsFav is checked
        // to be 0 below).
        list(1, "likes").remove(new com.google.gson.JsonPrimitive(1));
        DetailBuyExpActivity post = openPost(1);
        // on a phone: its back icon over its two pictures (the stand-in's, sized once loaded), the title below them on the first screen
        until("pictures", () -> drawn(post.getWindow().getDecorView()) && !post.bannerList.isEmpty() && post.bannerList.get(0).getHeight() > 0);
        // The title's position in the window is read so its bottom can be compared with the list's
        // height: the title must end on the first screen.
        int[] title = new int[2];
        post.tvTitle.getLocationInWindow(title);
        // Post 1 carries two pictures in its banner.
        assertEquals(2, post.bannerPager.getAdapter().getCount());
        assertTrue(post.mIvBack.getDrawable() != null && post.bannerPager.getHeight() > 0
                && title[1] + post.tvTitle.getHeight() < post.mRvCommonList.getHeight());
        assertEquals("Shoes came in 6 days", post.tvTitle.getText().toString());
        assertEquals("Leo", post.tvUsername.getText().toString());
        // the flower count's badge holds its number, the more-comments footer its words
        assertTrue(post.tvFlowerCount.getTextSize() < post.tvFlowerCount.getHeight());
        // The more-comments footer is searched for any TextView reading "See all comments".
        assertTrue(find(post.layoutMoreComments, v -> v instanceof TextView && "See all comments".contentEquals(((TextView) v).getText())) != null);
        assertEquals(1, post.productList.size());
        assertEquals(0, post.detailBean.getIsFav());
        // The like count is kept from before the tap. A count of 5, for example, must read 6
        // afterwards.
        int likes = post.detailBean.getFavCount();

        // The like is sent through onClick directly, and the stored likes for post 1 must then
        // hold 1.
        post.onClick(post.mViewFav);
        until("like kept", () -> holds(1, "likes", 1));
        assertEquals(String.valueOf(likes + 1), post.mTvFav.getText().toString());
        // A fresh open of post 1 must report it liked, so the like was stored and not only shown.
        assertEquals(1, openPost(1).detailBean.getIsFav());

        // its share link, copied, is the post's page on the stand-in
        post.onClick(post.findViewById(R.id.iv_share));
        tapDialog(post, R.id.tv_share_copy);
        // The copied link's target parameter must be the welritor.baseUrl system property followed
        // by experience/1, and fetching the whole link must return a page holding the title.
        ClipboardManager clipboard = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(System.getProperty("welritor.baseUrl") + "experience/1", Uri.parse(copied).getQueryParameter("target"));
        assertTrue(AppRunner.page(copied).contains("Shoes came in 6 days"));
    }

    @Test
    public void collectingAPostSaysItIsAddedAndUncollectingThatItIsRemoved() throws Exception {
        signIn();
        // Clears the collect so that the first click collects and the second uncollects.
        list(1, "collects4").remove(new com.google.gson.JsonPrimitive(1));
        DetailBuyExpActivity post = openPost(1);
        post.onClick(post.mViewCollection);
        // Collecting is waited on both in the stored collects4 list and in the toast. Only the
        // start of the toast is matched, leaving room for text after "Added to favourites".
        until("collected", () -> holds(1, "collects4", 1) && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Added to favourites"));
        post.onClick(post.mViewCollection);
        toast("Removed from favourites");
    }

    @Test
    public void aPublishedCommentShowsAndOpensTheCommentList() throws Exception {
        signIn();
        DetailBuyExpActivity post = openPost(1);
        // The comment is published through the presenter, not the dialog. Post 1 is expected to
        // show exactly this one comment afterwards.
        post.mPresenter.publishComment(1, 0, "Mine came in 4 days");
        until("comment", () -> post.commentList.size() == 1);
        assertEquals("Mine came in 4 days", post.commentList.get(0).getContent());

        ListBuyExpCommentActivity list = open(ListBuyExpCommentActivity.class,
                host -> ListBuyExpCommentActivity.start(host, "Shoes came in 6 days", 1, 3, "1.56.test"));
        // The comment list screen must load the same single comment from the backend.
        until("comment list", () -> list.comments.size() == 1);
        assertEquals("Mine came in 4 days", list.comments.get(0).getContent());
        until("drawn", () -> drawn(list.mRvCommonList) && shows(list, "Mine came in 4 days"));
        // A comment that answers nothing must show no visible reply line.
        assertNull("a plain comment shows no reply", find(list.mRvCommonList, v -> v.getId() == R.id.tv_comment_reply && v.isShown()));
        View row = find(list.mRvCommonList, v -> v.getId() == R.id.item_comment_root);
        // The name's top lying above the avatar's bottom means the two sit side by side rather
        // than stacked.
        assertTrue("name beside the avatar", row.findViewById(R.id.tv_comment_name).getTop() < row.findViewById(R.id.iv_comment_header).getBottom());
    }

    @Test
    public void aReplyShowsTheCommentItAnswers() throws Exception {
        signIn();
        DetailBuyExpActivity post = openPost(2);
        post.mPresenter.publishComment(2, 0, "Does it smell?");
        until("comment", () -> post.commentList.stream().anyMatch(c -> "Does it smell?".equals(c.getContent())));
        // The new comment's dataId becomes the parent id of the reply published next.
        int parent = post.commentList.stream().filter(c -> "Does it smell?".equals(c.getContent())).findFirst().get().getDataId();
        post.mPresenter.publishComment(2, parent, "Not at all");

        ListBuyExpCommentActivity list = open(ListBuyExpCommentActivity.class,
                host -> ListBuyExpCommentActivity.start(host, "Rose cream worth it", 2, 3, "1.56.test"));
        // The expected reply line is the comment_reply string filled with the replier's name and
        // the text of the comment it answers.
        String reply = list.getString(R.string.comment_reply, "Mia", "Does it smell?");
        until("reply", () -> drawn(list.mRvCommonList) && shows(list, reply));
    }

    @Test
    public void aFlowerGoesOnceAndNotToOnesOwnPost() throws Exception {
        signIn();
        DetailBuyExpActivity post = openPost(1);
        // The flower count is read before the tap, so the reloaded post must show exactly one
        // more.
        int flowers = post.detailBean.getFlowerCount();
        post.onClick(post.ivFlowerButton);
        until("flower", () -> post.isFlowerGiven);
        // The stored flowers for post 1 must hold 1.
        assertTrue(holds(1, "flowers", 1));
        assertEquals(flowers + 1, openPost(1).detailBean.getFlowerCount());

        // Post 2 is treated as the signed-in user's own, so its flower button must be refused with
        // string_buy_cannot_own_self.
        DetailBuyExpActivity own = openPost(2);
        own.onClick(own.ivFlowerButton);
        toast(own.getString(R.string.string_buy_cannot_own_self));
    }

    @Test
    public void collectingAPostCollectedElsewhereMeanwhileSaysItIsAddedAndKeepsIt() throws Exception {
        signIn();
        // The collect is cleared before opening and added back after, so the screen shows the post
        // uncollected while the backend already holds the collect.
        list(1, "collects4").remove(new com.google.gson.JsonPrimitive(1));
        DetailBuyExpActivity post = openPost(1);
        // collected on another screen, so the stand-in's answer to this collect carries no reward
        list(1, "collects4").add(new com.google.gson.JsonPrimitive(1));
        post.onClick(post.mViewCollection);
        until("collected", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Added to favourites"));
        // Even then, the screen must end up marking the post collected.
        assertEquals(1, post.detailBean.getIsCollected());
    }
}
