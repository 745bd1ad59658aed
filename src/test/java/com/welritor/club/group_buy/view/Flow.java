package com.welritor.club.group_buy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welritor.club.bean.GroupBuyOrderBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.GroupBuyRepository;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/** Opens the group-buy screens as the app does, signed in as the stand-in's first user. */
final class Flow {

    private Flow() {
    }

    /** Runs the main looper, its clock moving on, until the condition holds; ten seconds at most. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Starts the screen that the opener starts from a plain host screen. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> opener) throws InterruptedException {
        return next(Robolectric.buildActivity(FragmentActivity.class).setup().get(), screen, opener);
    }

    /** Runs the opener on the given screen and starts the screen it opens, as the manifest routes it. */
    static <T extends Activity> T next(Activity from, Class<T> screen, Consumer<Activity> opener) throws InterruptedException {
        opener.accept(from);
        shadowOf(Looper.getMainLooper()).idle();
        return started(from, screen);
    }

    static <T extends Activity> T started(Activity from, Class<T> screen) throws InterruptedException {
        until(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view of the given row of a list. */
    static void tapRow(RecyclerView list, int position, int viewId) throws InterruptedException {
        until("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the dialog the screen shows. */
    static void tapDialog(FragmentActivity screen, int buttonId) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            View button = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(buttonId);
            if (button != null) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no dialog with that button");
    }

    /** The stand-in's record of an order. */
    static JsonObject order(String pdId) throws Exception {
        for (Object o : BackendServer.start().backend.data.getAsJsonArray("orders")) {
            JsonObject order = (JsonObject) o;
            if (pdId.equals(order.get("pdId").getAsString())) return order;
        }
        fail("no order " + pdId);
        return null;
    }

    static JsonArray products(String pdId) throws Exception {
        return order(pdId).getAsJsonArray("products");
    }

    /** Opens a group buy of one pair of shoes through the app's own repository, as the create screen does. */
    static String newOrder() throws Exception {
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

    /** Signs in the stand-in's first user and keeps the token and profile where the app keeps them. */
    static void signIn() throws Exception {
        BackendServer.start();
        AtomicReference<Object> answer = new AtomicReference<>();
        AccountApi.getInstance().loginWithPassword(new RxSubscriber<TokenBean>(null) {
            @Override
            public void onNextAction(TokenBean token) {
                answer.set(token);
            }

            @Override
            public void onErrorAction(int code) {
                answer.set(code);
            }
        }, "13800000001", "club1234", "", "");
        until("sign-in", () -> answer.get() != null);
        assertTrue("sign-in failed: " + answer.get(), answer.get() instanceof TokenBean);
        PreferenceUtils.saveObject(TokenBean.class.getName(), answer.get());
        AtomicReference<UserBean> user = new AtomicReference<>();
        AccountApi.getInstance().getUser(new RxSubscriber<UserBean>(null) {
            @Override
            public void onNextAction(UserBean bean) {
                user.set(bean);
            }
        });
        until("profile", () -> user.get() != null);
        UserManager.saveUser(user.get());
    }
}
