/*
 * Covers writing an experience post against the BackendServer started once for the class. It
 * checks the refusals before publishing or saving a draft, picking a product in the search,
 * ticking and unticking tags, and publishing with three photos. It also covers reopening an edited
 * post; saving, listing, editing and deleting a draft; the photo row's add cell; and a drag onto
 * that cell. pickPhotos writes small JPEG files into the cache and posts them on the EventBus the
 * way the picker hands them over. keyOf recomputes the key an uploaded photo is stored under.
 * Results are read straight from the backend's data and uploads, with lastOf giving the newest
 * entry of a stored list.
 */
package com.welritor.club.buyexp;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.launch;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.settle;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.bean.PhotoBean;
import com.welritor.club.ui.activity.DraftListActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.MyPageActivity;
import com.welritor.club.ui.activity.PhotoMultiActivity;
import com.welritor.club.ui.activity.ShareBuyExpEditActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.activity.ShareBuyExpTagActivity;
import com.welritor.club.ui.activity.ShareSearchProductActivity;
import com.welritor.club.ui.fragment.FoundExperienceFragment;
import com.welritor.club.ui.fragment.FoundFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;
import backend.BackendServer;
import unnamed.Encryptor;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.FileCopier;

/** Writing a post: its checks, the product search, the tag picker, a photo, drafts and publishing. */
@RunWith(RobolectricTestRunner.class)
public class NewPostTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before all tests in the class, so stored posts and drafts build up across
        // tests.
        BackendServer.start();
    }

    /**
     * Opens an empty new-post screen through its launch method.
     */
    static ShareBuyExpNewActivity newPost() {
        return open(ShareBuyExpNewActivity.class, host -> ShareBuyExpNewActivity.launch(host, 0, 0, null, "1.56.test"));
    }

    /** Photos as the picker hands them over: picture files on the device, each of its own size. */
    public static void pickPhotos(int count) throws Exception {
        // File i is named shoes<i>.jpg in the app cache and its bitmap is one pixel wider than the
        // last (40, 41, 42 wide by 30 high). This makes the files' bytes, and the keys keyOf
        // derives from them, differ.
        ArrayList<PhotoBean> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shoes" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            PhotoBean photo = new PhotoBean();
            photo.setPhotoPath(file.getAbsolutePath());
            photos.add(photo);
        }
        // Posting the list under KEY_ACTION_SELECT_MULTI_PHOTO is how the open post screen
        // receives the photos.
        EventBus.post(new EventMessage("KEY_ACTION_SELECT_MULTI_PHOTO", photos));
    }

    /**
     * Returns the newest, that is last, object of the named stored list, or null when that list is
     * empty.
     */
    static JsonObject lastOf(String list) {
        com.google.gson.JsonArray all = BackendServer.running.backend.data.getAsJsonArray(list);
        return all.size() == 0 ? null : all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void publishingNeedsAProductFirstAndADraftAPhoto() throws Exception {
        signIn();
        ShareBuyExpNewActivity post = newPost();
        // Publishing with no product must be refused first, and saving a draft with no photo must
        // then be refused for lack of photos.
        post.publishShowOrder();
        toast(post.getString(R.string.choose_at_least_one_product));
        post.saveDraft(false);
        toast(post.getString(R.string.insufficient_photo_parcity));
    }

    @Test
    public void aPostWithAProductATagAndThreePhotosIsPublishedOnce() throws Exception {
        signIn();
        ShareBuyExpNewActivity post = newPost();

        ShareSearchProductActivity search = open(ShareSearchProductActivity.class,
                host -> ShareSearchProductActivity.start(host, "1.56.test"));
        search.mEtSearchView.setText("cream");
        search.keyActionSearch();
        RecyclerView results = search.findViewById(R.id.rv_common_list);
        until("products found", () -> firstRow(results) != null);
        // Tapping the first search result must add product 2 to the post opened earlier.
        firstRow(results).performClick();
        // the goods row keeps an "add" tile (no product) after the products
        until("product picked", () -> post.productList.stream().anyMatch(p -> p.getProductId() == 2));

        ShareBuyExpTagActivity tags = open(ShareBuyExpTagActivity.class,
                host -> ShareBuyExpTagActivity.start(host, new ArrayList<>(), "1.56.test"));
        ViewGroupHolder candidates = new ViewGroupHolder(tags.findViewById(R.id.fl_candidate_tag));
        until("tags", () -> candidates.group.getChildCount() == 3);
        // Ticking the second of the three candidates and going back must hand Skincare to the
        // post.
        candidates.group.getChildAt(1).performClick();
        tags.onBackPressed();
        until("tag picked", () -> post.tagList.size() == 1);
        assertEquals("Skincare", post.tagList.get(0).getTagName());
        // opened again with the chosen tag, a tap unticks it and it is gone from the post
        ShareBuyExpTagActivity again = open(ShareBuyExpTagActivity.class,
                host -> ShareBuyExpTagActivity.start(host, post.tagList, "1.56.test"));
        ViewGroupHolder shown = new ViewGroupHolder(again.findViewById(R.id.fl_candidate_tag));
        until("tags again", () -> shown.group.getChildCount() == 3);
        // Reopened with Skincare ticked, the second candidate is tapped to untick it and the first
        // to tick it, so the post must end with Running alone.
        shown.group.getChildAt(1).performClick();
        shown.group.getChildAt(0).performClick();
        again.onBackPressed();
        until("Skincare unticked", () -> post.tagList.size() == 1 && "Running".equals(post.tagList.get(0).getTagName()));

        pickPhotos(3);
        post.mEdtShowOrderTitle.setText("Cream for dry winters");
        post.mEdtShowOrderContent.setText("Soft, light and it lasts all day.");
        // The stored count is taken before publishing so the check below proves exactly one post
        // was added.
        int before = BackendServer.running.backend.data.getAsJsonArray("experiences").size();
        post.publishShowOrder();
        until("published", post::isFinishing);
        // settle runs after the screen finishes and before the count is taken.
        settle();
        assertEquals("stored once", before + 1, BackendServer.running.backend.data.getAsJsonArray("experiences").size());
        JsonObject published = lastOf("experiences");
        assertEquals("Cream for dry winters", published.get("title").getAsString());
        // The published post must belong to user 1, the account signIn uses here.
        assertEquals(1, published.get("userId").getAsInt());
        assertEquals(3, published.getAsJsonArray("pictures").size());
        // Each stored picture key must be among the uploads and equal keyOf for the same index:
        // picture 0 is the copy of shoes0.jpg, and so on.
        for (int i = 0; i < 3; i++) {
            String key = published.getAsJsonArray("pictures").get(i).getAsString();
            assertTrue("the photo is stored under " + key, BackendServer.running.backend.uploads.containsKey(key));
            assertEquals("the photos keep the order chosen", keyOf(i), key);
        }
    }

    /** The key a picked photo is stored under: the digest of its compressed copy, as the upload names it. */
    static String keyOf(int photo) {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // The compressed copy of a photo is named with the md5 of the original's absolute path and
        // an underscore, so it is found by that prefix.
        String prefix = Encryptor.md5(new File(cache, "shoes" + photo + ".jpg").getAbsolutePath()) + "_";
        // At least one such copy must exist; the first one listed is used.
        File copy = cache.listFiles((dir, name) -> name.startsWith(prefix))[0];
        // The key is the digest of the copy followed by a dot and the copy's extension.
        return Encryptor.digest(copy) + "." + FileCopier.getExtension(copy);
    }

    @Test
    public void anEditedPostReopensWithItsPhotosProductsThemesAndTags() throws Exception {
        signIn();
        Backend backend = BackendServer.running.backend;
        int id;
        // The post is built while holding the backend's monitor, and nextId is advanced so the id
        // is not handed out again.
        synchronized (backend) {
            id = backend.nextId++;
            backend.data.getAsJsonArray("experiences").add(Backend.parse("{id: " + id + ", userId: 1, title: 'Cream again',"
                    + " content: 'Still soft after a month.', status: 2, pictures: ['cream.jpg'],"
                    + " products: [{productId: 2, productName: 'Rose face cream 50ml', siteId: 2}],"
                    + " themes: [{themeId: 2, themeTitle: 'Gifts that landed'}], tags: [{tagId: 2, tagName: 'Skincare'}]}"));
        }
        MyPageActivity page = open(MyPageActivity.class, host -> MyPageActivity.start(host, "1.56.test"));
        // Loading the template for the id opens the editor, which follow then picks up from the
        // page.
        MyPageActivity.presenterOf(page).loadShareBuyTemplate(id);
        ShareBuyExpEditActivity editor = follow(page, ShareBuyExpEditActivity.class);
        // Publishing the edit unchanged must finish the editor.
        editor.onClick(editor.mLlPublish);
        until("edit published", editor::isFinishing);

        // Loading again after the edit shows what the backend now returns for the post.
        MyPageActivity.presenterOf(page).loadShareBuyTemplate(id);
        ShareBuyExpEditActivity reopened = follow(page, ShareBuyExpEditActivity.class);
        assertEquals("cream.jpg", reopened.photos.get(0).getUrl());
        assertTrue(reopened.products.stream().anyMatch(p -> p.getProductId() == 2));
        assertEquals(2, reopened.themes.get(0).getThemeId());
        assertEquals("Skincare", reopened.tags.get(0).getTagName());
        // a never-rejected post shows no reject text; the tag row holds its chips; the publish strip is labelled
        layout(reopened);
        assertFalse(reopened.mTvRejectPrompt.isShown() || reopened.mTvRejectReason.isShown());
        assertTrue(reopened.mViewTagParent.getHeight() >= reopened.mViewTagContain.getBottom());
        assertTrue(shows(reopened, "Publish"));
    }

    @Test
    public void aSavedDraftIsListedOpensInTheEditorAndCanBeDeleted() throws Exception {
        signIn();
        ShareBuyExpNewActivity post = newPost();
        // One photo and a title are enough for saveDraft(true) to store a draft and finish the
        // screen.
        pickPhotos(1);
        post.mEdtShowOrderTitle.setText("Half written");
        post.saveDraft(true);
        until("draft saved", post::isFinishing);
        // The newest stored draft is the one just saved.
        int draftId = lastOf("drafts").get("id").getAsInt();

        DraftListActivity drafts = open(DraftListActivity.class, host -> DraftListActivity.launch(host, "1.56.test"));
        until("drafts", () -> drafts.drafts.size() >= 1);
        assertEquals("Half written", drafts.drafts.get(drafts.drafts.size() - 1).getTitle());

        // Editing the draft by id must open the editor filled with its title and its one photo.
        drafts.mPresenter.editDraft(draftId);
        ShareBuyExpEditActivity editor = follow(drafts, ShareBuyExpEditActivity.class);
        assertEquals("Half written", editor.mEdtShowOrderTitle.getText().toString());
        assertEquals(1, editor.photos.size());
        // The draft has no products, so publishing from the editor must be refused with
        // products_empty.
        editor.onClick(editor.mLlPublish);
        toast(editor.getString(R.string.products_empty));

        // Deleting must drop the draft both from the screen's list and from the stored drafts.
        drafts.mPresenter.deleteDraft(draftId);
        until("draft deleted", () -> drafts.drafts.stream().noneMatch(d -> d.getDataId() == draftId));
        for (JsonElement draft : BackendServer.running.backend.data.getAsJsonArray("drafts")) {
            assertTrue(draft.getAsJsonObject().get("id").getAsInt() != draftId);
        }
    }

    /** From the app's start, a post with one photo keeps its add cell in the photo row, and a tap on it picks more. */
    @Test
    public void aPostWithOnePhotoShowsItsAddCell() throws Exception {
        signIn();
        // The first launch shows a screen whose tv_start is tapped; the next launch is expected to
        // be the MainActivity.
        launch().findViewById(R.id.tv_start).performClick();
        MainActivity main = (MainActivity) launch();
        tap(main.mIvTabFour);
        // The fourth tab's fragment is kept at index 3 of fragments.
        FoundFragment found = (FoundFragment) main.fragments[3];
        // Tapping the second tab of the found tab strip selects the experience page, whose write
        // icon then opens a new post.
        tap(((ViewGroup) found.mStlFound.getChildAt(0)).getChildAt(1));
        tap(((FoundExperienceFragment) found.pagerAdapter.getItem(1)).mIvWriteExperience);
        ShareBuyExpNewActivity post = follow(main, ShareBuyExpNewActivity.class);
        pickPhotos(1);
        layout(post);
        // With one photo, adapter position 1 is the add cell. It must have a view holder and end
        // within the row's width.
        RecyclerView.ViewHolder add = post.mRvSharePhoto.findViewHolderForAdapterPosition(1);
        assertTrue("the add cell lies in the row", add != null && add.itemView.getRight() <= post.mRvSharePhoto.getWidth());
        tap(add.itemView);
        follow(post, PhotoMultiActivity.class);
    }

    static View firstRow(RecyclerView list) {
        // rl_content is the root id of a row in the product search results.
        return firstRow(list, R.id.rl_content);
    }

    /** The first row of the list whose root has the given id, once the list is laid out. */
    static View firstRow(RecyclerView list, int rowId) {
        // The list is laid out first, since its children exist only after layout. The first child
        // with the id is returned, or null if none has it.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getId() == rowId) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Holds a tag group for the waits that read it. group is set once, in the constructor.
     */
    static final class ViewGroupHolder {
        final android.view.ViewGroup group;

        ViewGroupHolder(android.view.ViewGroup group) {
            this.group = group;
        }
    }

    /** A photo dragged onto the add cell, as the drag helper hands the move over, stays where it was. */
    @Test
    public void aPhotoDraggedOntoTheAddCellStaysInItsPlace() throws Exception {
        signIn();
        ShareBuyExpNewActivity post = newPost();
        pickPhotos(2);
        // Waits until both picked photos have reached the post's list.
        until("photos picked", () -> post.photoList.size() == 2);
        layout(post);
        String first = post.photoList.get(0).getPhotoPath();
        String second = post.photoList.get(1).getPhotoPath();
        // Moves photo 1 onto position 2, which is the add cell after the two photos. Both photos
        // must keep their places.
        post.photoAdapter.moveItem(1, 2);
        layout(post);
        assertEquals(first, post.photoList.get(0).getPhotoPath());
        assertEquals(second, post.photoList.get(1).getPhotoPath());
    }
}
