/*
 * Shows the experience search fragment with the key cream, with a user signed in. Once its single
 * card is drawn, the test taps the picture, the header and the like view in turn. Each tap is
 * judged by its effect: the post screen and the author screen started from the host activity, then
 * a flip of the like state stored for user 1.
 */
package com.welritor.club.search;

import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.show;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.welritor.club.R;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.fragment.SearchExperienceFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A found post's card: its picture, author and like reach their handlers through the views' ids. */
@RunWith(RobolectricTestRunner.class)
public class SearchClicksTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void aFoundPostsCardOpensThePostItsAuthorAndLikesIt() {
        signIn();
        SearchExperienceFragment search = SearchExperienceFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("search_key", "cream");
        search.setArguments(args);
        show(search);
        // The card is looked up by the picture's id only once the list holds one item and the view
        // tree is drawn; before layout, find could miss it.
        until("card", () -> search.experiences.size() == 1 && drawn(search.requireView())
                && find(search.requireView(), v -> v.getId() == R.id.mIvPic) != null);
        View card = find(search.requireView(), v -> v.getId() == R.id.mIvPic);
        tap(card);
        started(search.requireActivity(), DetailBuyExpActivity.class);
        tap(card.findViewById(R.id.iv_header));
        started(search.requireActivity(), OtherPageActivity.class);
        int post = search.experiences.get(0).getExperienceId();
        // The like state is read before the tap and compared afterwards, so the test holds whether
        // the post started out liked or not.
        boolean liked = holds(1, "likes", post);
        tap(card.findViewById(R.id.ll_like));
        until("like toggled", () -> holds(1, "likes", post) != liked);
    }
}
