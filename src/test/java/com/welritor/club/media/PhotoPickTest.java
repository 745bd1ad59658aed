/*
 * Drives the picture pickers, the clip page and the share page against a device image store that
 * MediaSupport fills before each test with three pictures: one in a Screenshots folder and two in
 * Camera, where the later one written is the newest. Each test opens a page, waits for the photo
 * listing that arrives asynchronously, and lays the page out so its list cells exist. It then taps
 * through and checks what the next page or the calling page received. MediaSupport.closeAll after
 * each test closes the screens and empties the store, so counts and paths hold only within one
 * test.
 */
package com.welritor.club.media;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.host;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.media.MediaSupport.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;


import com.welritor.club.R;
import com.welritor.club.ui.activity.ClipPictureActivity;
import com.welritor.club.ui.activity.FeedbackActivity;
import com.welritor.club.ui.activity.PhotoMultiActivity;
import com.welritor.club.ui.activity.PhotoPreviewActivity;
import com.welritor.club.ui.activity.PhotoSingleActivity;
import com.welritor.club.ui.activity.ShareImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Picking the device's pictures: several for feedback (with the preview), one to clip as the head
 * picture; and saving a shared picture to the album.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {
    /**
     * Absolute paths of the two Camera pictures; older is written before newer, so the store lists
     * newer first.
     */
    private String older, newer;

    @Before
    public void pictures() throws Exception {
        backend();
        // Both album folders sit under the public DCIM folder, and the share test looks for the
        // saved copy there, one level above Camera.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Written first, so the Screenshots album holds the oldest picture and the Camera album
        // the two newest.
        picture(new File(dcim, "Screenshots"), "shot.png");
        older = picture(new File(dcim, "Camera"), "a.png");
        newer = picture(new File(dcim, "Camera"), "b.png");
    }

    @After
    public void closeScreens() {
        MediaSupport.closeAll();
    }

    /**
     * Opens the multi-picker from the feedback page's add button and waits until its list holds
     * the two Camera pictures; the layout after that creates the view holders that the tests fetch
     * by adapter position.
     */
    private PhotoMultiActivity pickerOfFeedback(FeedbackActivity feedback) throws Exception {
        layout(feedback);
        tap(feedback.findViewById(R.id.img_add));
        PhotoMultiActivity picker = follow(feedback, PhotoMultiActivity.class);
        until("photos not listed", () -> picker.photoList.size() == 2);
        layout(picker);
        return picker;
    }

    @Test
    public void feedbackTakesThePicturesPickedFromTheNewestAlbum() throws Exception {
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        PhotoMultiActivity picker = pickerOfFeedback(feedback);
        assertEquals("Camera", picker.mTvTitle.getText().toString());
        // Both albums together hold all three pictures: one screenshot and two Camera pictures.
        assertEquals(3, picker.bucketList.get(0).getPhotoCount() + picker.bucketList.get(1).getPhotoCount());
        // cell 0 is the camera; the newest picture comes first
        tap(picker.mRvCommonList.findViewHolderForAdapterPosition(2).itemView);
        // One tap makes the count button read (1/9); tapping that button returns the pick to
        // feedback and closes the picker.
        assertTrue(picker.mTvPhotoCheckNum.getText().toString().contains("(1/9)"));
        tap(picker.findViewById(R.id.tv_photo_check_num));
        assertTrue(picker.isFinishing());
        assertEquals(1, feedback.photos.size());
        // Position 2 is the second picture after the camera cell (0 camera, 1 newer, 2 older), so
        // feedback received the older Camera picture.
        assertEquals(older, feedback.photos.get(0).getPhotoPath());
        // its cross drops it again
        tap(layout(feedback.getWindow().getDecorView()).findViewById(R.id.iv_delete));
        assertTrue(feedback.photos.isEmpty());
    }

    @Test
    public void theCameraTileAsksTheCameraForAPictureUntilThePicksAreFull() throws Exception {
        // Opens the multi-picker on its own with an empty prior selection and a last argument of
        // 1, so a single pick fills it.
        PhotoMultiActivity picker = open(PhotoMultiActivity.class,
                host -> PhotoMultiActivity.start(host, "KEY_ACTION_SELECT_MULTI_PHOTO", new ArrayList<>(), 1));
        until("photos not listed", () -> picker.photoList.size() == 2);
        layout(picker);
        tap(picker.mRvCommonList.findViewHolderForAdapterPosition(0).itemView);
        // The camera cell starts the system capture for a result, with its output pointed at the
        // picker's cameraFile; the uri's last segment must match that file's name.
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(picker.cameraFile.getName(), ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        // Picking cell 1 fills the single slot, so the next camera tap starts no capture and shows
        // a toast formatted with the count 1 instead.
        tap(picker.mRvCommonList.findViewHolderForAdapterPosition(1).itemView);
        tap(picker.mRvCommonList.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(picker.getString(2131755790, "1"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewDropsTheUntickedPicture() throws Exception {
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        PhotoMultiActivity picker = pickerOfFeedback(feedback);
        // Ticks both pictures, newer at position 1 and older at position 2, then opens the preview
        // of the two.
        tap(picker.mRvCommonList.findViewHolderForAdapterPosition(1).itemView);
        tap(picker.mRvCommonList.findViewHolderForAdapterPosition(2).itemView);
        tap(picker.findViewById(R.id.tv_photo_preview));
        PhotoPreviewActivity preview = follow(picker, PhotoPreviewActivity.class);
        assertEquals(2, preview.imageUrls.size());
        // Unticks the picture the preview shows and confirms; since the picker keeps only the
        // older one, that first shown picture is the newer.
        tap(preview.findViewById(R.id.cb_photo_checked));
        tap(preview.findViewById(R.id.tv_checked_num));
        assertTrue(preview.isFinishing());
        assertEquals(1, picker.checkedPhotos.size());
        assertEquals(older, picker.checkedPhotos.get(0).getPhotoPath());
    }

    @Test
    public void headPictureIsPickedThenClipped() throws Exception {
        // In clip-head mode the single picker's cell 0 is the newest picture, which reaches the
        // clip page as its IMAGE_PATH extra.
        PhotoSingleActivity picker = open(PhotoSingleActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoSingleActivity.class)
                .putExtra("KEY_ACTION_KEY_SELECT_PHOTO", "KEY_ACTION_CLIP_HEAD"));
        until("photos not listed", () -> picker.photos.size() == 2);
        layout(picker);
        tap(picker.mRvCommonList.findViewHolderForAdapterPosition(0).itemView);
        ClipPictureActivity clip = follow(picker, ClipPictureActivity.class);
        assertEquals(newer, clip.getIntent().getStringExtra("IMAGE_PATH"));
        layout(clip);
        // Confirming the clip closes the clip page, and the picker closes later once the clipped
        // result reaches it, hence the wait.
        tap(clip.findViewById(R.id.mBtnConfirm));
        until("picker not closed by the clipped picture", picker::isFinishing);
        assertTrue(clip.isFinishing());
    }

    @Test
    public void sharedPictureIsSavedToTheAlbum() throws Exception {
        // Launches the share page from a plain host activity with the newer picture and the goods
        // texts.
        android.app.Activity goods = host();
        ShareImageActivity.launch(goods, newer, 3, 1, "Trail running shoes", null, "goods");
        ShareImageActivity share = follow(goods, ShareImageActivity.class);
        tap(share.findViewById(R.id.ll_share_save));
        assertEquals(share.getString(R.string.s_image_have_save_album), ShadowToast.getTextOfLatestToast());
        // Saving writes a copy under the same name into the folder above Camera, that is DCIM.
        assertTrue(new File(new File(newer).getParentFile().getParent(), "b.png").exists());
        tap(share.findViewById(R.id.iv_close));
        assertTrue(share.isFinishing());
    }

    /** On a screen held sideways the square frame fits the height, and the head picture is clipped and saved. */
    @Test
    @Config(qualifiers = "land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headPictureIsClippedOnALandscapeScreen() throws Exception {
        // Laying the decor view out by hand at 1920 x 1080 gives the clip frame a landscape size
        // before saving, whatever the emulated display measures.
        ClipPictureActivity clip = open(ClipPictureActivity.class,
                host -> ClipPictureActivity.start(host, newer, "KEY_ACTION_CLIP_HEAD"));
        View screen = clip.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1920, 1080);
        // The check accepts neither a null path nor an empty file; native graphics mode makes the
        // saved bitmap hold real pixels.
        String clipped = clip.saveClippedImage();
        assertTrue(clipped != null && new File(clipped).length() > 0);
    }
}
