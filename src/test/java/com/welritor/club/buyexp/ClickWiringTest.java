/*
 * Checks that taps on a post's detail and on the new-post and edit-post screens reach their
 * handlers. It covers sending a comment from the input dialog, a comment's avatar, the back icon,
 * a new post's hint toggles and publish button, and the goods tile in both editors. A user is
 * signed in before each test and the screens are closed after it. Screens are opened through each
 * activity's own start method with a host, and started checks which activity a tap launched.
 */
package com.welritor.club.buyexp;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.Gson;
import com.welritor.club.R;
import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.activity.ShareBuyExpEditActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.activity.ShareSearchProductActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The taps of a post and of writing one that reach their handlers through the views' ids. */
@RunWith(RobolectricTestRunner.class)
public class ClickWiringTest {

    @Before
    public void signedIn() {
        signIn();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void aCommentSentFromTheDialogShowsAndItsAvatarOpensTheWriter() {
        // Opens post 2; the screen is only used once detailBean has loaded.
        DetailBuyExpActivity post = open(DetailBuyExpActivity.class,
                host -> DetailBuyExpActivity.startActivity(host, 2, 0, "1.56.test", 0));
        until("post detail", () -> post.detailBean != null);
        tap(post, R.id.view_comment_input);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_input)).setText("Fits well");
        // The comment text is put straight into the latest dialog's input field before the
        // dialog's send button is tapped.
        tapDialog(post, R.id.btn_send_comment);
        until("comment", () -> post.commentList.stream().anyMatch(c -> "Fits well".equals(c.getContent())));

        // The avatar in the first row of the header's comment list must open the commenter's page.
        tapRow(post.headerView.findViewById(R.id.rv_comments), 0, R.id.iv_comment_header);
        started(post, OtherPageActivity.class);
        // The back icon must close the detail screen.
        tap(post.mIvBack);
        assertTrue(post.isFinishing());
    }

    @Test
    public void aNewPostsPublishAndHintButtonsWork() {
        ShareBuyExpNewActivity post = open(ShareBuyExpNewActivity.class, host -> ShareBuyExpNewActivity.launch(host, 0, 0, null, "1.56.test"));
        // The hint text is read before the change icon is tapped, and must differ afterwards.
        String before = post.mTvChangeContent.getText().toString();
        tap(post.mIvExpChange);
        assertNotEquals(before, post.mTvChangeContent.getText().toString());
        // The sample panel's visibility is compared before and after the tap, so a toggle either
        // way passes.
        int sample = post.mRlExpSample.getVisibility();
        tap(post.mIvExpToast);
        assertNotEquals(sample, post.mRlExpSample.getVisibility());
        // With no product chosen, publish must be refused with the choose_at_least_one_product
        // toast.
        tap(post.mLlPublish);
        toast(post.getString(R.string.choose_at_least_one_product));
    }

    @Test
    public void theGoodsTileOfTheNewAndEditedPostOpensTheProductSearch() {
        ShareBuyExpNewActivity post = open(ShareBuyExpNewActivity.class, host -> ShareBuyExpNewActivity.launch(host, 0, 0, null, "1.56.test"));
        // With no products, row 0 of the goods list is the add tile, and tapping its root must
        // open the product search.
        tapRow(post.mRvShareGoods, 0, 0);
        started(post, ShareSearchProductActivity.class);

        // A draft with a title and empty lists is built from JSON, so the editor can be opened
        // without a stored post.
        EditShareBuyExpBean draft = new Gson().fromJson("{info: {title: 'Half written', content: '', pictures: [], products: []}}", EditShareBuyExpBean.class);
        ShareBuyExpEditActivity editor = open(ShareBuyExpEditActivity.class, host -> ShareBuyExpEditActivity.start(host, draft, "1.56.test"));
        tapRow(editor.mRvShareGoods, 0, 0);
        started(editor, ShareSearchProductActivity.class);
    }
}
