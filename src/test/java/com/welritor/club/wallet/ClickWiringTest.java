/*
 * Robolectric tests that check taps on wallet, coupon, order, address, goods and exchange screens.
 * Each test opens a screen, waits for its data, and taps a view looked up by id, usually inside a
 * list row. It then checks which activity was started, what the started intent carries, or that
 * the screen is finishing. The @Before step signs in and the @After step closes every screen, so
 * each test starts from a fresh signed-in state. One test empties and refills the backend's gift
 * data while its screens are open.
 */
package com.welritor.club.wallet;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.signInNew;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.next;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.screenOf;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.welritor.club.R;
import com.welritor.club.bean.CastRecordBean;
import com.welritor.club.bean.IdentityBean;
import com.welritor.club.ui.activity.AddAddressActivity;
import com.welritor.club.ui.activity.BonusActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.GoodsCouponActivity;
import com.welritor.club.ui.activity.MyAddressActivity;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.CouponSelectActivity;
import com.welritor.club.ui.activity.ExchangeCouponActivity;
import com.welritor.club.ui.activity.ExchangeCouponRecordActivity;
import com.welritor.club.ui.activity.ExchangeGiftListActivity;
import com.welritor.club.ui.activity.ExchangeRecordActivity;
import com.welritor.club.ui.activity.ListPromotionActivity;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.MyCastRecordActivity;
import com.welritor.club.ui.activity.MyCouponActivity;
import com.welritor.club.ui.activity.MyLevelActivity;
import com.welritor.club.ui.activity.MyWalletActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.activity.TaskCenterActivity;
import com.welritor.club.ui.fragment.CouponListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The taps of the wallet and the coupon list that reach their handlers through the views' ids. */
@RunWith(RobolectricTestRunner.class)
public class ClickWiringTest {

    @Before
    public void signedIn() {
        signIn();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void theWalletsTitleIconOpensTheTaskCentre() {
        // The wallet is opened through its own static starter, so the intent is built as the app
        // builds it.
        MyWalletActivity wallet = open(MyWalletActivity.class, host -> MyWalletActivity.startWallet(host, "1.56.test"));
        tap(wallet.mTvTitleRight);
        started(wallet, TaskCenterActivity.class);
    }

    @Test
    public void aCouponsUseButtonOpensItsStore() {
        MyCouponActivity mine = open(MyCouponActivity.class, host -> MyCouponActivity.start(host, "1.56.test"));
        // Tab 0 is taken as the usable-coupons fragment; the cast fails fast if the first tab is a
        // different fragment type.
        CouponListFragment usable = (CouponListFragment) mine.tabFragments.get(0);
        // The list must be non-empty before tapRow asks for row 0, or there would be no row to
        // tap.
        until("coupons", () -> usable.coupons != null && !usable.coupons.isEmpty());
        tapRow(usable.mRvCommonList, 0, R.id.tv_use);
        // getNextStartedActivity takes the intent off the shadow's queue, so the next check in the
        // same test sees only later starts.
        Intent store = shadowOf(mine).getNextStartedActivity();
        assertEquals(CecsWebActivity.class.getName(), screenOf(store));
        // The web screen gets the coupon's redirect address as the url query parameter of the
        // intent data, not as an extra.
        assertEquals(usable.coupons.get(0).getRedirectUrl(), store.getData().getQueryParameter("url"));
    }

    @Test
    public void aShopOrdersButtonsOpenItsSiteLogisticsAndPost() {
        MyCastRecordActivity orders = open(MyCastRecordActivity.class, host -> MyCastRecordActivity.start(host, "1.56.test"));
        until("orders", () -> !orders.records.isEmpty());
        CastRecordBean record = orders.records.get(0);
        tapRow(orders.mRvCommonList, 0, R.id.btn_go);
        // Each button tap queues one intent, and each is taken off the queue before the next tap,
        // so every assertion reads the intent of the button just tapped.
        assertEquals(record.getRedirectUrl(), shadowOf(orders).getNextStartedActivity().getData().getQueryParameter("url"));
        tapRow(orders.mRvCommonList, 0, R.id.btn_logistics);
        assertEquals(record.getLogisticsUrl(), shadowOf(orders).getNextStartedActivity().getData().getQueryParameter("url"));
        tapRow(orders.mRvCommonList, 0, R.id.btn_share);
        // The share button's target depends on the record. For example, showOrderId 7 expects the
        // detail screen and 0 expects the new-share screen.
        Class<?> post = record.getShowOrderId() > 0 ? DetailBuyExpActivity.class : ShareBuyExpNewActivity.class;
        started(orders, post);
    }

    @Test
    public void theCouponPagesTitlesCloseOrOpenTheRecords() {
        MyCouponActivity mine = open(MyCouponActivity.class, host -> MyCouponActivity.start(host, "1.56.test"));
        // The left title view closes the page, shown by isFinishing rather than by a started
        // activity.
        tap(mine.mTvTitleLeft);
        assertTrue(mine.isFinishing());
        ExchangeCouponActivity exchange = open(ExchangeCouponActivity.class, host -> ExchangeCouponActivity.start(host, "1.56.test"));
        // couponBean and siteSelections are both used below, so the exchange data must be loaded
        // before the select page is built from them.
        until("sites", () -> exchange.couponBean != null);
        // next starts the select page from the exchange screen with the first site and the loaded
        // coupon data, and returns the new activity.
        CouponSelectActivity select = next(exchange, CouponSelectActivity.class,
                a -> CouponSelectActivity.start(a, exchange.siteSelections.get(0), exchange.couponBean, "1.56.test"));
        tap(select.mTvRightText);
        started(select, ExchangeCouponRecordActivity.class);
    }

    @Test
    public void anAddressRowsEditIconOpensTheFormWithTheAddress() {
        MyAddressActivity list = open(MyAddressActivity.class, host -> MyAddressActivity.start(host, "1.56.test", false));
        until("addresses", () -> !list.addresses.isEmpty());
        // The edit icon passes the address to the form as a Serializable extra keyed by the
        // IdentityBean class name; the check compares data ids, not object identity.
        tapRow(list.mRvCommonList, 0, R.id.iv_edit);
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), screenOf(form));
        assertEquals(list.addresses.get(0).getDataId(), ((IdentityBean) form.getSerializableExtra(IdentityBean.class.getName())).getDataId());
    }

    @Test
    public void aChosenAddressRowClosesTheChoice() {
        // The last start argument is true here and false in the test above. With true, tapping a
        // row finishes the screen instead of opening the form.
        MyAddressActivity choice = open(MyAddressActivity.class, host -> MyAddressActivity.start(host, "1.56.test", true));
        until("addresses", () -> !choice.addresses.isEmpty());
        tapRow(choice.mRvCommonList, 0, R.id.rl_top_view);
        assertTrue(choice.isFinishing());
    }

    @Test
    public void theGoodsCouponsPopupClosesFromItsBackdrop() {
        DetailGoodsActivity goods = open(DetailGoodsActivity.class, host -> DetailGoodsActivity.startActivity(host, 1, 0, "1.56.test", 0));
        // The coupon row is tapped only after the goods detail is loaded.
        until("goods", () -> goods.mDetailGoodsBean != null);
        GoodsCouponActivity popup = next(goods, GoodsCouponActivity.class, a -> tap(goods.mLlCoupon));
        // The popup's container view is tapped as a backdrop, and that alone must finish the
        // popup.
        tap(popup, R.id.rightdrawer_container);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void anEmptyExchangeListReloadsWhenTapped() {
        // backend.data is the live data the server answers from, so the changes below show up in
        // its next responses.
        Backend backend = backend().backend;
        // A newly signed-in user has no exchange or coupon-exchange records, so both record lists
        // start empty.
        JsonObject user = signInNew();
        JsonArray gifts = backend.data.getAsJsonArray("gifts");
        // The deep copy keeps the gifts independent of the array about to be emptied, so they can
        // be put back afterwards.
        JsonArray kept = gifts.deepCopy();
        // Gifts are removed in place, because replacing the array would leave backend.data
        // pointing at the old, full one. The lock on the backend object is held meanwhile, so any
        // other code that also locks it never sees a half-emptied list.
        synchronized (backend) {
            while (gifts.size() > 0) gifts.remove(0);
        }
        ExchangeGiftListActivity giftList = open(ExchangeGiftListActivity.class, host -> ExchangeGiftListActivity.openMallProducts(host, "t"));
        ExchangeRecordActivity giftRecords = open(ExchangeRecordActivity.class, host -> ExchangeRecordActivity.open(host, "t"));
        ExchangeCouponRecordActivity couponRecords = open(ExchangeCouponRecordActivity.class, host -> ExchangeCouponRecordActivity.start(host, "t"));
        // All three screens must be drawn and showing their empty views before the data comes
        // back. Otherwise a tap could reach a view that is not yet on screen.
        until("empty lists", () -> drawn(giftList.getWindow().getDecorView()) && giftList.emptyView.isShown()
                && drawn(giftRecords.getWindow().getDecorView()) && giftRecords.emptyView.isShown()
                && drawn(couponRecords.getWindow().getDecorView()) && couponRecords.emptyView.isShown());
        // The gifts and one record of each kind are added under the same lock, before the taps, so
        // each reload finds data. The exchange record goes to the user's exchanges list and the
        // coupon record to couponExchanges.
        synchronized (backend) {
            gifts.addAll(kept);
            backend.list(user, "exchanges").add(Backend.parse("{orderNumber: 'EX1', orderState: 'Paid', orderType: 2, orderAmount: '5.00',"
                    + " createdAt: 1, showLogistics: 0, productInfo: {productName: 'Mug', productPrice: 5, productCount: 1}}"));
            backend.list(user, "couponExchanges").add(Backend.parse("{couponName: 'Coupon', couponAmount: '5', currencySymbol: '$', amount: '10', createdAt: 1}"));
        }
        // Each empty view acts as a reload button; the three taps are independent.
        tap(giftList.emptyView);
        tap(giftRecords.emptyView);
        tap(couponRecords.emptyView);
        // Non-empty lists after the taps show that each screen asked the backend again rather than
        // keeping its empty result.
        until("lists reloaded", () -> !giftList.goodsList.isEmpty() && !giftRecords.records.isEmpty() && !couponRecords.records.isEmpty());
    }

    @Test
    public void theBonusPagesShareAndLevelButtonsOpenTheirPages() {
        BonusActivity bonus = open(BonusActivity.class, host -> BonusActivity.startActivity(host, 0, 0, "t"));
        until("bonus", () -> bonus.bonusBean != null);
        // The share and level icons are tapped one after the other, and each start is checked
        // straight after its tap.
        tap(bonus.mIvShare);
        started(bonus, ListPromotionActivity.class);
        tap(bonus.mIvLevel);
        started(bonus, MyLevelActivity.class);
    }
}
