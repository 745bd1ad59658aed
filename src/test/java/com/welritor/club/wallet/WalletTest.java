/*
 * Tests of the wallet screen, the income records with their kinds and filter, and the user's shop
 * orders. Expected counts come from the signed-in user's JSON in the backend, so the tests follow
 * whatever records it holds. Each test runs signed in, and every screen is closed afterwards.
 */
package com.welritor.club.wallet;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.contrast;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.listOf;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.AppRunner.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.ui.activity.IncomeDetailActivity;
import com.welritor.club.ui.activity.MyCastRecordActivity;
import com.welritor.club.ui.activity.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The wallet, its records and the user's shop orders, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Before
    public void signedIn() {
        signIn();
    }

    /**
     * Counts the user's incomes whose kind field equals the given kind. For example, two
     * "earnings" entries and one "expenditure" entry give 2 for "earnings". A missing kind field
     * would throw.
     */
    static long records(JsonObject me, String kind) {
        long count = 0;
        for (JsonElement income : me.getAsJsonArray("incomes")) {
            if (kind.equals(income.getAsJsonObject().get("kind").getAsString())) count++;
        }
        return count;
    }

    @Test
    public void theWalletShowsTheBalanceAndTheGiftsItBuys() throws Exception {
        MyWalletActivity wallet = open(MyWalletActivity.class, host -> MyWalletActivity.startWallet(host, "1.56.test"));
        until("wallet", () -> wallet.wallet != null);
        assertTrue("the wallet's title", shows(wallet, "My wallet"));
        // The balance is shown exactly as the backend's string, with no reformatting.
        assertEquals(user(1).get("balance").getAsString(), wallet.balanceText.getText().toString());
        // The wallet lists one goods entry for each gift in the backend data.
        assertEquals(BackendServer.running.backend.data.getAsJsonArray("gifts").size(), wallet.goodsList.size());
        // the wallet's list (one of the shared layout's) fills the screen under the title
        layout(wallet);
        // The list must be taller than 1920 / 2, which is 960 pixels.
        assertTrue(wallet.findViewById(R.id.id_rv_list).getHeight() > 1920 / 2);
    }

    @Test
    public void theRecordsFollowTheKindAndFilterChosen() throws Exception {
        JsonObject me = user(1);
        // The last argument 1 opens the screen showing both earnings and expenditure records.
        IncomeDetailActivity earnings = open(IncomeDetailActivity.class, host -> IncomeDetailActivity.startActivity(host, "1.56.test", 1));
        until("records", () -> earnings.incomeList.size() == records(me, "earnings") + records(me, "expenditure"));
        // the app signs a gain itself
        until("+1.20", () -> drawn(earnings.getWindow().getDecorView()) && shows(earnings, "+1.20"));
        // The tv1 option sets the filter to "earnings", and the list shrinks to that kind's count.
        earnings.findViewById(R.id.tv1).performClick();
        until("earnings only", () -> "earnings".equals(earnings.filterValue) && earnings.incomeList.size() == records(me, "earnings"));

        // Type 2 shows the reward kinds, taskReward plus fansReward.
        IncomeDetailActivity rewards = open(IncomeDetailActivity.class, host -> IncomeDetailActivity.startActivity(host, "1.56.test", 2));
        until("rewards", () -> rewards.incomeList.size() == records(me, "taskReward") + records(me, "fansReward"));
    }

    @Test
    public void theShopOrdersShowWithTheirSite() throws Exception {
        MyCastRecordActivity orders = open(MyCastRecordActivity.class, host -> MyCastRecordActivity.start(host, "1.56.test"));
        until("orders", () -> !orders.records.isEmpty());
        // The first order's site name is checked against the backend's first record.
        assertEquals("Northwind Outlet", orders.records.get(0).getSiteName());
        // the row the adapter sizes (rootView) holds its texts and buttons, tall enough to read
        layout(orders);
        View row = listOf(orders).getChildAt(0).findViewById(R.id.rootView);
        TextView desc = row.findViewById(R.id.tv_desc);
        // The description must be at least one text line tall, and the go button must have a
        // non-zero height after layout.
        assertTrue(desc != null && desc.getHeight() >= desc.getLineHeight() && row.findViewById(R.id.btn_go).getHeight() > 0);
        assertTrue(contrast(row.findViewById(R.id.btn_share)) > 3);
    }
}
