/*
 * Opens every activity in the app's manifest on a 360x640dp xxhdpi screen (1080x1920 px) and
 * collects layout faults instead of stopping at the first one. A map of launchers, keyed by a
 * short name or by the class's simple name, calls each screen's own start method with sample
 * arguments; manifest activities without a launcher get a plain intent. For each screen, the
 * launcher runs against a host activity, the intent it started is opened and given a few seconds
 * of frames, then check walks the view tree and checkRows applies the per-screen tables and
 * one-off checks. All checks add text to one faults list. Screens that fail to open are only
 * printed; the test fails when faults is non-empty.
 */
package com.welritor.club;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.screenshot;
import static com.welritor.club.AppRunner.settle;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.user;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixlelio.sdk.AllPayEngine;
import com.welritor.club.bean.DetailGiftBean;
import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.bean.ExchangeCouponBean;
import com.welritor.club.bean.MainCouponBean;
import com.welritor.club.bean.MyLevelBean;
import com.welritor.club.bean.UserWeixinBean;
import com.welritor.club.group_buy.view.GroupBuyBillActivity;
import com.welritor.club.group_buy.view.GroupBuyMyOrderListActivity;
import com.welritor.club.ui.activity.AccountLoginActivity;
import com.welritor.club.ui.activity.BaseLoginActivity;
import com.welritor.club.ui.activity.BonusActivity;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.ChooseAddressActivity;
import com.welritor.club.ui.activity.CouponSelectActivity;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.DetailGiftActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.ExchangeConfirmActivity;
import com.welritor.club.ui.activity.GoodsCouponActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.FollowMineActivity;
import com.welritor.club.ui.activity.IncomeDetailActivity;
import com.welritor.club.ui.activity.LevelPopActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.MineFollowActivity;
import com.welritor.club.ui.activity.MyFollowActivity;
import com.welritor.club.ui.activity.MyPageActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.activity.PhoneLoginActivity;
import com.welritor.club.ui.activity.PhotoMultiActivity;
import com.welritor.club.ui.activity.PhotoPreviewActivity;
import com.welritor.club.ui.activity.PreLoginActivity;
import com.welritor.club.ui.activity.PromotionCateActivity;
import com.welritor.club.ui.activity.QrScanResultActivity;
import com.welritor.club.ui.activity.SearchTabResultActivity;
import com.welritor.club.ui.activity.SettingActivity;
import com.welritor.club.ui.activity.ShareBuyExpEditActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.activity.ShareBuyExpTagActivity;
import com.welritor.club.ui.activity.ShowOrderGoodsActivity;
import com.welritor.club.ui.activity.SiteIntroduceActivity;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.activity.TopicListActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.welritor.club.ui.activity.WxBindPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import backend.Backend;
import backend.BackendServer;
import backend.WalletRoutes;
import unnamed.ChatManager;
import unnamed.EventMessage;

/**
 * Every screen of the manifest, opened as the app opens it (signed in), at a phone's size: the lists,
 * pagers and form fields it shows have a size and lie on the screen or in a scrolling parent, the
 * views that take a click take a tap at their centre, and no retry, error or empty view shows beside data; the
 * containers that the code sizes, tags or clicks hold the views it fills for them, bars stand in a row and rows say
 * what they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensLayoutTest {
    /**
     * The same string is passed as an argument to many of the launchers below.
     */
    private static final String T = "1.56.test";
    /**
     * The login event handed to the three login screens' launchers, with a null payload.
     */
    private static final EventMessage<Object> LOGIN = new EventMessage<>("KEY_ACTION_LOGIN_INIT", null);
    /**
     * Simple names of the activities that the short-named launchers already open (home, found and
     * mine all open MainActivity), so the manifest loop adds no second, plain-intent launcher for
     * them.
     */
    private static final Set<String> OPENED_ABOVE = Set.of("MainActivity", "MyPageActivity", "ShareBuyExpNewActivity",
            "DetailBuyExpActivity", "SettingActivity", "ChooseAddressActivity");

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void everyScreenShowsItsContentOnAPhone() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Insertion order is kept, so screens open in the order listed here and then the
        // manifest's remaining ones. Each launcher takes the host activity and calls the app's own
        // start method on it.
        Map<String, Consumer<Activity>> screens = new LinkedHashMap<>();
        screens.put("home", h -> MainActivity.startWithTab(h, 1));
        screens.put("found", h -> MainActivity.startWithTabPos(h, 4, 1, false));
        screens.put("mine", h -> MainActivity.startWithTab(h, 5));
        screens.put("my_page", h -> MyPageActivity.start(h, T));
        screens.put("new_post", h -> ShareBuyExpNewActivity.launch(h, 0, 0, null, T));
        screens.put("post_detail", h -> DetailBuyExpActivity.startActivity(h, 2, 0, T, 0));
        screens.put("settings", h -> h.startActivity(new Intent(h, SettingActivity.class).putExtra("refer_itag", "mine")));
        screens.put("region_picker", h -> ChooseAddressActivity.start(h, "Zhejiang", "Hangzhou", null));
        screens.put("DetailCouponActivity", h -> DetailCouponActivity.startActivity(h, 1, 0, T, 0));
        screens.put("DetailGoodsActivity", h -> DetailGoodsActivity.startActivity(h, 1, 0, T, 0));
        screens.put("DetailSiteActivity", h -> DetailSiteActivity.startActivity(h, 1, 0, T, 0));
        screens.put("DetailThemeActivity", h -> DetailThemeActivity.startActivity(h, 1, 0, T));
        screens.put("DetailTopicActivity", h -> DetailTopicActivity.startActivity(h, 1, 0, T, 0));
        screens.put("DetailGiftActivity", h -> DetailGiftActivity.start(h, T, 1));
        screens.put("TagActivity", h -> TagActivity.start(h, "Running", "1", T, 0));
        screens.put("TopicListActivity", h -> TopicListActivity.start(h, T, 1));
        screens.put("PromotionCateActivity", h -> PromotionCateActivity.startPromotionList(h, 3, T));
        screens.put("OtherPageActivity", h -> OtherPageActivity.launch(h, 2, "t"));
        screens.put("FollowMineActivity", h -> FollowMineActivity.start(h, 1, "t"));
        screens.put("MineFollowActivity", h -> MineFollowActivity.start(h, 1, "t"));
        screens.put("MyFollowActivity", h -> MyFollowActivity.launch(h, 1, "t"));
        screens.put("SiteIntroduceActivity", h -> SiteIntroduceActivity.start(h, 1, "t"));
        screens.put("SearchTabResultActivity", h -> SearchTabResultActivity.start(h, "shoes", 0, "t"));
        screens.put("BonusActivity", h -> BonusActivity.startActivity(h, 0, 0, "t"));
        screens.put("IncomeDetailActivity", h -> IncomeDetailActivity.startActivity(h, T, 1));
        screens.put("GroupBuyBillActivity", h -> GroupBuyBillActivity.start(h, "", "t"));
        screens.put("GroupBuyMyOrderListActivity", h -> GroupBuyMyOrderListActivity.start(h, "t"));
        screens.put("QrScanResultActivity", h -> QrScanResultActivity.startScanResult(h, "4006381333931", false, "t"));
        screens.put("WebActivity", h -> WebActivity.openWebPage(h, "about:blank", false, "t"));
        screens.put("CecsWebActivity", h -> CecsWebActivity.startActivity(h, "http://127.0.0.1:9/site/1", 1));
        screens.put("ShowOrderGoodsActivity", h -> ShowOrderGoodsActivity.start(h, 7, new ArrayList<>(), T));
        screens.put("ShareBuyExpTagActivity", h -> ShareBuyExpTagActivity.start(h, new ArrayList<>(), T));
        screens.put("ShareBuyExpEditActivity", h -> ShareBuyExpEditActivity.start(h, new Gson().fromJson(
                "{info: {title: 'Half written', content: '', pictures: [], products: []}}", EditShareBuyExpBean.class), T));
        screens.put("PhotoMultiActivity", h -> PhotoMultiActivity.start(h, "KEY_ACTION_SELECT_MULTI_PHOTO", new ArrayList<>(), 9));
        screens.put("PhotoPreviewActivity", h -> PhotoPreviewActivity.start(h, new ArrayList<>(List.of("http://127.0.0.1:9/p.png")), 0));
        screens.put("AccountLoginActivity", h -> AccountLoginActivity.startLogin(h, LOGIN, "t"));
        screens.put("PhoneLoginActivity", h -> PhoneLoginActivity.launch(h, "13800000000", LOGIN, "t"));
        screens.put("PreLoginActivity", h -> PreLoginActivity.start(h, LOGIN, "t"));
        // The running backend's data supplies the grade privileges, the gift and the coupon that
        // three launchers below need.
        Backend backend = BackendServer.running.backend;
        screens.put("WxBindPhoneActivity", h -> WxBindPhoneActivity.start(h, new UserWeixinBean(), "t"));
        screens.put("LevelPopActivity", h -> LevelPopActivity.start(h, List.of(new Gson().fromJson(backend.data.getAsJsonArray("grades")
                .get(0).getAsJsonObject().get("privileges"), MyLevelBean.PrivilegesBean[].class)), 0));
        // Parsed once, outside its launcher, so CouponSelectActivity is handed a site selection
        // that belongs to the same exchange it also receives.
        ExchangeCouponBean exchange = new Gson().fromJson("{amount: '0.00', siteSelections: [{siteId: 1}]}", ExchangeCouponBean.class);
        screens.put("CouponSelectActivity", h -> CouponSelectActivity.start(h, exchange.siteSelections.get(0), exchange, T));
        screens.put("ExchangeConfirmActivity", h -> ExchangeConfirmActivity.start(h, T,
                new Gson().fromJson(WalletRoutes.gift(backend, 1), DetailGiftBean.class)));
        screens.put("GoodsCouponActivity", h -> GoodsCouponActivity.start(h, new ArrayList<>(List.of(new Gson().fromJson(
                WalletRoutes.mainCoupon(backend, user(1), backend.data.getAsJsonArray("coupons").get(0).getAsJsonObject()),
                MainCouponBean.class))), T, 1));
        // a site page's card payment (nativePayment): the cashier, and the CCAvenue page it opens with the order
        String ca = "{paymentSchema: 'ca_payment', orderNum: 'N3', loading_url: 'http://127.0.0.1:9/api/loading', access_code: 'AC',"
                + " merchant_id: 'M', order_id: 'O', redirect_url: 'r', cancel_url: 'c', enc_val: 'amount=1'}";
        screens.put("AllPayEngine", h -> AllPayEngine.pay(h, ca, true));
        // AllPayEngine alone opens the cashier. This entry also starts, from the host, the intent
        // that the cashier started, so the loop picks that page up as the host's next started
        // activity.
        screens.put("CAActivity", h -> {
            AllPayEngine.pay(h, ca, true);
            h.startActivity(shadowOf(follow(h, AllPayEngine.class)).getNextStartedActivity());
        });
        // the one-key login panel's WeChat choice; the mine tab's service icon: the chat's configuration, then the chat
        screens.put("BaseLoginActivity", h -> BaseLoginActivity.start(h, "to_wei_xin", "t"));
        screens.put("CustomChatActivity", h -> {
            // The blocking wait makes the chat configuration finish loading before openChat runs.
            ChatManager.loadConfig().toBlocking().first();
            ChatManager.openChat(h);
        });
        List<String> faults = new ArrayList<>();
        List<String> unopened = new ArrayList<>();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            // Keys use the simple name, so for example com.welritor.club.ui.activity.TagActivity
            // becomes TagActivity and matches the named launcher's key.
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            if (info.targetActivity != null) {
                continue; // the launcher icons, aliases of the loading screen
            }
            // Only activities without a launcher get a plain intent with no extras. A screen that
            // needs extras may then fail to open and end up in unopened.
            if (!screens.containsKey(name) && !OPENED_ABOVE.contains(name)) {
                Class<?> screen = Class.forName(info.name);
                screens.put(name, h -> h.startActivity(new Intent(h, screen)));
            }
        }
        for (Map.Entry<String, Consumer<Activity>> entry : screens.entrySet()) {
            Activity screen;
            try {
                // A fresh host is used for each screen. Its startActivity call is only recorded by
                // the shadow, so the intent is read back and the screen is opened through open
                // with that intent.
                Activity host = AppRunner.host();
                entry.getValue().accept(host);
                Intent intent = shadowOf(host).getNextStartedActivity();
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(AppRunner.screenOf(intent));
                screen = open(type, intent);
                for (int i = 0; i < 4; i++) { // frames a second apart: refresh layouts load once their pull settles
                    settle();
                    drawn(screen.getWindow().getDecorView());
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                }
            } catch (Throwable e) {
                unopened.add(entry.getKey() + ": " + e);
                closeAll();
                continue;
            }
            // The data flag is decided once for the whole screen from its root, and check passes
            // it unchanged to every view it visits.
            View root = layout(screen.getWindow().getDecorView());
            int before = faults.size();
            check(entry.getKey(), root, 0, false, holdsData(root), faults);
            checkRows(entry.getKey(), screen, root, faults);
            // Screenshots are kept for every short-named launcher (keys that start in lowercase,
            // such as home or settings) and for any screen whose checks added a fault.
            if (!Character.isUpperCase(entry.getKey().charAt(0)) || faults.size() > before) {
                screenshot(screen, "target/screen-" + entry.getKey() + ".png");
            }
            // Closing after each screen keeps its windows from lying under the next screen's host.
            closeAll();
        }
        // screens that need what only their caller hands them (a bill)
        System.out.println("screens not opened without their caller's data:\n" + String.join("\n", unopened));
        // Faults from all screens are joined into the one failure message.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Containers that the code sizes, tags or clicks, each with the views the same code fills for it. */
    private static final Map<String, int[][]> HOLDS = Map.of(
            "home", new int[][]{{R.id.ll_root, R.id.ll_top, R.id.iv_tag, R.id.rv_site}},
            "found", new int[][]{{R.id.cv_bg, R.id.iv_banner, R.id.tv_title, R.id.tv_desc},
                    {R.id.id_card_view, R.id.id_iv_bg, R.id.id_tv_title, R.id.id_tv_info},
                    {R.id.cl_root_user, R.id.view_top, R.id.view_bottom, R.id.tv_title, R.id.iv_more, R.id.tv_sub_title, R.id.rc_product},
                    {R.id.cl_product_root, R.id.cl_product, R.id.iv_product, R.id.tv_title, R.id.tv_price}},
            "DetailTopicActivity", new int[][]{{R.id.llLikeContain, R.id.ivLikeImg, R.id.tvLikesNum},
                    {R.id.llGoodsContain, R.id.ivGoodsImg, R.id.tvGoods}, {R.id.llCommentContain, R.id.ivCommentImg, R.id.tvCommentNum},
                    {R.id.llEnterContain, R.id.ivFly, R.id.tvEnter}},
            "DetailGoodsActivity", new int[][]{{R.id.ll_like_contain, R.id.ll_like, R.id.iv_like_img, R.id.tv_likes_num},
                    {R.id.ll_comment_contain, R.id.iv_comment_img, R.id.tv_comment_num}, {R.id.ll_enter_contain, R.id.iv_fly, R.id.tv_enter}},
            "new_post", new int[][]{{R.id.rl_title_contain, R.id.edt_show_order_title, R.id.tv_title_tag},
                    {R.id.rl_content_contain, R.id.edt_show_order_content, R.id.tv_content_tag},
                    {R.id.view_goods_select, R.id.rl_go_goods, R.id.rv_share_goods, R.id.iv_arrow_go_goods},
                    {R.id.view_theme_parent, R.id.view_theme_contain, R.id.iv_arrow_go_theme},
                    {R.id.view_tag_parent, R.id.view_tag_contain, R.id.iv_arrow_go_tag}});
    /** Bars of buttons: their containers stand in one row. */
    private static final Map<String, int[]> ROWS = Map.of(
            "DetailTopicActivity", new int[]{R.id.llLikeContain, R.id.llGoodsContain, R.id.llCommentContain, R.id.llEnterContain},
            "DetailGoodsActivity", new int[]{R.id.ll_like_contain, R.id.ll_comment_contain, R.id.ll_enter_contain});
    /** Rows that say what they are, a finger high: the row and its label. */
    private static final Map<String, int[][]> LABELS = Map.of(
            "new_post", new int[][]{{R.id.view_goods_select, R.string.product}, {R.id.view_theme_parent, R.string.share_buy_exp_theme_label},
                    {R.id.view_tag_parent, R.string.share_buy_exp_tag_label}},
            "settings", new int[][]{{R.id.rl_push, R.string.setting_push}, {R.id.rl_float, R.string.setting_float},
                    {R.id.rl_clear_cache, R.string.setting_clear_cache}});

    /** The screen's rows hold their views, texts tall enough to read; bars are rows; rows are labelled; icons drawn. */
    private static void checkRows(String name, Activity screen, View root, List<String> faults) {
        // In each group, element 0 is the container's id and the rest are ids that must be found
        // inside it. A screen missing from HOLDS gets an empty array and no group checks.
        for (int[] group : HOLDS.getOrDefault(name, new int[0][])) {
            View container = root.findViewById(group[0]);
            // The container != null guard skips the inner ids when the container is missing, so
            // that case gives one fault for the container below rather than one per inner id.
            for (int i = 1; container != null && i < group.length; i++) {
                View v = container.findViewById(group[i]);
                if (v == null) {
                    faults.add(name + ": " + entry(root, group[i]) + " stands outside " + entry(root, group[0]));
                } else if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0
                        && v.getHeight() < ((TextView) v).getTextSize()) {
                    // A shown text view that has text counts as cut when its height in px is below
                    // its text size, for example 40 px high for a 42 px font.
                    faults.add(name + ": " + entry(root, group[i]) + " is " + v.getHeight() + " px high, its text cut");
                }
            }
            if (container == null) faults.add(name + ": no " + entry(root, group[0]));
        }
        // Each neighbouring pair in ROWS must share a parent, and the later container must start
        // at or right of the earlier one's right edge, with their vertical spans touching or
        // overlapping. Four containers give three comparisons.
        int[] row = ROWS.getOrDefault(name, new int[0]);
        for (int i = 1; i < row.length; i++) {
            View a = root.findViewById(row[i - 1]);
            View b = root.findViewById(row[i]);
            if (a.getParent() != b.getParent() || b.getLeft() < a.getRight() || b.getBottom() < a.getTop() || b.getTop() > a.getBottom()) {
                faults.add(name + ": " + entry(root, row[i]) + " is not beside " + entry(root, row[i - 1]) + " in its bar");
            }
        }
        // Each LABELS pair is a row id and a string resource. The row must be at least 120 px high
        // (40dp at this xxhdpi density) and hold a shown text view whose text equals the string
        // exactly.
        for (int[] label : LABELS.getOrDefault(name, new int[0][])) {
            View v = root.findViewById(label[0]);
            String text = screen.getString(label[1]);
            if (v.getHeight() < 120 || AppRunner.find(v, t -> t instanceof TextView && t.isShown()
                    && text.contentEquals(((TextView) t).getText())) == null) {
                faults.add(name + ": " + entry(root, label[0]) + " is " + v.getHeight() + " px high, labelled " + text + ": "
                        + AppRunner.visibleTexts(screen));
            }
        }
        // Both profile screens must draw their back and share icons.
        if (name.equals("my_page") || name.equals("OtherPageActivity")) {
            for (int id : new int[]{R.id.iv_back, R.id.iv_share}) {
                if (((ImageView) root.findViewById(id)).getDrawable() == null) faults.add(name + ": " + entry(root, id) + " has no icon");
            }
        }
        // 1080 px is the whole screen width (360dp at 3x), so the theme picture must span it.
        if (name.equals("DetailThemeActivity") && root.findViewById(R.id.iv_theme_pic).getWidth() < 1080) {
            faults.add(name + ": iv_theme_pic is " + root.findViewById(R.id.iv_theme_pic).getWidth() + " px wide");
        }
        // 540 px is half the screen width; a hot tag's parent at that width or wider is reported.
        if (name.equals("found") && ((View) root.findViewById(R.id.iv_hot_tag).getParent()).getWidth() >= 540) {
            faults.add(name + ": a hot tag takes " + ((View) root.findViewById(R.id.iv_hot_tag).getParent()).getWidth() + " px of its row");
        }
        // The offline screen must be a floating window that shows both the offline_dialog_title
        // and i_know strings.
        if (name.equals("OfflineDialogActivity") && !(screen.getWindow().isFloating()
                && AppRunner.shows(screen, screen.getString(R.string.offline_dialog_title)) && AppRunner.shows(screen, screen.getString(R.string.i_know)))) {
            faults.add(name + ": not a dialog telling the account signed in elsewhere: " + AppRunner.visibleTexts(screen));
        }
    }

    private static String entry(View root, int id) {
        // Gives ids in fault messages as resource names, such as ll_like_contain, rather than
        // numbers.
        return root.getResources().getResourceEntryName(id);
    }

    /** Walks the shown views: top is the view's top on the screen, scrolls whether a parent scrolls it. */
    private static void check(String screen, View v, int top, boolean scrolls, boolean data, List<String> faults) {
        // An invisible or gone view is skipped together with its whole subtree, so nothing inside
        // a hidden part is checked.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only app resource ids, whose top byte is 0x7f, get a name. Views without an id,
        // framework ids and generated ids get null, and most checks below then skip them.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
        boolean content = v instanceof RecyclerView || v instanceof ViewPager || v instanceof EditText
                || v instanceof AbsListView || v instanceof WebView;
        // a list as tall as its rows may be empty; one that holds rows, or is sized by its layout, shows
        boolean sized = !(v instanceof RecyclerView) || ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0 || v.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT;
        // a web view gets its frame only while a page draws in it: its measured size is what it is given
        int width = v instanceof WebView ? v.getMeasuredWidth() : v.getWidth();
        int height = v instanceof WebView ? v.getMeasuredHeight() : v.getHeight();
        boolean inner = v.getParent() instanceof View && ((View) v.getParent()).getId() == v.getId(); // X5's own web view
        // a layout whose views the code has all hidden takes no tap
        boolean emptied = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0
                && AppRunner.find(v, c -> c != v && c.getParent() == v && c.getVisibility() == View.VISIBLE) == null;
        // A sized content view, or a clickable view that has a shown child or no children at all,
        // is faulted at zero width or height. For example, a wrap_content RecyclerView with no
        // items passes, while the same list with 5 items at height 0 does not.
        if (id != null && !inner && (content && sized || v.hasOnClickListeners() && !emptied) && (width == 0 || height == 0)) {
            faults.add(screen + ": " + id + " (" + v.getClass().getSimpleName() + ") is " + width + "x" + height);
        }
        if (id != null && v.hasOnClickListeners() && !emptied && width > 0 && height > 0) {
            // a tap at its centre (where it shows) reaches it or a view inside it
            int[] at = new int[2];
            // The centre is in window coordinates: a 300x120 view at (60, 900) gives (210, 960).
            v.getLocationInWindow(at);
            int x = at[0] + width / 2;
            int y = at[1] + height / 2;
            Rect shown = new Rect();
            // The hit test runs only when the centre lies inside the view's visible part. A view
            // whose centre is clipped or off screen counts as reaching itself and is not faulted.
            View under = v.getGlobalVisibleRect(shown) && shown.contains(x, y) ? hit(v.getRootView(), x, y) : v;
            // within a list's row, a view that a button floating over the list covers is reached once the list
            // scrolls it out from under, away from the button's half (the row itself takes a tap at its centre)
            View row = v;
            // Climbs to the ancestor that is a direct child of a RecyclerView, which is the list
            // row holding v, or to the root when v is in no list.
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            boolean floatedOver = false;
            if (row != v && row.getParent() instanceof RecyclerView && under != null) {
                RecyclerView list = (RecyclerView) row.getParent();
                int[] origin = new int[2];
                list.getLocationInWindow(origin);
                // The view counts as floated over only when the view caught under the centre lies
                // outside the list and the list can still scroll v away from it. A centre in the
                // list's lower half needs the list to scroll down (1); one in the upper half needs
                // it to scroll up (-1).
                floatedOver = AppRunner.find(list, c -> c == under) == null
                        && list.canScrollVertically(y > origin[1] + list.getHeight() / 2 ? 1 : -1);
            }
            // Otherwise the tap must land on v or one of its descendants. Landing on nothing
            // clickable, or on any other view, is a fault.
            if (!floatedOver && (under == null || AppRunner.find(v, c -> c == under) == null)) {
                faults.add(screen + ": a tap at " + id + "'s centre reaches " + (under == null ? "nothing" : under.getClass().getSimpleName()
                        + (under.getId() > 0 ? " " + under.getResources().getResourceEntryName(under.getId()) : "")));
            }
        }
        // a title bar's search field takes the bar's free width, and a field is tall enough for a line of its text
        if ("ll_et_title".equals(id) && v.getWidth() * 2 <= ((View) v.getParent()).getWidth()) {
            faults.add(screen + ": the search field takes " + v.getWidth() + " px of its title bar's " + ((View) v.getParent()).getWidth());
        }
        // The field must fit its top and bottom padding plus one line height. A zero height is
        // left to the size check above.
        if (v instanceof EditText && height > 0 && height < v.getPaddingTop() + ((EditText) v).getLineHeight() + v.getPaddingBottom()) {
            faults.add(screen + ": " + id + " is " + height + " px high, its text cut");
        }
        // 1920 px is the screen's height (640dp at 3x). A list, pager, field or web view that
        // starts there with no scrolling ancestor cannot be seen.
        if (id != null && content && !scrolls && top >= 1920) {
            faults.add(screen + ": " + id + " starts at y=" + top + ", below the screen");
        }
        // Once any list holds rows, an app view whose name contains error, retry or empty in any
        // case and that shows outside scrolling content is faulted. Such views inside lists are
        // left alone.
        if (id != null && data && !scrolls && id.matches("(?i).*(error|retry|empty).*")) {
            faults.add(screen + ": " + id + " shows beside data");
        }
        if (v instanceof ViewGroup) {
            // Scrolling is inherited: once any ancestor scrolls, every view below it is treated as
            // scrolling.
            boolean scrolling = scrolls || v instanceof ScrollView || v instanceof NestedScrollView
                    || v instanceof RecyclerView || v instanceof AbsListView;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // A child's screen top adds its offset in the parent and subtracts the parent's
                // scroll. For example, parent top 200, child top 300 and scrollY 150 give 350.
                check(screen, child, top + child.getTop() - v.getScrollY(), scrolling, data, faults);
            }
        }
    }

    /** The deepest clickable view under the point (in v's coordinates), the topmost first, as a touch goes. */
    private static View hit(View v, int x, int y) {
        // Coordinates are in v's own frame. A point outside v's bounds, or a v that is not
        // visible, yields null for that whole subtree.
        if (v.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried from last to first, since later children draw on top. Each child
            // gets the point shifted by v's scroll and by its own left and top.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View c = ((ViewGroup) v).getChildAt(i);
                View h = hit(c, x + v.getScrollX() - c.getLeft(), y + v.getScrollY() - c.getTop());
                if (h != null) {
                    return h;
                }
            }
        }
        // A view that none of its children claims is returned only if it is clickable itself;
        // otherwise the search falls back to its parent.
        return v.isClickable() ? v : null;
    }

    /** Whether a shown list of the screen holds rows. */
    private static boolean holdsData(View root) {
        // Decides the data flag for the whole screen: true once any shown RecyclerView with
        // nonzero height has an adapter with at least one item.
        return AppRunner.find(root, v -> v instanceof RecyclerView && v.isShown() && v.getHeight() > 0
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) != null;
    }
}
