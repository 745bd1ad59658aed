package com.welritor.club.wallet;

import static org.junit.Assert.assertEquals;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import java.util.ArrayList;

import backend.BackendServer;
import backend.WalletRoutes;

/** The club's coupons, the user's own and a promotion's detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void signIn() throws Exception {
        Pages.signIn();
    }

    static boolean holds(JsonObject me, String list, int id) {
        return BackendServer.running.backend.list(me, list).contains(new JsonPrimitive(id));
    }

    @Test
    public void theUsableTabListsTheCouponsTheUserHolds() throws Exception {
        MyCouponActivity mine = Pages.open(MyCouponActivity.class, host -> MyCouponActivity.start(host, "1.56.test"));
        CouponListFragment usable = (CouponListFragment) mine.tabFragments.get(0);
        Pages.until("coupons", () -> usable.coupons != null && !usable.coupons.isEmpty());
        assertEquals("$10 off $80", usable.coupons.get(0).getCouponName());
    }

    @Test
    public void aCouponOfTheCentreIsClaimed() throws Exception {
        BackendServer.running.backend.list(Pages.me(), "coupons").remove(new JsonPrimitive(1));
        CouponCenterActivity centre = Pages.open(CouponCenterActivity.class, host -> CouponCenterActivity.startActivity(host, "1.56.test"));
        Pages.until("coupons", () -> centre.couponList.size() == 2);
        MainCouponBean first = centre.couponList.get(0);
        View claim = new View(centre);
        claim.setId(R.id.ll_contain);
        claim.setTag(first);
        centre.onClick(claim);
        JsonObject me = Pages.me();
        Pages.until("claimed", () -> holds(me, "coupons", 1));
        Pages.until("shown as claimed", () -> centre.couponList.get(0).getIsReceive() == 1);
    }

    @Test
    public void aPromotionShowsAndACollectIsKept() throws Exception {
        BackendServer.running.backend.list(Pages.me(), "collects2").remove(new JsonPrimitive(1));
        DetailCouponActivity detail = Pages.open(DetailCouponActivity.class, host -> DetailCouponActivity.startActivity(host, 1, 0, "1.56.test", 0));
        Pages.until("promotion", () -> detail.mCouponDetailBean != null);
        assertEquals("Running shoes week: 20% off", detail.mCouponDetailBean.getTitle());
        detail.findViewById(R.id.ll_like).performClick();
        JsonObject me = Pages.me();
        Pages.until("collected", () -> holds(me, "collects2", 1));
    }

    @Test
    public void aCollectedPromotionIsListedAndItsCollectCancelled() throws Exception {
        JsonObject me = Pages.me();
        if (!holds(me, "collects2", 1)) BackendServer.running.backend.list(me, "collects2").add(1);
        MyCollectActivity collects = Pages.open(MyCollectActivity.class, host -> MyCollectActivity.start(host, "1.56.test"));
        collects.showTab(1);
        Pages.until("collected coupons", () -> collects.couponFragment.couponList != null && !collects.couponFragment.couponList.isEmpty());
        assertEquals(1, collects.couponFragment.couponList.get(0).getPromotionId());
        collects.couponFragment.onCancel(null, 0);
        Pages.until("collect cancelled", () -> !holds(me, "collects2", 1));
        Pages.until("row removed", () -> collects.couponFragment.couponList.isEmpty());
    }

    @Test
    public void aCouponOfTheGoodsPageIsClaimed() throws Exception {
        JsonObject me = Pages.me();
        BackendServer.running.backend.list(me, "coupons").remove(new JsonPrimitive(1));
        JsonObject coupon = WalletRoutes.mainCoupon(BackendServer.running.backend, me,
                BackendServer.running.backend.data.getAsJsonArray("coupons").get(0).getAsJsonObject());
        ArrayList<MainCouponBean> coupons = new ArrayList<>();
        coupons.add(new Gson().fromJson(coupon, MainCouponBean.class));
        GoodsCouponActivity goods = Pages.open(GoodsCouponActivity.class, host -> GoodsCouponActivity.start(host, coupons, "1.56.test", 1));
        View claim = new View(goods);
        claim.setId(R.id.ll_contain);
        claim.setTag(goods.coupons.get(0));
        goods.onClick(claim);
        Pages.until("claimed", () -> holds(me, "coupons", 1));
        Pages.until("shown as claimed", () -> goods.coupons.get(0).getIsReceive() == 1);
    }
}
