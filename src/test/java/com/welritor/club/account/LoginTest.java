/*
 * Starts each test signed out against the test backend, then signs in through each route the app
 * offers. These are the pre-login page reached from a page that needs a login, password login, SMS
 * code login, WeChat's answer handed to WXEntryActivity, and one-key login with its panel. Checks
 * read UserManager for the signed-in state and the activities' started-intent queues for where
 * each page leads. authorizeInWeChat, at the end, supplies WeChat's successful answer for the
 * WeChat test.
 */
package com.welritor.club.account;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.host;
import static com.welritor.club.AppRunner.launch;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.type;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.account.AccountTestSupport.code;
import static com.welritor.club.account.AccountTestSupport.loginIntent;
import static com.welritor.club.account.AccountTestSupport.newPhone;
import static com.welritor.club.account.AccountTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welritor.club.R;
import com.welritor.club.bean.UserWeixinBean;
import com.welritor.club.ui.activity.AccountLoginActivity;
import com.welritor.club.ui.activity.BaseLoginActivity;
import com.welritor.club.ui.activity.PhoneLoginActivity;
import com.welritor.club.ui.activity.PreLoginActivity;
import com.welritor.club.ui.activity.SYLoginActivity;
import com.welritor.club.ui.activity.WxBindPhoneActivity;
import com.welritor.club.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.LoginPageHelper;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * Signing in: the pre-login page, password, SMS code, WeChat and one-key login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void signedOut() throws Exception {
        backend();
        // Clearing the stored user makes every test begin signed out, whatever an earlier test
        // left behind.
        UserManager.clearUser(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void pagesThatNeedALoginOpenThePreLoginPageWhichLeadsToPasswordLogin() throws Exception {
        Activity settings = host();
        // needLogin returns true while no one is signed in, and it starts the login route from the
        // given page.
        assertTrue(UserManager.needLogin(settings, new EventMessage("KEY_ACTION_LOGIN_INIT", null), "tag"));
        PreLoginActivity preLogin = follow(settings, PreLoginActivity.class);
        tap(preLogin, R.id.tv_account_login);
        follow(preLogin, AccountLoginActivity.class);
    }

    @Test
    public void aSignInRequestGoesThroughTheOneKeyCheckToThePreLoginPageWithoutANumber() throws Exception {
        // the one-key SDK had a number on an earlier run; the stand-in SDK has none on this one
        PreferenceUtils.put("KEY_GLOBAL_FILE", "key_get_sy_phone_time", 1L);
        Activity guide = launch();
        tap(guide, R.id.tv_start);
        // The guide's start leads on to the main tabs, and the login request is made from there.
        Activity main = follow(guide, 4);
        assertTrue(UserManager.needLogin(main, new EventMessage("KEY_ACTION_LOGIN_INIT", null), "tag"));
        follow(main, PreLoginActivity.class);
    }

    @Test
    public void passwordLoginSignsInAndClosesTheLoginPages() throws Exception {
        PreLoginActivity preLogin = open(PreLoginActivity.class, loginIntent(PreLoginActivity.class));
        // The pre-login page is opened first so the test can check that a successful login
        // finishes both pages.
        AccountLoginActivity login = open(AccountLoginActivity.class, loginIntent(AccountLoginActivity.class));
        type(login, R.id.edt_username, "13800000002");
        type(login, R.id.edt_password, "club5678");
        tap(login, R.id.btn_login);
        until("not signed in", UserManager::isLogin);
        // This phone and password belong to the backend's account with id "2".
        assertEquals("2", UserManager.getUserId());
        until("login pages still open", () -> login.isFinishing() && preLogin.isFinishing());
    }

    @Test
    public void passwordLoginChecksTheInputAndTellsAWrongPassword() throws Exception {
        AccountLoginActivity login = open(AccountLoginActivity.class, loginIntent(AccountLoginActivity.class));
        // Seven digits is too short for a phone, so the phone alert is the latest toast as soon as
        // the tap returns.
        type(login, R.id.edt_username, "1380000");
        type(login, R.id.edt_password, "club5678");
        tap(login, R.id.btn_login);
        assertEquals(login.getString(R.string.phone_alert), ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_username, "13800000002");
        // A four-letter password is refused by the password alert in the same way.
        type(login, R.id.edt_password, "club");
        tap(login, R.id.btn_login);
        assertEquals(login.getString(R.string.pwd_alert), ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_password, "wrong-password");
        tap(login, R.id.btn_login);
        // This toast follows the server's refusal, so it is checked through AppRunner.toast
        // instead of being read at once.
        toast(login.getString(R.string.login_password_error_toast));
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void passwordLoginOfAPhoneWithoutAnAccountOffersSmsLoginWithTheNumber() throws Exception {
        String phone = newPhone();
        AccountLoginActivity login = open(AccountLoginActivity.class, loginIntent(AccountLoginActivity.class));
        type(login, R.id.edt_username, phone);
        type(login, R.id.edt_password, "club5678");
        tap(login, R.id.btn_login);
        // The sign-up offer shows as a DialogFragment on the login page, and the test waits for it
        // before tapping its confirm button.
        until("sign-up offer", () -> login.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        tapDialog(login, R.id.tv_dialog_confirm);
        // The SMS login page is started with the typed phone under KEY_PHONE.
        assertEquals(phone, started(login, PhoneLoginActivity.class).getStringExtra("KEY_PHONE"));
    }

    @Test
    public void smsLoginRegistersANewPhoneWithTheCodeSentToIt() throws Exception {
        String phone = newPhone();
        PhoneLoginActivity login = open(PhoneLoginActivity.class, loginIntent(PhoneLoginActivity.class));
        type(login, R.id.edt_phone, phone);
        tap(login, R.id.tv_get_code);
        String code = code(phone);
        // Right after the code is sent, the get-code button is disabled for its countdown.
        assertFalse("the get-code button counts down", login.findViewById(R.id.tv_get_code).isEnabled());

        // This picks a code sure to differ from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(login, R.id.edt_code, "000000".equals(code) ? "111111" : "000000");
        tap(login, R.id.btn_login);
        toast(login.getString(2131755190));
        // A wrong code leaves the user signed out.
        assertFalse(UserManager.isLogin());

        type(login, R.id.edt_code, code);
        tap(login, R.id.btn_login);
        until("not signed in", UserManager::isLogin);
        // The signed-in id must match the account the backend made for the new phone.
        assertEquals(UserManager.getUserId(), AccountTestSupport.field(user(phone), "id"));
    }

    @Test
    public void weChatLoginOfANewWeChatUserBindsAPhoneAndTheNextOneSignsStraightIn() throws Exception {
        PreLoginActivity preLogin = open(PreLoginActivity.class, loginIntent(PreLoginActivity.class));
        authorizeInWeChat("wx-code-1");
        // peekNextStartedActivity leaves the intent queued, so follow below can still take the
        // binding page from it.
        until("phone binding not opened", () -> shadowOf(preLogin).peekNextStartedActivity() != null);
        Intent bind = shadowOf(preLogin).peekNextStartedActivity();
        UserWeixinBean weixinUser = (UserWeixinBean) bind.getSerializableExtra(UserWeixinBean.class.getName());
        // The binding page receives the WeChat user with type 0 and an openid.
        assertEquals(0, weixinUser.getType());
        assertNotNull(weixinUser.getOpenid());

        WxBindPhoneActivity wxBind = follow(preLogin, WxBindPhoneActivity.class);
        String phone = newPhone();
        type(wxBind, R.id.edt_phone, phone);
        tap(wxBind, R.id.tv_get_code);
        type(wxBind, R.id.edt_code, code(phone));
        tap(wxBind, R.id.btn_login);
        until("not signed in", UserManager::isLogin);
        assertTrue(wxBind.isFinishing());

        // Once signed out, the same WeChat code belongs to a user who is now bound, so the second
        // login signs in without starting any page.
        UserManager.clearUser(RuntimeEnvironment.getApplication());
        PreLoginActivity again = open(PreLoginActivity.class, loginIntent(PreLoginActivity.class));
        authorizeInWeChat("wx-code-1");
        until("second WeChat login did not sign in", UserManager::isLogin);
        assertEquals(AccountTestSupport.field(user(phone), "id"), UserManager.getUserId());
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void oneKeyLoginWithoutACarrierFallsBackToSmsLogin() throws Exception {
        Activity from = host();
        SYLoginActivity.start(from, "tag");
        SYLoginActivity oneKey = follow(from, SYLoginActivity.class);
        // Without a carrier the one-key page finishes, and the page it started must be SMS login.
        until("one-key login did not give up", oneKey::isFinishing);
        follow(oneKey, PhoneLoginActivity.class);
    }

    @Test
    public void oneKeyPanelsWeChatQqAndOtherPhoneStartTheirLogins() {
        Activity from = host();
        SYLoginActivity.start(from, "tag");
        SYLoginActivity oneKey = follow(from, SYLoginActivity.class); // it hands the panel its listener
        // The panel is inflated from the one-key dialog layout and set up by LoginPageHelper, so
        // its buttons can be clicked without showing a dialog.
        ConstraintLayout panel = (ConstraintLayout) LayoutInflater.from(oneKey).inflate(R.layout.common_login_dialog, null);
        LoginPageHelper.getInstance().setupHeaderViews(oneKey, panel);
        LoginPageHelper.getInstance().setupActionButtons(oneKey, panel);
        // Intents queued while opening the page are cleared, so each started() check below sees
        // only what its click started.
        shadowOf(oneKey).clearNextStartedActivities();
        panel.findViewById(R.id.img_wx_login).performClick();
        // WeChat and QQ both open BaseLoginActivity and are told apart by the LOGIN_TYPE extra.
        assertEquals("to_wei_xin", started(oneKey, BaseLoginActivity.class).getStringExtra("LOGIN_TYPE"));
        panel.findViewById(R.id.img_qq_login).performClick();
        assertEquals("to_qq", started(oneKey, BaseLoginActivity.class).getStringExtra("LOGIN_TYPE"));
        panel.findViewById(R.id.tv_other_phone_login).performClick();
        started(oneKey, PhoneLoginActivity.class);
    }

    /**
     * A fixed 360x640 dp xxhdpi screen gives the panel known sizes for the position checks.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void oneKeyPanelStandsAsItsHelperSizesIt() {
        Activity from = host();
        SYLoginActivity.start(from, "tag");
        SYLoginActivity oneKey = follow(from, SYLoginActivity.class);
        ConstraintLayout panel = (ConstraintLayout) LayoutInflater.from(oneKey).inflate(R.layout.common_login_dialog, null);
        LoginPageHelper.getInstance().setupHeaderViews(oneKey, panel);
        LoginPageHelper.getInstance().setupActionButtons(oneKey, panel);
        // layout() gives the detached panel real sizes, since unmeasured views report zero for
        // their edges.
        layout(panel);
        // the close icon at the top end, the logo at the top centre, the other-phone button above the icons' row
        View close = panel.findViewById(R.id.back_light);
        View logo = panel.findViewById(R.id.img_shanyan_logo);
        assertEquals(panel.getWidth() - LayoutUtils.scale(47), close.getRight());
        assertEquals(LayoutUtils.scale(76), logo.getTop());
        // Left plus right equals the width when the logo is centred: a 200 px logo in a 1080 px
        // panel spans 440 to 640, and 440 + 640 = 1080. The delta of 1 allows for an odd leftover
        // pixel.
        assertEquals(panel.getWidth(), logo.getLeft() + logo.getRight(), 1);
        assertTrue(panel.findViewById(R.id.tv_other_phone_login).getBottom() <= panel.findViewById(R.id.img_qq_login).getTop());
        for (int id : new int[]{R.id.back_light, R.id.img_shanyan_logo, R.id.img_qq_login}) {
            // Each icon must have a drawable set, not only a place in the layout.
            assertNotNull(((ImageView) panel.findViewById(id)).getDrawable());
        }
    }

    /** WeChat hands its answer to the app's WXEntryActivity. */
    private static void authorizeInWeChat(String code) {
        // WXEntryActivity is opened as WeChat would open it, and its onResp is then called
        // directly with the response.
        WXEntryActivity entry = open(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        // The entry page must finish once it has passed the answer on.
        assertTrue(entry.isFinishing());
    }
}
