/*
 * Walks the group buy through its screens under Robolectric: the main tab's product list, an order
 * made from a site and a searched product, a coupon that opens an order, the shop's sorting and
 * one-warehouse rule, the order list, detail, cancel, countdown, modify, bill and saved image,
 * logistics, and two reload or restore paths. Each test signs in first; most make a fresh order
 * through Flow.newOrder, open a screen for its pdId, and poll with until until the data arrives.
 * Screens started by a tap are caught with next or follow, so the test holds the live activity.
 * Results are checked both on screen and in the backend's orders through Flow.
 */
package com.welritor.club.group_buy.view;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.contrast;
import static com.welritor.club.AppRunner.controller;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.launch;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.next;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.tapRow;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.AppRunner.visibleTexts;
import static com.welritor.club.AppRunner.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.MyCouponActivity;
import com.welritor.club.ui.fragment.CouponListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.FileDirectory;

/** The group buy, from its tab to an order's bill, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @After
    public void closeScreens() {
        // JUnit runs this after every test, so the screens each test opens are dealt with before
        // the next one begins.
        closeAll();
    }

    @Before
    public void signedIn() {
        // Every test here acts for the signed-in user.
        signIn();
    }

    @Test
    public void theTabShowsTheGroupBuyProducts() throws Exception {
        // The main screen is started on the group-buy tab through buildIntent's index 3, with -1
        // and false as the other arguments.
        MainActivity main = open(MainActivity.class,
                MainActivity.buildIntent(RuntimeEnvironment.getApplication(), 3, -1, false));
        until("menu", () -> {
            // The fragment manager may hold several fragments; the poll succeeds as soon as any
            // GroupBuyMenuFragment has products.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof GroupBuyMenuFragment && !((GroupBuyMenuFragment) f).products.isEmpty()) return true;
            }
            return false;
        });
        GroupBuyMenuFragment menu = null;
        // Keeps the last GroupBuyMenuFragment found; the poll above guarantees that one exists, so
        // menu is not null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupBuyMenuFragment) menu = (GroupBuyMenuFragment) f;
        }
        // The tab must show every product in the backend's groupBuyProducts array.
        assertEquals(BackendServer.running.backend.data.getAsJsonArray("groupBuyProducts").size(), menu.products.size());
        // the list stands in the card over the header's picture and takes most of the screen
        layout(main);
        View list = menu.getView().findViewById(R.id.rv_common_list);
        // The list's grandparent must be cv_refresh_layout, and its height must exceed 1920 / 2,
        // that is, 960 px.
        assertTrue(((View) list.getParent().getParent()).getId() == R.id.cv_refresh_layout && list.getHeight() > 1920 / 2);
        // the hint's first words read on white, and the list's background lets its card show through
        Spanned hint = (Spanned) ((TextView) menu.headerView.findViewById(R.id.tv_first_pin_hint)).getText();
        // The colour of the span that covers the hint's first character.
        int words = hint.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor();
        // The contrast ratio against white must be above 2.5, and the background's alpha below
        // 0xFF, so the background is not fully opaque.
        assertTrue(ColorUtils.calculateContrast(words, Color.WHITE) > 2.5 && Color.alpha(((ColorDrawable) list.getBackground()).getColor()) < 0xFF);
    }

    /** From the app's start: the tab's perks title shows whole, and its empty form reads no placeholders and submits from its foot. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fromTheStartTheEmptyFormSubmitsFromItsFoot() throws Exception {
        // The first launch's tv_start is clicked; the cast of the second launch holds only if that
        // click has moved the app on to MainActivity.
        launch().findViewById(R.id.tv_start).performClick();
        MainActivity main = (MainActivity) launch();
        tap(main.mIvTabThree);
        // fragments[2] is the third tab, the one mIvTabThree selects.
        GroupBuyMenuFragment menu = (GroupBuyMenuFragment) main.fragments[2];
        View perks = menu.headerView.findViewById(R.id.tv_section_title);
        until("perks", () -> drawn(main.getWindow().getDecorView()) && perks.isShown());
        // The title must lie wholly inside its parent: its top at or below 0 and its bottom within
        // the parent's height.
        assertTrue(perks.getTop() >= 0 && perks.getBottom() <= ((View) perks.getParent()).getHeight());

        // next taps the create card in the menu header and returns the GroupBuyCreateOrderActivity
        // that tap starts.
        GroupBuyCreateOrderActivity create = next(main, GroupBuyCreateOrderActivity.class,
                host -> tap(menu.headerView.findViewById(R.id.cl_create_group)));
        layout(create);
        View bar = create.findViewById(R.id.cl_confirm);
        // The bar's bottom equals its parent's height, so the bar sits at the screen's foot.
        assertTrue(shows(create, "Submit") && bar.getBottom() == ((View) bar.getParent()).getHeight());
        // No visible text may contain "name" or start with "Warehouse".
        assertTrue(visibleTexts(create).stream().noneMatch(text -> text.contains("name") || text.startsWith("Warehouse")));
        tap(bar);
        // With nothing filled in, submitting only shows group_buy_create_order_toast.
        toast(create.getString(R.string.group_buy_create_order_toast));
    }

    @Test
    public void anOrderIsMadeFromASiteAndAProductFoundBySearch() throws Exception {
        GroupBuyCreateOrderActivity create = open(GroupBuyCreateOrderActivity.class,
                host -> GroupBuyCreateOrderActivity.start(host, "1.56.test"));
        // no site yet: the code's message
        create.findViewById(R.id.cl_confirm).performClick();
        // Without a site chosen, confirming stops at this toast.
        assertEquals(create.getString(R.string.group_buy_create_order_toast), ShadowToast.getTextOfLatestToast());

        GroupBuySelectSiteActivity sites = next(create, GroupBuySelectSiteActivity.class,
                host -> create.headerView.findViewById(R.id.cl_site).performClick());
        // Two sites come back; row 0 is selected, and tv_title_right confirms the choice.
        until("sites", () -> sites.sites.size() == 2);
        tapRow(sites.mRvCommonList, 0, R.id.cl_select_site);
        sites.findViewById(R.id.tv_title_right).performClick();
        // The choice reaches the create screen as storeId "11", the same store the coupon test
        // below gets for site 1.
        until("site chosen", () -> "11".equals(create.storeId));

        GroupBuySearchActivity search = next(create, GroupBuySearchActivity.class,
                host -> create.headerView.findViewById(R.id.cl_search).performClick());
        // Three hot words appear; tapping the first opens a shop with two products.
        until("hot words", () -> search.hotWordsFlowLayout.getChildCount() == 3);
        GroupBuySelectShopActivity shop = next(search, GroupBuySelectShopActivity.class,
                host -> search.hotWordsFlowLayout.getChildAt(0).performClick());
        until("products", () -> shop.mRvCommonList.getAdapter().getItemCount() == 2);
        // Buying row 0 adds one item to the create screen's cart, so the total reads one pair at
        // $89.00.
        tapRow(shop.mRvCommonList, 0, R.id.tv_buy);
        until("cart", () -> create.productList.size() == 1);
        assertEquals("$89.00", create.tvTotal.getText().toString());

        create.findViewById(R.id.cl_confirm).performClick();
        // The success screen's productId is the new order's pdId, and the backend's first product
        // for that order must be store product 101.
        GroupBuySuccessActivity success = follow(create, GroupBuySuccessActivity.class);
        String pdId = success.productId;
        assertEquals(101, Flow.products(pdId).get(0).getAsJsonObject().get("storeProductId").getAsInt());

        GroupBuyMyOrderDetailActivity detail = next(success, GroupBuyMyOrderDetailActivity.class,
                host -> success.findViewById(R.id.tv_loop_order_detail).performClick());
        until("detail", () -> detail.orderDetail != null);
        // The detail loads the order again and names its site.
        assertEquals("Northwind Outlet", detail.orderDetail.getSiteName());
    }

    @Test
    public void aGroupBuyCouponOpensTheOrderWithItsSitesSymbol() throws Exception {
        // the user's second coupon is a group-buy one (purpose 8): its use opens the order for its site
        MyCouponActivity mine = open(MyCouponActivity.class, host -> MyCouponActivity.start(host, "1.56.test"));
        // Tab 0 holds the usable coupons; the poll waits until both are there.
        CouponListFragment usable = (CouponListFragment) mine.tabFragments.get(0);
        until("coupons", () -> usable.coupons != null && usable.coupons.size() == 2);
        assertEquals(8, usable.coupons.get(1).getPurpose());
        GroupBuyCreateOrderActivity create = next(mine, GroupBuyCreateOrderActivity.class,
                host -> tapRow(usable.mRvCommonList, 1, R.id.tv_use));
        // site 1's store, and its price typed in its symbol
        assertEquals("11", create.storeId);
        // Typing "5" yields "$5", because the field adds site 1's symbol.
        create.etPrice.setText("5");
        assertEquals("$5", create.etPrice.getText().toString());
    }

    @Test
    public void theShopSortsByPriceAndKeepsOneWarehouse() throws Exception {
        GroupBuySelectShopActivity shop = open(GroupBuySelectShopActivity.class,
                host -> GroupBuySelectShopActivity.launch(host, "", "11", "w1", new ArrayList<>(), "1.56.test"));
        // The shop's list is private and is read through the products helper below; three products
        // come back before any sort.
        until("products", () -> products(shop).size() == 3);
        shop.findViewById(R.id.cl_sort_price).performClick();
        // The sort answers asynchronously, so the poll waits until the cheapest product, at 12.50,
        // comes first.
        until("cheapest first", () -> products(shop).size() == 3 && "12.50".equals(products(shop).get(0).getPrice()));
        // the second cheapest, the rain jacket, ships from another warehouse than the cart's
        assertEquals("w2", products(shop).get(1).getWarehouseId());
        // Row 1 ships from w2 while the shop was opened for w1, so buying it is refused with this
        // toast.
        tapRow(shop.mRvCommonList, 1, R.id.tv_buy);
        assertEquals(shop.getString(R.string.all_products_should_fly_in_a_same_warehouse), ShadowToast.getTextOfLatestToast());
        // the row's button reads on its background
        layout(shop);
        // The first row's buy button must have a contrast above 3 against its background.
        assertTrue(contrast(shop.mRvCommonList.getChildAt(0).findViewById(R.id.tv_buy)) > 3);
        // the sort row and search tip stand above the list
        assertTrue(shop.findViewById(R.id.viewLine2).getTop() < shop.mSwipeContainer.getTop());
    }

    /**
     * Reads the private products list by its name; the cast is unchecked because Field.get returns
     * Object, and a renamed field surfaces as IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    private static List<GroupBuyProductBean> products(GroupBuySelectShopActivity shop) {
        try {
            Field f = GroupBuySelectShopActivity.class.getDeclaredField("products");
            f.setAccessible(true);
            return (List<GroupBuyProductBean>) f.get(shop);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void myOrdersListTheOrderAndItsDetailCancelsIt() throws Exception {
        String pdId = Flow.newOrder();
        GroupBuyMyOrderListActivity list = open(GroupBuyMyOrderListActivity.class,
                host -> GroupBuyMyOrderListActivity.start(host, "1.56.test"));
        until("orders", () -> !list.orders.isEmpty());
        // The order just made must be in row 0.
        assertEquals(pdId, list.orders.get(0).getPdId());

        GroupBuyMyOrderDetailActivity detail = open(GroupBuyMyOrderDetailActivity.class,
                host -> GroupBuyMyOrderDetailActivity.launch(host, pdId, "1.56.test"));
        until("detail", () -> detail.orderDetail != null);
        // 80 matches the "80" that Flow.newOrder passes as its last argument.
        assertEquals(80, detail.orderDetail.getAmountReminderValue());
        // the status reads on its band, and the actions stand in one row
        layout(detail);
        // tv_btn_1 and tv_btn_4 share the same top, so the buttons sit in one row.
        assertTrue(contrast(detail.statusText) > 3 && detail.tv_btn_1.getTop() == detail.tv_btn_4.getTop());
        // tv_btn_2 opens a dialog, and the request goes out only after its confirm is tapped.
        detail.tv_btn_2.performClick();
        tapDialog(detail, R.id.tv_dialog_confirm);
        // State 6 must appear in the screen's bean and then in the backend's record of the order.
        until("cancelled", () -> detail.orderDetail.getState() == 6);
        assertEquals(6, Flow.order(pdId).get("state").getAsInt());
    }

    @Test
    public void aNewOrdersDetailCountsDownADay() throws Exception {
        String pdId = Flow.newOrder();
        GroupBuyMyOrderDetailActivity detail = open(GroupBuyMyOrderDetailActivity.class,
                host -> GroupBuyMyOrderDetailActivity.launch(host, pdId, "1.56.test"));
        // A new order counts down from a day, so once the first tick has passed the text reads
        // 23:59: followed by the seconds.
        until("countdown", () -> detail.countdownText.getText().toString().startsWith("23:59:"));
        // the member's panel shows, with no remark the code leaves unfilled
        assertTrue(detail.memberOperateLayout.getVisibility() == View.VISIBLE && detail.remarkText.getText().length() == 0);
    }

    @Test
    public void anOrdersProductsAreChanged() throws Exception {
        String pdId = Flow.newOrder();
        GroupBuyModifyOrderActivity modify = open(GroupBuyModifyOrderActivity.class,
                host -> GroupBuyModifyOrderActivity.launch(host, pdId, "1.56.test"));
        until("order", () -> !modify.selectedProducts.isEmpty());
        modify.selectedProducts.get(0).setProductCount(3);
        // The count is set directly on the bean, and onCartChanged then recomputes the screen from
        // it before the confirm.
        modify.onCartChanged();
        // the confirm bar reads its word at the screen's foot
        layout(modify);
        View bar = modify.findViewById(R.id.cl_confirm);
        assertTrue(shows(modify, "Confirm") && bar.getBottom() == ((View) bar.getParent()).getHeight());
        tap(bar);
        follow(modify, GroupBuySuccessActivity.class);
        // The backend's first product for this order must now carry a count of 3.
        assertEquals(3, Flow.products(pdId).get(0).getAsJsonObject().get("productCount").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theBillSumsTheProductsAndIsSavedAsAnImage() throws Exception {
        String pdId = Flow.newOrder();
        GroupBuyBillActivity bill = open(GroupBuyBillActivity.class,
                host -> GroupBuyBillActivity.start(host, pdId, "1.56.test"));
        until("bill", () -> bill.bill != null);
        // endsWith allows a label before the amount; one pair gives $89.00.
        assertTrue(bill.totalAmountView.getText().toString().endsWith("$89.00"));
        // the member's card reads its name, products and amounts, with no layout placeholders, in a phone's screen
        layout(bill);
        View card = find(bill.mRvCommonList, v -> v.getId() == R.id.cv);
        assertTrue(shows(bill, "Mia") && shows(bill, "Shipping") && !shows(bill, "Sellername") && !shows(bill, "Member type"));
        // At 640dp tall and xxhdpi's 3x density the screen is 1920 px, so the card must take less
        // than half of it.
        assertTrue(card.getHeight() < 1920 / 2);
        View bar = bill.findViewById(R.id.cl_confirm);
        assertTrue(shows(bill, "Share") && bar.getBottom() == ((View) bar.getParent()).getHeight());

        // The file is removed first, so a non-zero length afterwards shows that the share screen
        // wrote it.
        File image = new File(FileDirectory.getDirectory(RuntimeEnvironment.getApplication(), "image"), "pin_dan.jpg");
        image.delete();
        GroupBuyShareBillImgActivity share = next(bill, GroupBuyShareBillImgActivity.class,
                host -> tap(bar));
        // The share screen finishes itself once the image is saved.
        until("image", () -> share.isFinishing());
        assertTrue(image.length() > 0);
        // the picture holds the member's card, not the row layout's placeholders
        assertTrue(shows(share, "Mia") && !shows(share, "Nick name") && !shows(share, "Shipping value"));
    }

    @Test
    public void theLogisticsShowTheReceiver() throws Exception {
        String pdId = Flow.newOrder();
        GroupBuyLogisticsActivity logistics = open(GroupBuyLogisticsActivity.class,
                host -> GroupBuyLogisticsActivity.launch(host, "1.56.test", pdId));
        // The backend's record for user 1; its nickname must end the name line.
        JsonObject me = user(1);
        TextView[] name = new TextView[1];
        // name is a one-slot array so the lambda can assign to it; findViewById returns null until
        // the row exists.
        until("logistics", () -> (name[0] = logistics.findViewById(R.id.tv_user_name)) != null
                && name[0].getText().toString().endsWith(me.get("nickname").getAsString()));
    }

    /** A product bought from the shop while changing an order counts in the footer's total at once. */
    @Test
    public void aProductAddedFromTheShopCountsInTheChangedOrdersTotal() throws Exception {
        String pdId = Flow.newOrder();
        GroupBuyModifyOrderActivity modify = open(GroupBuyModifyOrderActivity.class,
                host -> GroupBuyModifyOrderActivity.launch(host, pdId, "1.56.test"));
        until("order", () -> !modify.selectedProducts.isEmpty());
        // Before anything is added, the total is one pair at 89.00.
        assertEquals("$89.00", modify.tvTotalPrice.getText().toString());
        GroupBuySearchActivity search = next(modify, GroupBuySearchActivity.class,
                host -> modify.findViewById(R.id.tv_add_product).performClick());
        until("hot words", () -> search.hotWordsFlowLayout.getChildCount() == 3);
        GroupBuySelectShopActivity shop = next(search, GroupBuySelectShopActivity.class,
                host -> search.hotWordsFlowLayout.getChildAt(0).performClick());
        until("products", () -> shop.mRvCommonList.getAdapter().getItemCount() == 2);
        // the order's own pair of shoes, once more
        tapRow(shop.mRvCommonList, 0, R.id.tv_buy);
        // Buying the same product raises its count to 2 instead of adding a row, so the total
        // becomes 2 × 89.00 = $178.00.
        until("cart", () -> modify.selectedProducts.get(0).getProductCount() == 2);
        assertEquals("$178.00", modify.tvTotalPrice.getText().toString());
    }

    /** The reminder amount keeps its currency symbol when the detail reloads on coming back to it. */
    @Test
    public void theReminderAmountKeepsItsSymbolWhenTheDetailReloads() throws Exception {
        String pdId = Flow.newOrder();
        GroupBuyMyOrderDetailActivity detail = open(GroupBuyMyOrderDetailActivity.class,
                host -> GroupBuyMyOrderDetailActivity.launch(host, pdId, "1.56.test"));
        until("detail", () -> detail.orderDetail != null);
        // The amount shows with its site's symbol, "$80".
        assertEquals("$80", detail.amountInput.getText().toString());
        // The first bean is kept so the poll can tell when a new one has replaced it.
        Object first = detail.orderDetail;
        // Takes the detail off screen and back through the lifecycle; coming back is what reloads
        // it.
        controller(detail).pause().stop().restart().start().resume();
        until("reloaded", () -> detail.orderDetail != first);
        assertEquals("$80", detail.amountInput.getText().toString());
    }

    /** The bill's picture page, brought back by the system after the app's process ended, closes instead of crashing. */
    @Test
    public void theBillPicturePageBroughtBackWithoutItsBillCloses() throws Exception {
        // billBean is static and can keep a value from an earlier test, so it is cleared here to
        // start without a bill.
        GroupBuyShareBillImgActivity.billBean = null;
        GroupBuyShareBillImgActivity share = open(GroupBuyShareBillImgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupBuyShareBillImgActivity.class));
        // Checked right after open, with no polling, so the screen must finish while it is being
        // created.
        assertTrue(share.isFinishing());
    }
}
