package com.welritor.club.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welritor.club.R;
import com.welritor.club.bean.PromotionCateBean;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.ListPromotionActivity;
import com.welritor.club.ui.activity.PromotionCateActivity;
import com.welritor.club.ui.fragment.MainPromotionFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Promotion lists: all promotions, one category's (opened by its link), and a home tab's; an
 * opened promotion shows as read.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    static ListPromotionActivity openList() throws InterruptedException {
        Intent intent = Waits.startedBy(host -> ListPromotionActivity.open(host, "1.56.test"));
        ListPromotionActivity list = Robolectric.buildActivity(ListPromotionActivity.class, intent).setup().get();
        Waits.until("promotions", () -> list.promotions.size() == 3);
        return list;
    }

    @Test
    public void anOpenedPromotionShowsItsDetailAndStaysRead() throws Exception {
        ListPromotionActivity list = openList();
        assertEquals("Running shoes week: 20% off", list.promotions.get(0).getTitle());
        assertEquals(0, list.promotions.get(0).getHasRead());

        Waits.clickRow(list.mRvPromotionList, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailCouponActivity.class.getName(), Waits.screenOf(detail));
        assertEquals("1", detail.getData().getQueryParameter("id"));
        assertEquals(1, list.promotions.get(0).getHasRead());

        ListPromotionActivity again = openList();
        assertEquals(1, again.promotions.get(0).getHasRead());
        assertEquals(0, again.promotions.get(1).getHasRead());
    }

    @Test
    public void aCategoryLinkOpensItsPromotionsUnderItsName() throws Exception {
        Intent intent = Waits.startedBy(host -> PromotionCateActivity.startPromotionList(host, 3, "1.56.test"));
        assertEquals(PromotionCateActivity.class.getName(), Waits.screenOf(intent));

        PromotionCateActivity cate = Robolectric.buildActivity(PromotionCateActivity.class, intent).setup().get();
        Waits.until("category", () -> cate.promotionList.size() == 2);
        assertEquals("Beauty and toys", cate.mTvTitle.getText().toString());
        assertEquals("Face cream: buy one get one", cate.promotionList.get(0).getTitle());
    }

    @Test
    public void anUnknownCategoryShowsTheRetryView() throws Exception {
        Intent intent = Waits.startedBy(host -> PromotionCateActivity.startPromotionList(host, 99, "1.56.test"));
        PromotionCateActivity cate = Robolectric.buildActivity(PromotionCateActivity.class, intent).setup().get();
        Waits.until("error view", () -> cate.errorView != null);
        assertEquals(View.GONE, cate.mSwipeContainer.getVisibility());
    }

    @Test
    public void aHomeTabListsItsCategorysPromotions() throws Exception {
        PromotionCateBean sports = new PromotionCateBean();
        sports.dataId = 2;
        sports.name = "Sports";
        MainPromotionFragment tab = MainPromotionFragment.newInstance(sports, 3);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Waits.until("tab promotions", () -> tab.promotions.size() == 1);
        assertEquals("Running shoes week: 20% off", tab.promotions.get(0).getTitle());

        Waits.clickRow(tab.mRvCommonList, 0);
        assertEquals(1, tab.promotions.get(0).getHasRead());
        assertEquals(DetailCouponActivity.class.getName(), Waits.screenOf(shadowOf(host).getNextStartedActivity()));
    }
}
