package com.welritor.club.group_buy.view;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.screenOf;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyOrderBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.util.rx.RxSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.GroupBuyRepository;

/** The taps of the order list's buttons and the modify screen that reach their handlers through the views' ids. */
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

    /** A group buy of one product, opened through the app's own repository. */
    static String newOrder() {
        GroupBuyProductBean shoes = new GroupBuyProductBean();
        shoes.storeProductId = 101;
        shoes.productName = "Trail running shoes";
        shoes.price = "89.00";
        shoes.productCount = 1;
        AtomicReference<GroupBuyOrderBean> order = new AtomicReference<>();
        GroupBuyRepository.getInstance().submitOrder(new RxSubscriber<GroupBuyOrderBean>(null) {
            @Override
            public void onNextAction(GroupBuyOrderBean bean) {
                order.set(bean);
            }
        }, 1, "11", "w1", "US East", Collections.singletonList(shoes), "80");
        until("order", () -> order.get() != null);
        return order.get().getPdId();
    }

    static void opens(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), screenOf(shadowOf(from).getNextStartedActivity()));
    }

    @Test
    public void anOrdersButtonsOpenItsPagesAndAddAProduct() {
        String pdId = newOrder();
        GroupBuyMyOrderListActivity list = open(GroupBuyMyOrderListActivity.class,
                host -> GroupBuyMyOrderListActivity.start(host, "1.56.test"));
        until("orders", () -> list.orders.stream().anyMatch(o -> pdId.equals(o.getPdId())));
        int row = 0;
        while (!pdId.equals(list.orders.get(row).getPdId())) row++;
        tapRow(list.mRvCommonList, row, R.id.tv_bill);
        opens(list, GroupBuyBillActivity.class);
        tapRow(list.mRvCommonList, row, R.id.tv_express);
        opens(list, GroupBuyLogisticsActivity.class);
        tapRow(list.mRvCommonList, row, R.id.tv_order_detail);
        opens(list, GroupBuyMyOrderDetailActivity.class);

        tapRow(list.mRvCommonList, row, R.id.tv_modify_order);
        GroupBuyModifyOrderActivity modify = follow(list, GroupBuyModifyOrderActivity.class);
        until("order", () -> !modify.selectedProducts.isEmpty());
        tap(modify, R.id.tv_add_product);
        opens(modify, GroupBuySearchActivity.class);
    }
}
