/*
 * Checks that each button on a group-buy order row, and the modify screen's add button, starts its
 * screen. A fresh order is made through Flow.newOrder, the signed-in user's order list is opened,
 * the row holding that pdId is found, and the bill, express, detail and modify buttons are tapped
 * in turn.
 */
package com.welritor.club.group_buy.view;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.until;

import com.welritor.club.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The taps of the order list's buttons and the modify screen that reach their handlers through the views' ids. */
@RunWith(RobolectricTestRunner.class)
public class ClickWiringTest {

    @Before
    public void signedIn() {
        // Orders belong to the signed-in user, so each test signs in first.
        signIn();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void anOrdersButtonsOpenItsPagesAndAddAProduct() {
        String pdId = Flow.newOrder();
        GroupBuyMyOrderListActivity list = open(GroupBuyMyOrderListActivity.class,
                host -> GroupBuyMyOrderListActivity.start(host, "1.56.test"));
        // The list may also hold orders made by other tests, so the poll waits for this particular
        // pdId.
        until("orders", () -> list.orders.stream().anyMatch(o -> pdId.equals(o.getPdId())));
        // Counts up to the row that holds the new order; the poll above guarantees it is there, so
        // the loop stops inside the list.
        int row = 0;
        while (!pdId.equals(list.orders.get(row).getPdId())) row++;
        tapRow(list.mRvCommonList, row, R.id.tv_bill);
        started(list, GroupBuyBillActivity.class);
        tapRow(list.mRvCommonList, row, R.id.tv_express);
        started(list, GroupBuyLogisticsActivity.class);
        tapRow(list.mRvCommonList, row, R.id.tv_order_detail);
        started(list, GroupBuyMyOrderDetailActivity.class);

        tapRow(list.mRvCommonList, row, R.id.tv_modify_order);
        // follow returns the live modify screen, so its fields can be polled.
        GroupBuyModifyOrderActivity modify = follow(list, GroupBuyModifyOrderActivity.class);
        // selectedProducts fills once the order loads, and the add button is tapped only after
        // that.
        until("order", () -> !modify.selectedProducts.isEmpty());
        tap(modify, R.id.tv_add_product);
        started(modify, GroupBuySearchActivity.class);
    }
}
