/*
 * Signs a member in through AccountTestSupport against the test backend, then drives the account
 * pages, checking both the screens and the backend's stored user after each step. Closing an
 * account runs the notice, SMS code and reason pages in turn, while a balance left on the account
 * leads to the failure page instead. Changes to the nickname, gender, birthday and WeChat binding
 * are each read back from the backend record. The last two tests make the backend refuse the
 * current login and follow where the app then sends the user.
 */
package com.welritor.club.account;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.drawn;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.launch;
import static com.welritor.club.AppRunner.layout;
import static com.welritor.club.AppRunner.shows;
import static com.welritor.club.AppRunner.follow;
import static com.welritor.club.AppRunner.host;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.type;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.account.AccountTestSupport.code;
import static com.welritor.club.account.AccountTestSupport.field;
import static com.welritor.club.account.AccountTestSupport.loadProfile;
import static com.welritor.club.account.AccountTestSupport.signIn;
import static com.welritor.club.account.AccountTestSupport.signInNew;
import static com.welritor.club.account.AccountTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welritor.club.AppRunner;
import com.welritor.club.R;
import com.welritor.club.bean.UserBean;
import com.welritor.club.ui.activity.AccountBindActivity;
import com.welritor.club.ui.activity.AccountSecurityActivity;
import com.welritor.club.ui.activity.EditUserNameActivity;
import com.welritor.club.ui.activity.LogoutAccountCommitActivity;
import com.welritor.club.ui.activity.LogoutAccountFailActivity;
import com.welritor.club.ui.activity.LogoutAccountPreActivity;
import com.welritor.club.ui.activity.LogoutAccountSmsActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.MyInfoActivity;
import com.welritor.club.ui.activity.OfflineDialogActivity;
import com.welritor.club.ui.activity.PreLoginActivity;
import com.welritor.club.util.rx.RxSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountApi;
import unnamed.EventMessage;
import unnamed.UserManager;

/**
 * The signed-in member's pages: closing the account, name and info, third-party accounts, and
 * what happens when the login is no longer valid.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    /**
     * The backend is set up before each test, since every helper here reads users, codes and
     * tokens from it.
     */
    @Before
    public void start() throws Exception {
        backend();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void closesTheAccountInFourSteps() throws Exception {
        String phone = signInNew();
        // from the app's start, which keeps the stand-in's close-account switch, a new user's mine tab reads no balance
        launch().findViewById(R.id.tv_start).performClick();
        // Because the guide's start ran once, this second launch opens the main tabs directly.
        MainActivity main = (MainActivity) launch();
        tap(main.mIvTabFive);
        until("balance", () -> drawn(main.getWindow().getDecorView()) && shows(main, "¥0.00"));
        AccountSecurityActivity security = loadProfile();
        assertEquals(android.view.View.VISIBLE, security.mRlLogoutAccount.getVisibility());
        // labels and rows are parallel arrays: the text at each index must be found under the row
        // with the id at the same index, so both arrays must keep the same length and order.
        String[] labels = {"Phone number", "Terms of Service", "Privacy Policy", "Close account"};
        int[] rows = {R.id.rl_bind_phone, R.id.rl_service_clause, R.id.rl_privacy_clause, R.id.rl_logout_account};
        for (int i = 0; i < rows.length; i++) {
            String label = labels[i];
            assertNotNull(label, find(security.findViewById(rows[i]), v -> v instanceof TextView && label.contentEquals(((TextView) v).getText())));
        }
        tap(security, R.id.rl_logout_account);
        LogoutAccountPreActivity notice = follow(security, LogoutAccountPreActivity.class);
        // visibleTexts gathers the page's shown strings, and the new account's zero balance must
        // be among them.
        assertTrue(AppRunner.visibleTexts(notice).stream().anyMatch(text -> text.contains("0.00")));
        // The notice is agreed to before apply, in the order a user goes through it.
        tap(notice, R.id.tv_agree_notice);
        tap(notice, R.id.tv_apply);
        LogoutAccountSmsActivity sms = follow(notice, LogoutAccountSmsActivity.class);
        tap(sms, R.id.tv_get_code);
        // code() waits until the backend has recorded a code for this phone, so the get-code tap
        // must come first.
        type(sms, R.id.edt_code, code(phone));
        tap(sms, R.id.btn_finish);
        LogoutAccountCommitActivity commit = follow(sms, LogoutAccountCommitActivity.class);
        assertFalse("commit waits for a reason", commit.findViewById(R.id.tv_commit).isEnabled());
        // Setting the adapter's position and calling submitAdvice directly chooses a reason
        // without tapping the list or the disabled button.
        commit.reasonAdapter.selectedPosition = 0;
        commit.submitAdvice();

        until("not signed out", () -> !UserManager.isLogin());
        assertNull("the account is still held", user(phone));
        // getNextStartedActivity takes the next intent the commit page started, and that intent
        // must open the main tabs.
        assertEquals(MainActivity.class.getName(), shadowOf(commit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountWithBalanceLeftCannotBeClosed() throws Exception {
        // This phone and password belong to an account the backend already holds, one with money
        // left on it.
        signIn("13800000001", "club1234");
        LogoutAccountPreActivity notice = open(LogoutAccountPreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogoutAccountPreActivity.class));
        tap(notice, R.id.tv_apply);
        LogoutAccountFailActivity fail = follow(notice, LogoutAccountFailActivity.class);
        // The failure page gives the balance text from the app's resources as the reason for the
        // refusal.
        assertEquals(fail.getString(R.string.desc_balance_not_expired),
                ((TextView) fail.findViewById(R.id.tv_fail_result_desc)).getText().toString());
        assertTrue(UserManager.isLogin());
    }

    /**
     * The fixed 360x640 dp xxhdpi screen gives every run the same sizes, so the positions below
     * can be compared.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCloseAccountNoticeReadsTopToBottom() {
        LogoutAccountPreActivity notice = open(LogoutAccountPreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogoutAccountPreActivity.class));
        // Layout runs before any position is read, since a view that was never laid out reports
        // zero for its edges.
        layout(notice);
        TextView[] order = {notice.mTvDesc, notice.mTvTitle1, notice.mTvContent1, notice.mTvTitle2, notice.mTvContent2,
                notice.mTvTitle3, notice.mTvContent3, notice.mTvTitle4, notice.mTvContent4, notice.mTvAgreeNotice, notice.mTvApply};
        int[] above = new int[2], below = new int[2];
        // Each text is compared with the one before it. It must have a width, and its top must be
        // at or below the previous top plus that view's height: a title at y 100 that is 40 px
        // high needs the next text at y 140 or lower.
        for (int i = 1; i < order.length; i++) {
            order[i - 1].getLocationInWindow(above);
            order[i].getLocationInWindow(below);
            assertTrue(order[i].getText() + " stands below the text before it", order[i].getWidth() > 0 && below[1] >= above[1] + order[i - 1].getHeight());
        }
    }

    @Test
    public void editsTheNickname() throws Exception {
        String phone = signInNew();
        EditUserNameActivity edit = open(EditUserNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditUserNameActivity.class));
        // An empty name must bring up the empty-name hint as the latest toast right after the tap.
        type(edit, R.id.edt_user_name, "");
        tap(edit, R.id.tv_title_right);
        assertEquals(edit.getString(R.string.hint_nickname_empty), ShadowToast.getTextOfLatestToast());

        type(edit, R.id.edt_user_name, "Neo");
        tap(edit, R.id.tv_title_right);
        // The page finishing marks the save as done, so the backend and UserManager are read only
        // after the wait.
        until("name not saved", edit::isFinishing);
        assertEquals("Neo", field(user(phone), "nickname"));
        assertEquals("Neo", UserManager.getNickname());
    }

    @Test
    public void myInfoShowsTheProfileAndSavesGenderAndBirthday() throws Exception {
        String phone = signInNew();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class);
        MyInfoActivity info = open(MyInfoActivity.class, intent);
        TextView name = info.findViewById(R.id.tv_username);
        // The page must show the nickname the backend record holds for the new account.
        until("name not shown", () -> field(user(phone), "nickname").equals(name.getText().toString()));

        tap(info, R.id.rl_sex);
        // The sheet's second child is the option that the checks below expect to show as male and
        // to be stored as gender "1".
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) sheet.getContentView()).getChildAt(1).performClick();
        TextView gender = info.findViewById(R.id.tv_sex);
        until("gender not shown", () -> info.getString(R.string.str_male).equals(gender.getText().toString()));
        assertEquals("1", field(user(phone), "gender"));

        tap(info, R.id.rl_birthday);
        // The popup's second child is the date picker; DatePicker months count from zero, so 1995,
        // 4, 1 sets 1 May 1995.
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((DatePicker) picker.getChildAt(1)).updateDate(1995, 4, 1);
        picker.findViewById(R.id.tv_save).performClick();
        TextView birthday = info.findViewById(R.id.tv_birthday);
        until("birthday not shown", () -> !birthday.getText().toString().isEmpty());
        assertTrue(field(user(phone), "birthday") != null);
        // A second tap after the birthday is saved brings up the cannot-change toast.
        tap(info, R.id.rl_birthday);
        assertEquals(info.getString(R.string.str_cannot_change_birthday), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindsAndUnbindsAWeChatAccount() throws Exception {
        String phone = signInNew();
        AccountBindActivity bind = open(AccountBindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountBindActivity.class));
        // accounts stays null until the bindings load, so the empty WeChat name is read only after
        // that.
        until("accounts not loaded", () -> bind.accounts != null);
        TextView wechat = bind.findViewById(R.id.tv_wechat_name);
        assertEquals("", wechat.getText().toString());

        // Posting the auth-success event with a code plays WeChat's answer to the page.
        unnamed.EventBus.post(new EventMessage("KEY_ACTION_AUTH_SUCCESS", "wx-bind-code"));
        until("WeChat not bound", () -> !wechat.getText().toString().isEmpty());
        JsonObject bound = user(phone).getAsJsonObject("bindings").getAsJsonObject("weixin");
        assertTrue(bound != null);

        // Tapping the row while an account is bound unbinds it, and the backend record must then
        // lose its weixin entry.
        tap(bind, R.id.rl_wechat);
        until("WeChat not unbound", () -> wechat.getText().toString().isEmpty());
        assertFalse(user(phone).getAsJsonObject("bindings").has("weixin"));
    }

    @Test
    public void aLoginReplacedOnAnotherDeviceShowsTheOfflineDialogWhichSignsOut() throws Exception {
        String phone = signInNew();
        // The backend signs the same user in a second time, while the app keeps the token from its
        // own earlier sign-in.
        backend().backend.signIn(user(phone));
        Activity page = host();
        // The anonymous subscriber overrides nothing, so whatever follows the refused request
        // comes from RxSubscriber's own handling, tied to page.
        AccountApi.getInstance().getUser(new RxSubscriber<UserBean>(page) {
        });
        OfflineDialogActivity dialog = follow(page, OfflineDialogActivity.class);
        assertEquals("Your account has signed in on another device. Sign in again to go on.", dialog.mTvUiTitle.getText().toString());
        assertEquals("I know", dialog.mTvKnow.getText().toString());
        tap(dialog, R.id.id_tv_know);
        assertFalse(UserManager.isLogin());
        // The dialog's button signs the user out and opens the main tabs, which is read from the
        // dialog's queue of started intents.
        assertEquals(MainActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginTheServerNoLongerKnowsIsClearedAndTheLoginPageOpens() throws Exception {
        signInNew();
        // Dropping the token from the backend's token store makes the next request carry a login
        // the server does not know.
        backend().backend.tokens.remove(UserManager.getToken());
        Activity page = host();
        AccountApi.getInstance().getUser(new RxSubscriber<UserBean>(page) {
        });
        until("login not cleared", () -> !UserManager.isLogin());
        java.util.Set<String> opened = new java.util.HashSet<>();
        // Each getNextStartedActivity call removes one queued intent, so the loop ends once the
        // page's queue is empty.
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) opened.add(next.getComponent().getClassName());
        // A set compares the opened pages regardless of order or repeats: they must be exactly the
        // main tabs and the pre-login page.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(MainActivity.class.getName(), PreLoginActivity.class.getName())), opened);
    }
}
