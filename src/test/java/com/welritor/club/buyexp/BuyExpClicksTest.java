/*
 * Shows the found page's experience fragment and waits until it is drawn, holds three themes, and
 * has a card with id cv_bg in its banner pager. It then taps that card and expects the theme
 * detail screen to start.
 */
package com.welritor.club.buyexp;

import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.show;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;

import com.welritor.club.R;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.fragment.FoundExperienceFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The found page's theme banner reaches its handler through the card's id. */
@RunWith(RobolectricTestRunner.class)
public class BuyExpClicksTest {

    @After
    public void closeScreens() {
        // Closes the screens the test opened, so none carry into the next test.
        closeAll();
    }

    @Test
    public void aThemeBannerOpensTheTheme() {
        FoundExperienceFragment found = show(FoundExperienceFragment.newInstance());
        // The card is found inside the banner pager by its id, so the tap goes to the handler
        // bound to that id rather than to a view looked up some other way.
        until("banner", () -> drawn(found.getView()) && found.themes.size() == 3
                && find(found.mVpBanner, v -> v.getId() == R.id.cv_bg) != null);
        tap(find(found.mVpBanner, v -> v.getId() == R.id.cv_bg));
        started(found.requireActivity(), DetailThemeActivity.class);
    }
}
