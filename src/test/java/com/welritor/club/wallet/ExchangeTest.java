/*
 * Tests of spending the wallet balance on gifts and site coupons: sorting the gift list,
 * confirming and paying for a gift, an empty address, a gift that goes out of stock, and buying a
 * site coupon. Before each test user 1 is signed in and the balance is set to "50.00", so balance
 * changes can be checked as plain subtraction. The gift tests go through confirmGift, which opens
 * the gift detail, moves on to the confirm page and waits for its address. Checks read both the
 * screens and the live backend JSON, such as the gift's stock and the user's balance.
 */
package com.welritor.club.wallet;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.contrast;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.listOf;
import static com.welritor.club.AppRunner.next;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.signInNew;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.AppRunner.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.bean.SiteCouponBean;
import com.welritor.club.ui.activity.CouponSelectActivity;
import com.welritor.club.ui.activity.DetailGiftActivity;
import com.welritor.club.ui.activity.ExchangeConfirmActivity;
import com.welritor.club.ui.activity.ExchangeCouponActivity;
import com.welritor.club.ui.activity.ExchangeCouponRecordActivity;
import com.welritor.club.ui.activity.ExchangeGiftListActivity;
import com.welritor.club.ui.activity.ExchangeLogisticsActivity;
import com.welritor.club.ui.activity.ExchangeRecordActivity;
import com.welritor.club.ui.activity.ExchangeSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.WalletRoutes;

/** Gifts and site coupons bought with the wallet balance, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Before
    public void signedIn() {
        signIn();
        // Resetting the balance before every test means each test's arithmetic starts from 50,
        // whatever an earlier test spent.
        user(1).addProperty("balance", "50.00");
    }

    static double balance() throws Exception {
        // The balance is stored as a string and read back as a double, so "45.00" becomes 45.0.
        return user(1).get("balance").getAsDouble();
    }

    /** Opens the gift and goes on to the confirm page, which shows the default address. */
    static ExchangeConfirmActivity confirmGift(int id) throws Exception {
        DetailGiftActivity detail = open(DetailGiftActivity.class, host -> DetailGiftActivity.start(host, "1.56.test", id));
        until("gift", () -> detail.detail != null);
        // The confirm page is started by clicking the detail's exchange view, and next returns it.
        ExchangeConfirmActivity confirm = next(detail, ExchangeConfirmActivity.class, a -> detail.mLlExchange.performClick());
        // The address is loaded asynchronously; a user with none never passes this step, which is
        // why the no-address test does not use this helper.
        until("address", () -> confirm.address != null);
        return confirm;
    }

    @Test
    public void theGiftsSortByPrice() throws Exception {
        ExchangeGiftListActivity gifts = open(ExchangeGiftListActivity.class, host -> ExchangeGiftListActivity.openMallProducts(host, "1.56.test"));
        until("gifts", () -> gifts.goodsList.size() == 3);
        Object shown = gifts.goodsList.get(0);
        gifts.findViewById(R.id.ll_sort).performClick();
        // The identity check makes sure the list was really reordered, not just found with a 5.00
        // gift already first.
        until("cheapest first", () -> gifts.goodsList.get(0) != shown && "5.00".equals(gifts.goodsList.get(0).getPrice()));
        gifts.findViewById(R.id.ll_sort).performClick();
        // A second click on the same sort view reverses the order, putting the 80.00 gift first.
        until("dearest first", () -> "80.00".equals(gifts.goodsList.get(0).getPrice()));
    }

    @Test
    public void aGiftIsPaidWithTheBalanceAndDeliveredToTheDefaultAddress() throws Exception {
        // The gift is the backend's live JSON object, so its stock field shows the backend's
        // change without fetching it again.
        JsonObject gift = WalletRoutes.gift(BackendServer.running.backend, 1);
        int stock = gift.get("stock").getAsInt();
        double before = balance();
        ExchangeConfirmActivity confirm = confirmGift(1);
        // the chosen address shows without the add-address button; the Exchange label reads on its button
        assertTrue(confirm.mTvName.isShown() && !confirm.mTvSetAddress.isShown() && contrast(confirm.mTvExchange) > 3);
        confirm.mTvExchange.performClick();
        tapDialog(confirm, R.id.tv_dialog_confirm);
        // The purchase is finished once the success screen is queued; peek leaves the intent
        // queued for the check on the next line.
        until("exchange", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(ExchangeSuccessActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // A gift costing 5 takes the balance from 50 to 45; the 0.001 tolerance absorbs double
        // rounding.
        assertEquals(before - 5, balance(), 0.001);
        assertEquals(stock - 1, gift.get("stock").getAsInt());

        ExchangeRecordActivity records = open(ExchangeRecordActivity.class, host -> ExchangeRecordActivity.open(host, "1.56.test"));
        until("orders", () -> !records.records.isEmpty());
        String number = records.records.get(0).getOrderNumber();
        layout(records);
        assertTrue(contrast(listOf(records).getChildAt(0).findViewById(R.id.tv_title)) > 3);
        // The order number from the first record opens the delivery page, which must show the
        // default address's recipient name.
        ExchangeLogisticsActivity delivery = open(ExchangeLogisticsActivity.class, host -> ExchangeLogisticsActivity.launch(host, "1.56.test", number));
        until("delivery", () -> delivery.logistics != null);
        assertEquals("Mia Chen", delivery.nameText.getText().toString());
    }

    @Test
    public void aUserWithNoAddressIsAskedToAddOne() throws Exception {
        // A new user has no address. The balance is set on that user, because the @Before step
        // only set user 1's.
        signInNew().addProperty("balance", "50.00");
        DetailGiftActivity detail = open(DetailGiftActivity.class, host -> DetailGiftActivity.start(host, "1.56.test", 1));
        until("gift", () -> detail.detail != null);
        ExchangeConfirmActivity confirm = next(detail, ExchangeConfirmActivity.class, a -> detail.mLlExchange.performClick());
        // With no address, the address block is GONE and only the add-address prompt shows.
        until("no address", () -> confirm.mRlAddress.getVisibility() == View.GONE);
        assertTrue(confirm.mTvSetAddress.isShown() && !confirm.mTvName.isShown() && !confirm.mTvPhone.isShown());
    }

    @Test
    public void aGiftGoneOutOfStockMeanwhileIsRefused() throws Exception {
        JsonObject gift = WalletRoutes.gift(BackendServer.running.backend, 1);
        ExchangeConfirmActivity confirm = confirmGift(1);
        // Stock is read after the confirm page has loaded, then set to 0, so the refusal comes
        // only at payment.
        int stock = gift.get("stock").getAsInt();
        gift.addProperty("stock", 0);
        try {
            confirm.mTvExchange.performClick();
            tapDialog(confirm, R.id.tv_dialog_confirm);
            until("refusal", confirm::isFinishing);
            // The refusal is checked as the screen finishing, with the network_invalid string as
            // the latest toast.
            assertEquals(confirm.getString(R.string.network_invalid), ShadowToast.getTextOfLatestToast());
        } finally {
            // The stock is put back in finally because the gift object is shared backend data that
            // later tests read.
            gift.addProperty("stock", stock);
        }
    }

    @Test
    public void aSiteCouponIsBoughtWithTheBalanceAndListedInTheRecords() throws Exception {
        double before = balance();
        ExchangeCouponActivity exchange = open(ExchangeCouponActivity.class, host -> ExchangeCouponActivity.start(host, "1.56.test"));
        until("sites", () -> exchange.couponBean != null);
        // The gold balance shows the 50.00 set in @Before, formatted to two decimals.
        assertEquals("50.00", exchange.mTvGoldBalance.getText().toString());
        CouponSelectActivity select = next(exchange, CouponSelectActivity.class,
                a -> CouponSelectActivity.start(a, exchange.siteSelections.get(0), exchange.couponBean, "1.56.test"));
        until("coupons", () -> !select.coupons.isEmpty());
        SiteCouponBean coupon = select.coupons.get(0);
        // The buy is driven by a bare view with id tv_exchange and the coupon bean as its tag,
        // which onClick uses to pick the buy branch.
        View buy = new View(select);
        buy.setId(R.id.tv_exchange);
        buy.setTag(coupon);
        select.onClick(buy);
        // The dialog's tv_dialog_cancel button is tapped here, and the purchase is then expected
        // to go ahead.
        tapDialog(select, R.id.tv_dialog_cancel);
        // A coupon costing 4 leaves 50 - 4 = 46 in the exchange result's amount, and the user's
        // balance drops by the same 4.
        until("bought", () -> Double.parseDouble(select.exchangeCoupon.getAmount()) == 46);
        assertEquals(before - 4, balance(), 0.001);

        ExchangeCouponRecordActivity records = open(ExchangeCouponRecordActivity.class, host -> ExchangeCouponRecordActivity.start(host, "1.56.test"));
        until("records", () -> !records.records.isEmpty());
        // The newest coupon record shows the 4.00 spent.
        assertEquals("4.00", records.records.get(0).getAmount());
    }
}
