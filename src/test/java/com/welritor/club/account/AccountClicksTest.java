/*
 * Opens the commit page for leaving the club as a signed-in user, taps its add tile and checks
 * that the photo picker was started. It then posts the picker's selection event itself over
 * EventBus. The page must take the picture into its photos list and show a delete cross, and
 * tapping that cross must empty the list again.
 */
package com.welritor.club.account;

import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welritor.club.R;
import com.welritor.club.bean.PhotoBean;
import com.welritor.club.ui.activity.LogoutAccountCommitActivity;
import com.welritor.club.ui.activity.PhotoMultiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBus;
import unnamed.EventMessage;

/** The proof pictures of leaving the club: adding one opens the picker, its cross drops it. */
@RunWith(RobolectricTestRunner.class)
public class AccountClicksTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void aProofPictureIsPickedAndDropped() {
        signIn();
        LogoutAccountCommitActivity commit = open(LogoutAccountCommitActivity.class, host -> LogoutAccountCommitActivity.start(host, "1.56.test"));
        // The tile is looked for in the laid-out decor view, and the wait lets the page finish
        // building it before the tap.
        until("add tile", () -> find(layout(commit.getWindow().getDecorView()), v -> v.getId() == R.id.img_add) != null);
        tap(commit, R.id.img_add);
        started(commit, PhotoMultiActivity.class);

        // the picker hands back what was ticked
        PhotoBean picked = new PhotoBean();
        picked.setPhotoPath("/sdcard/DCIM/Camera/a.png");
        List<PhotoBean> ticked = new ArrayList<>();
        ticked.add(picked);
        // The page takes this key with a list of PhotoBean as the picker's answer.
        EventBus.post(new EventMessage("KEY_ACTION_SELECT_MULTI_PHOTO", ticked));
        until("picture shown", () -> commit.photos.size() == 1
                && find(layout(commit.getWindow().getDecorView()), v -> v.getId() == R.id.iv_delete) != null);
        tap(commit, R.id.iv_delete);
        // There is no wait here: the removal must already have taken effect when the tap returns.
        assertTrue(commit.photos.isEmpty());
    }
}
