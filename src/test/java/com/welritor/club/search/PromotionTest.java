/*
 * Checks the promotion screens against the BackendServer, which is started once for the class. The
 * screens covered are the full list, one category opened by its id, an unknown category, and a
 * promotion tab fragment. Each test waits until a screen's loaded list reaches the expected size
 * and then reads it. Tapping a row must both start DetailCouponActivity and flip that row's
 * hasRead from 0 to 1. A freshly opened list still shows that mark.
 */
package com.welritor.club.search;

import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.screenOf;
import static com.welritor.club.AppRunner.show;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welritor.club.bean.PromotionCateBean;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.ListPromotionActivity;
import com.welritor.club.ui.activity.PromotionCateActivity;
import com.welritor.club.ui.fragment.MainPromotionFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Promotion lists: all promotions, one category's (opened by its link), and a home tab's; an
 * opened promotion shows as read.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * BeforeClass starts the server once for every test in this class, not once per test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /**
     * Returns only after exactly three promotions have loaded; with any other count, until keeps
     * waiting.
     */
    static ListPromotionActivity openList() {
        ListPromotionActivity list = open(ListPromotionActivity.class, host -> ListPromotionActivity.open(host, "1.56.test"));
        until("promotions", () -> list.promotions.size() == 3);
        return list;
    }

    @Test
    public void anOpenedPromotionShowsItsDetailAndStaysRead() throws Exception {
        ListPromotionActivity list = openList();
        assertEquals("Running shoes week: 20% off", list.promotions.get(0).getTitle());
        assertEquals(0, list.promotions.get(0).getHasRead());

        // Tapping the first row starts the detail screen with the promotion's id in its data URI
        // and marks the row as read in place.
        tapRow(list.mRvPromotionList, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailCouponActivity.class.getName(), screenOf(detail));
        assertEquals("1", detail.getData().getQueryParameter("id"));
        assertEquals(1, list.promotions.get(0).getHasRead());

        // A fresh list still shows the first promotion as read and the second as unread, so the
        // read mark outlives the screen that set it.
        ListPromotionActivity again = openList();
        assertEquals(1, again.promotions.get(0).getHasRead());
        assertEquals(0, again.promotions.get(1).getHasRead());
    }

    @Test
    public void aCategoryLinkOpensItsPromotionsUnderItsName() throws Exception {
        // Only category id 3 is passed in, so the title shown must come from the loaded data.
        PromotionCateActivity cate = open(PromotionCateActivity.class, host -> PromotionCateActivity.startPromotionList(host, 3, "1.56.test"));
        until("category", () -> cate.promotionList.size() == 2);
        assertEquals("Beauty and toys", cate.mTvTitle.getText().toString());
        assertEquals("Face cream: buy one get one", cate.promotionList.get(0).getTitle());
    }

    @Test
    public void anUnknownCategoryShowsTheRetryView() throws Exception {
        // Category 99 yields the error view and hides the swipe container, in place of a list.
        PromotionCateActivity cate = open(PromotionCateActivity.class, host -> PromotionCateActivity.startPromotionList(host, 99, "1.56.test"));
        until("error view", () -> cate.errorView != null);
        assertEquals(View.GONE, cate.mSwipeContainer.getVisibility());
    }

    @Test
    public void aHomeTabListsItsCategorysPromotions() throws Exception {
        // The tab is built from a bean with dataId 2, and it is expected to list just that
        // category's one promotion.
        PromotionCateBean sports = new PromotionCateBean();
        sports.dataId = 2;
        sports.name = "Sports";
        MainPromotionFragment tab = show(MainPromotionFragment.newInstance(sports, 3));
        until("tab promotions", () -> tab.promotions.size() == 1);
        assertEquals("Running shoes week: 20% off", tab.promotions.get(0).getTitle());

        tapRow(tab.mRvCommonList, 0, 0);
        assertEquals(1, tab.promotions.get(0).getHasRead());
        // The detail start is checked on the fragment's host activity, which is the one that
        // starts screens.
        started(tab.requireActivity(), DetailCouponActivity.class);
    }
}
