package com.welritor.club.group_buy.view;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welritor.club.bean.GroupBuyOrderBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.GroupBuyRepository;

/** The group-buy orders: made through the app's own repository, read back from the stand-in. */
final class Flow {

    private Flow() {
    }

    /** The stand-in's record of an order. */
    static JsonObject order(String pdId) {
        for (Object o : backend().backend.data.getAsJsonArray("orders")) {
            JsonObject order = (JsonObject) o;
            if (pdId.equals(order.get("pdId").getAsString())) return order;
        }
        fail("no order " + pdId);
        return null;
    }

    static JsonArray products(String pdId) {
        return order(pdId).getAsJsonArray("products");
    }

    /** Opens a group buy of one pair of shoes through the app's own repository, as the create screen does. */
    static String newOrder() {
        GroupBuyProductBean shoes = new GroupBuyProductBean();
        shoes.storeProductId = 101;
        shoes.productName = "Trail running shoes";
        shoes.currency = "$";
        shoes.price = "89.00";
        shoes.referencePrice = "120.00";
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
}
