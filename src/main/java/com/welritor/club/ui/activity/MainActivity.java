/*
 * Hosts the app's tab screen: each intent's KEY_TAB and KEY_TAB_POS extras pick a tab through
 * switchTab, and showTab hides the other fragments and shows or creates the chosen one. The
 * fragments array holds one slot per tab at index tab - 1 and is refilled by tag after recreation.
 * MainPresenter loads gifts, popups, unread counts and member info, then calls back through the
 * MainView methods to show dialogs, toasts or events. appPopBean links onAppPopLoaded to
 * showPopAdvertisement, and bus events switch tabs, reload popups or gifts, and refresh the task
 * dot.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dravirel.ui.base.BaseActivity;
import com.welritor.club.R;
import com.welritor.club.bean.AppPopBean;
import com.welritor.club.bean.NewerGiftBean;
import com.welritor.club.bean.PopAdvertBean;
import com.welritor.club.bean.ReceiveGiftBean;
import com.welritor.club.bean.VersionBean;
import com.welritor.club.group_buy.view.GroupBuyMenuFragment;
import com.welritor.club.service.FloatService;
import com.welritor.club.ui.fragment.FoundFragment;
import com.welritor.club.ui.fragment.MainFragment;
import com.welritor.club.ui.fragment.MineFragment;
import com.welritor.club.ui.fragment.SiteFragment;

import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.MainPresenter;
import unnamed.MainView;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * APP首页: the five bottom tabs (1 home, 2 sites, 3 group buy, 4 found, 5 mine), each a fragment
 * made on first use and kept while the others show. Other screens open it on a tab through the
 * static start methods; a running instance is brought back and switches tab.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, View.OnClickListener {

    /**
     * Intent extra for the tab number, 1 to 5; switchTab treats a missing or out-of-range value as
     * 1.
     */
    public static final String KEY_TAB = "KEY_TAB";
    /**
     * Intent extra for an inner page of the found tab; -1 means none.
     */
    public static final String KEY_TAB_POS = "KEY_TAB_POS";

    public ImageView mIvTabOne;
    public ImageView mIvTabTwo;
    public ImageView mIvTabThree;
    public ImageView mIvTabFour;
    public ImageView mIvTabFive;
    public View mTvFoot;
    public View mIvRed;
    public TextView mTvGetCoin;

    /**
     * Slot i holds tab i + 1's fragment and stays null until that tab is first shown.
     */
    public final Fragment[] fragments = new Fragment[5];
    public int currentTab;
    /**
     * Set by onAppPopLoaded and read by showPopAdvertisement, so the advert dialog needs a load to
     * have come in first.
     */
    public AppPopBean appPopBean;

    public static void startWithTab(Context context, int tab) {
        // -1 as pos asks for no inner page, so switchTab only changes the tab.
        context.startActivity(buildIntent(context, tab, -1, false));
    }

    public static void start(Activity activity, int tab) {
        startWithTab(activity, tab);
    }

    /**
     * With clearTask the app's other screens are closed first, as after a log out.
     */
    public static void start(Activity activity, int tab, boolean clearTask) {
        activity.startActivity(buildIntent(activity, tab, -1, clearTask));
    }

    public static void startWithTabTask(Activity activity, int tab, boolean clearTask) {
        start(activity, tab, clearTask);
    }

    /**
     * Opens a tab on one of its inner pages, e.g. tab 4 page 2 is the found tab's third page.
     */
    public static void startWithTabPos(Activity activity, int tab, int pos, boolean clearTask) {
        activity.startActivity(buildIntent(activity, tab, pos, clearTask));
    }

    /**
     * With clearTask the task is emptied and restarted with this screen alone. Otherwise screens
     * above a running instance are closed and that instance gets onNewIntent. A non-activity
     * context also needs NEW_TASK, so startWithTab(appContext, 3) sets CLEAR_TOP, SINGLE_TOP and
     * NEW_TASK.
     */
    public static Intent buildIntent(Context context, int tab, int pos, boolean clearTask) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_TAB, tab);
        intent.putExtra(KEY_TAB_POS, pos);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mIvTabOne.setOnClickListener(this);
        mIvTabTwo.setOnClickListener(this);
        mIvTabThree.setOnClickListener(this);
        mIvTabFour.setOnClickListener(this);
        mIvTabFive.setOnClickListener(this);
        mTvGetCoin.setVisibility(PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "key_pindan_get_coin_show")
                ? View.VISIBLE : View.GONE);
        // After recreation the fragment manager already holds the tabs under tags "1" to "5", the
        // tags showTab adds them with. Putting them back in the array lets showTab hide and show
        // them instead of adding a second copy.
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i + 1));
            }
        }
        switchTab(getIntent());
        // A guest sees the newcomer gift; a member's gift state comes with the extended info.
        if (!UserManager.isLogin()) {
            // Only a guest asks for the newcomer gift here.
            mPresenter.loadNewerGift();
        }
        mPresenter.loadSiteIntroduce();
        // The float window's service listens for the show and hide events from here on.
        startService(new Intent(this, FloatService.class));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent this instance last received.
        setIntent(intent);
        switchTab(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count reloads on every return to this screen, and extended info only while a
        // member is logged in.
        mPresenter.loadUnreadCount();
        if (UserManager.isLogin()) {
            mPresenter.loadExtendedInfo();
        }
    }

    public final void switchTab(Intent intent) {
        // Missing extras give tab 1 and pos -1; tab 0 or 7 also falls back to 1.
        int tab = intent.getIntExtra(KEY_TAB, 1);
        int pos = intent.getIntExtra(KEY_TAB_POS, -1);
        if (tab < 1 || tab > 5) {
            tab = 1;
        }
        // A found-tab request with a page either builds the fragment already on that page or moves
        // the existing pager, if its view has been created.
        if (tab == 4 && pos >= 0) {
            FoundFragment found = (FoundFragment) fragments[3];
            if (found == null) {
                fragments[3] = FoundFragment.newInstance(pos);
            } else if (found.mVpFound != null) {
                found.mVpFound.setCurrentItem(pos);
            }
        }
        showTab(tab);
    }

    /**
     * Any number other than 2 to 5 gives the home fragment; switchTab keeps tabs within 1 to 5.
     */
    public final Fragment createTab(int tab) {
        switch (tab) {
            case 2:
                return SiteFragment.newInstance();
            case 3:
                return GroupBuyMenuFragment.newInstance();
            case 4:
                return FoundFragment.newInstance(-1);
            case 5:
                return MineFragment.newInstance();
            default:
                return MainFragment.newInstance();
        }
    }

    /**
     * tab must be 1 to 5, since it indexes fragments at tab - 1. For example, showTab(3) from tab
     * 1 hides fragments[0], creates the group buy fragment and adds it under tag "3". A later
     * showTab(3) only shows it again.
     */
    public final void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && fragments[i].isAdded() && i != tab - 1) {
                transaction.hide(fragments[i]);
            }
        }
        Fragment fragment = fragments[tab - 1];
        if (fragment == null) {
            fragment = createTab(tab);
            fragments[tab - 1] = fragment;
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment, String.valueOf(tab));
        }
        // Allowing state loss lets a tab switch from onNewIntent or a bus event go through after
        // state is saved without throwing; that change may not survive a restore.
        transaction.commitAllowingStateLoss();
        // Only the chosen tab's icon ends up selected, since each of the five is set from its own
        // comparison.
        currentTab = tab;
        mIvTabOne.setSelected(tab == 1);
        mIvTabTwo.setSelected(tab == 2);
        mIvTabThree.setSelected(tab == 3);
        mIvTabFour.setSelected(tab == 4);
        mIvTabFive.setSelected(tab == 5);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvTabOne) {
            showTab(1);
        } else if (v == mIvTabTwo) {
            showTab(2);
        } else if (v == mIvTabThree) {
            // The coin tip points at the group buy tab until it is opened.
            mTvGetCoin.setVisibility(View.GONE);
            showTab(3);
        } else if (v == mIvTabFour) {
            showTab(4);
        } else if (v == mIvTabFive) {
            showTab(5);
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Events with no action are ignored, so the switch never sees a null string.
        if (event == null || event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "KEY_MAIN_TAB":
                showTab(1);
                break;
            case "KEY_MAIN_UPDATE_APP_POP":
                // Reloads the popup data with true, so the result is shown and not only stored.
                mPresenter.loadAppPopup(true);
                break;
            case "KEY_ACTION_USER_GIFT_CHANGE":
                mPresenter.loadReceiveGift();
                break;
            case "KEY_ACTION_UPDATE_TASK_RED":
                // The red dot on the mine tab stands for tasks or awards still open.
                mIvRed.setVisibility(UserManager.getExtendedBean().getUnfinishedTasks() > 0
                        || UserManager.getExtendedBean().getUnrewardedAward() > 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Text of the newcomer gift dialog, the gift's name in the app's main colour.
     */
    public SpannableString buildGiftText(NewerGiftBean entity) {
        String gift = getString(R.string.newer_gift);
        String text = getString(R.string.newer_gift_message, gift);
        SpannableString span = new SpannableString(text);
        // Only the first occurrence of the gift name is coloured. If the message lacks the name
        // entirely, it stays plain; with the name at index 10 and 4 long, characters 10 to 13 are
        // coloured.
        int start = text.indexOf(gift);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                    start, start + gift.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    @Override
    public void showUpdate(VersionBean bean) {
        // The dialog can't be dismissed by back or by an outside tap. Cancel goes on to the app
        // popup with show true, and confirm opens the update screen.
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_title)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog, which) -> mPresenter.loadAppPopup(true))
                .setPositiveButton(R.string.confirm, (dialog, which) -> UpdateActivity.start(this, bean))
                .show();
    }

    @Override
    public void showNewerGift(NewerGiftBean bean) {
        // MainFragment shows the dialog; it marks it seen, so it comes once.
        if (bean != null && PreferenceUtils.getInt("KEY_GLOBAL_FILE", "KEY_MAIN_DIALOG_POP_LOGIN_USER_GIFT") != 1) {
            // A null bean or a stored flag of 1 posts nothing.
            EventBus.post(new EventMessage("KEY_MAIN_DIALOG_POP_USER_GIFT", bean));
        }
    }

    @Override
    public void onReceiveGift(ReceiveGiftBean bean) {
        // A null result shows no toast.
        if (bean != null) {
            showToast(bean.getDesc());
        }
    }

    @Override
    public void showReceiveGiftError(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.confirm, null).show();
    }

    @Override
    public void showReceiveGiftToast(String message) {
        showToast(message);
    }

    @Override
    public void showReceiveGiftDialog(ReceiveGiftBean bean) {
        if (bean == null) {
            return;
        }
        // Only confirm claims the gift, through loadReceiveGift; cancel just closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.newer_gift).setMessage(bean.getDesc())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> mPresenter.loadReceiveGift())
                .show();
    }

    @Override
    public void showReceiveGiftDialogError(String title, String message) {
        showReceiveGiftError(title, message);
    }

    @Override
    public void showReceiveGiftDialogToast(String message) {
        showToast(message);
    }

    @Override
    public void onAppPopLoaded(AppPopBean bean, boolean show) {
        // The bean is kept even when show is false, so a later showPopAdvertisement can still use
        // it.
        appPopBean = bean;
        if (show) {
            mPresenter.showPopup(bean);
        }
    }

    @Override
    public void showPopAdvertisement() {
        final PopAdvertBean advert = appPopBean.getPopAdvertisement();
        // Seen once per advert: the next load with the same hash goes on to the gifts.
        PreferenceUtils.put("KEY_GLOBAL_FILE", "KEY_MAIN_DIALOG_POP_ADVERT_HASH", advert.getHashKey());
        // Adjusting view bounds keeps the picture's aspect ratio inside the dialog.
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        ImageLoader3.loadImage(advert.getPicture(), image);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(image).create();
        // A tap on the picture closes the dialog before opening the target, so it isn't left
        // behind the new screen.
        image.setOnClickListener(v -> {
            dialog.dismiss();
            openAdvert(advert.getLinkType(), advert.getLinkId());
        });
        dialog.show();
    }

    /**
     * Opens an advert's target by link type, as the boot image does; 0 or an unknown type opens
     * nothing.
     */
    public final void openAdvert(int linkType, String linkId) {
        // Type 1 passes linkId to the web page opener as it stands. For types 2 to 5 and 7, linkId
        // must be a decimal integer or parseInt throws NumberFormatException. Type 6 ignores
        // linkId.
        switch (linkType) {
            case 1:
                WebActivity.openWebPage(this, linkId, true, getPageId());
                break;
            case 2:
                DetailTopicActivity.startActivity(this, Integer.parseInt(linkId), 29, getPageId(), 0);
                break;
            case 3:
                DetailCouponActivity.startActivity(this, Integer.parseInt(linkId), 29, getPageId(), 0);
                break;
            case 4:
                DetailGoodsActivity.startActivity(this, Integer.parseInt(linkId), 29, getPageId(), 0);
                break;
            case 5:
                DetailSiteActivity.startActivity(this, Integer.parseInt(linkId), 29, getPageId(), 0);
                break;
            case 6:
                CouponCenterActivity.openWithReferTag(this, getPageId());
                break;
            case 7:
                DetailThemeActivity.startActivity(this, Integer.parseInt(linkId), 29, getPageId());
                break;
        }
    }

    @Override
    public void showNoviceGift(NewerGiftBean bean) {
        showNewerGift(bean);
    }

    @Override
    public void showBirthdayGift() {
        // The time it was last shown is stored in the user's config file before the gift dialog is
        // requested.
        PreferenceUtils.put("KEY_USER_CONFIG_FILE", "KEY_MAIN_DIALOG_POP_BIRTH_SHOW_PRE_TIME", System.currentTimeMillis());
        mPresenter.loadReceiveGiftDialog();
    }

    @Override
    public void showUpgradeGift() {
        // As with the birthday gift, the show time is stored before the gift dialog is requested.
        PreferenceUtils.put("KEY_USER_CONFIG_FILE", "KEY_MAIN_DIALOG_POP_UPGRADE_SHOW_PRE_TIME", System.currentTimeMillis());
        mPresenter.loadReceiveGiftDialog();
    }

    @Override
    public MainPresenter getPresenter() {
        return new MainPresenter(this, this);
    }

}
