package com.welritor.club;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.screenOf;
import static com.welritor.club.AppRunner.show;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.MsgCenterActivity;
import com.welritor.club.ui.activity.SearchActivity;
import com.welritor.club.ui.fragment.SiteFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sites tab's title buttons and rows, which reach their handlers through the views' ids. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsClicksTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void theSitesTabsButtonsSearchFilterSwitchFollowAndOpenASite() {
        signIn();
        SiteFragment tab = show(SiteFragment.newInstance());
        until("sites", () -> tab.sites != null && !tab.sites.isEmpty());
        View page = tab.requireView();
        tap(page.findViewById(R.id.ll_title_right2));
        assertEquals(SearchActivity.class.getName(), screenOf(shadowOf(tab.requireActivity()).getNextStartedActivity()));
        tap(page.findViewById(R.id.ll_title_msg));
        assertEquals(MsgCenterActivity.class.getName(), screenOf(shadowOf(tab.requireActivity()).getNextStartedActivity()));
        tap(page.findViewById(R.id.ll_title_left));
        assertTrue(tab.filterPopup.isShowing());
        tab.filterPopup.dismiss();

        tapRow(tab.mRvCommonList, 0, 0);
        assertEquals(DetailSiteActivity.class.getName(), screenOf(shadowOf(tab.requireActivity()).getNextStartedActivity()));
        tap(page.findViewById(R.id.ll_title_right1));
        assertFalse(tab.layoutManager instanceof GridLayoutManager);
        int siteId = tab.sites.get(0).getSiteId();
        boolean followed = holds(1, "followSites", siteId);
        tapRow(tab.mRvCommonList, 0, R.id.tv_site_btn);
        until("follow toggled", () -> holds(1, "followSites", siteId) != followed);
    }
}
