/*
 * Tests of coupon screens against the backend: the user's usable coupons, claiming from the coupon
 * centre and from the goods popup, and collecting and uncollecting a promotion. Each test first
 * sets user 1's "coupons" or "collects2" list in the backend data to a known state with list(1,
 * ...). It then drives the screen and checks the backend with holds(1, list, id). Claims are made
 * by passing onClick a bare View that carries the handler's id and the coupon bean as its tag,
 * instead of tapping a laid-out row. Each test runs signed in, and every screen is closed
 * afterwards.
 */
package com.welritor.club.wallet;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.holds;
import static com.welritor.club.AppRunner.list;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.AppRunner.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welritor.club.R;
import com.welritor.club.bean.MainCouponBean;
import com.welritor.club.ui.activity.CouponCenterActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.GoodsCouponActivity;
import com.welritor.club.ui.activity.MyCollectActivity;
import com.welritor.club.ui.activity.MyCouponActivity;
import com.welritor.club.ui.fragment.CouponListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import backend.BackendServer;
import backend.WalletRoutes;

/** The club's coupons, the user's own and a promotion's detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Before
    public void signedIn() {
        signIn();
    }

    @Test
    public void theUsableTabListsTheCouponsTheUserHolds() throws Exception {
        MyCouponActivity mine = open(MyCouponActivity.class, host -> MyCouponActivity.start(host, "1.56.test"));
        CouponListFragment usable = (CouponListFragment) mine.tabFragments.get(0);
        until("coupons", () -> usable.coupons != null && !usable.coupons.isEmpty());
        // The first usable coupon's name is checked against the backend's first coupon for this
        // user.
        assertEquals("$10 off $80", usable.coupons.get(0).getCouponName());
        // a coupon's row (the card, its bottom bar under it) takes a part of the screen
        layout(mine);
        // 1920 / 3 is 640, so the row must be shorter than 640 pixels.
        assertTrue(rowOf(usable.getView()).getHeight() < 1920 / 3);
    }

    /** The list row that holds the first site logo under the view. */
    private static View rowOf(View screen) {
        // The first RecyclerView whose subtree holds an iv_logo view is taken, so a list without
        // logos is skipped.
        RecyclerView list = (RecyclerView) find(screen, v -> v instanceof RecyclerView && v.findViewById(R.id.iv_logo) != null);
        // findViewById returns the first iv_logo in the list, and findContainingItemView walks up
        // to the item view that is a direct child of the list.
        return list.findContainingItemView(list.findViewById(R.id.iv_logo));
    }

    @Test
    public void aCouponOfTheCentreIsClaimed() throws Exception {
        // JsonArray.remove(JsonElement) drops the first element equal to 1. The user then no
        // longer holds coupon 1 and the centre offers it as unclaimed.
        list(1, "coupons").remove(new JsonPrimitive(1));
        CouponCenterActivity centre = open(CouponCenterActivity.class, host -> CouponCenterActivity.startActivity(host, "1.56.test"));
        // The centre must list exactly three coupons before the first one is claimed.
        until("coupons", () -> centre.couponList.size() == 3);
        layout(centre);
        assertTrue(rowOf(centre.getWindow().getDecorView()).getHeight() < 1920 / 3);
        MainCouponBean first = centre.couponList.get(0);
        // The view is never added to a layout; its id selects the claim branch of onClick and its
        // tag names the coupon.
        View claim = new View(centre);
        claim.setId(R.id.ll_contain);
        claim.setTag(first);
        centre.onClick(claim);
        // Both the backend and the screen are checked: the user's list gains coupon 1, and the
        // bean in the list flips its isReceive to 1.
        until("claimed", () -> holds(1, "coupons", 1));
        until("shown as claimed", () -> centre.couponList.get(0).getIsReceive() == 1);
    }

    @Test
    public void aPromotionShowsAndACollectIsKept() throws Exception {
        // Promotion 1 is first removed from the collects, so the collect tap below is what puts it
        // back.
        list(1, "collects2").remove(new JsonPrimitive(1));
        DetailCouponActivity detail = open(DetailCouponActivity.class, host -> DetailCouponActivity.startActivity(host, 1, 0, "1.56.test", 0));
        until("promotion", () -> detail.mCouponDetailBean != null);
        assertEquals("Running shoes week: 20% off", detail.mCouponDetailBean.getTitle());
        detail.findViewById(R.id.ll_like).performClick();
        // The like view's click must add promotion 1 to the user's collects.
        until("collected", () -> holds(1, "collects2", 1));
    }

    @Test
    public void aCollectedPromotionIsListedAndItsCollectCancelled() throws Exception {
        // The add is guarded so promotion 1 appears once. A duplicate could leave holds true after
        // a single removal.
        if (!holds(1, "collects2", 1)) list(1, "collects2").add(1);
        MyCollectActivity collects = open(MyCollectActivity.class, host -> MyCollectActivity.start(host, "1.56.test"));
        // Tab 1 is shown so the coupon fragment loads its collected promotions.
        collects.showTab(1);
        until("collected coupons", () -> collects.couponFragment.couponList != null && !collects.couponFragment.couponList.isEmpty());
        assertEquals(1, collects.couponFragment.couponList.get(0).getPromotionId());
        // onCancel is called straight on the fragment for row 0. Its first argument is null.
        collects.couponFragment.onCancel(null, 0);
        until("collect cancelled", () -> !holds(1, "collects2", 1));
        // The row is removed from the fragment's list only after the backend drops the collect,
        // and both are checked.
        until("row removed", () -> collects.couponFragment.couponList.isEmpty());
    }

    @Test
    public void aCouponOfTheGoodsPageIsClaimed() throws Exception {
        list(1, "coupons").remove(new JsonPrimitive(1));
        // The goods page is given a coupon bean built from the backend's first coupon for user 1.
        // The JSON is made after the removal above, then turned into a MainCouponBean with Gson.
        JsonObject coupon = WalletRoutes.mainCoupon(BackendServer.running.backend, user(1),
                BackendServer.running.backend.data.getAsJsonArray("coupons").get(0).getAsJsonObject());
        ArrayList<MainCouponBean> coupons = new ArrayList<>();
        coupons.add(new Gson().fromJson(coupon, MainCouponBean.class));
        GoodsCouponActivity goods = open(GoodsCouponActivity.class, host -> GoodsCouponActivity.start(host, coupons, "1.56.test", 1));
        View claim = new View(goods);
        claim.setId(R.id.ll_contain);
        // The tag is the activity's own coupons entry, so the isReceive flip checked below is on
        // the same object the screen shows.
        claim.setTag(goods.coupons.get(0));
        goods.onClick(claim);
        until("claimed", () -> holds(1, "coupons", 1));
        until("shown as claimed", () -> goods.coupons.get(0).getIsReceive() == 1);
    }

    @Test
    public void aCouponClaimedElsewhereShowsAsClaimedWhenTapped() throws Exception {
        list(1, "coupons").remove(new JsonPrimitive(1));
        CouponCenterActivity centre = open(CouponCenterActivity.class, host -> CouponCenterActivity.startActivity(host, "1.56.test"));
        until("coupons", () -> centre.couponList.size() == 3);
        // claimed meanwhile on another device: the stand-in answers the claim with 1009
        list(1, "coupons").add(1);
        View claim = new View(centre);
        claim.setId(R.id.ll_contain);
        claim.setTag(centre.couponList.get(0));
        centre.onClick(claim);
        // Only the screen is checked, because the backend already held the coupon before the tap.
        until("shown as claimed", () -> centre.couponList.get(0).getIsReceive() == 1);
    }
}
