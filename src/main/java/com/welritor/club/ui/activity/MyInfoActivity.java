/*
 * Shows and edits the logged-in user's profile: avatar, nickname, gender and birthday. Entry goes
 * through launch, which stops at a login check. onCreate then binds the views, lays them out and
 * asks the presenter to load the profile, which showUserInfo renders. Gender and birthday choices
 * go to the presenter's updateUserInfo. A new avatar starts from the camera or the gallery under
 * the KEY_ACTION_CLIP_HEAD key, and the event carrying that key brings back an image path for
 * uploadAvatar. Main-thread events refresh the page after login or profile changes.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.UserBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.io.File;

import unnamed.ActivityNavigator;
import unnamed.UserInfoView;
import unnamed.EventMessage;
import unnamed.CameraIntentHelper;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.DateUtils;
import unnamed.UserManager;
import unnamed.FileDirectory;
import unnamed.ActionSheet;
import unnamed.StringUtils;
import unnamed.BirthdayPicker;
import unnamed.UserInfoPresenter;
import unnamed.LoadingHelper;

/**
 * 1.56.10662.4021.56422
 * 个人资料页
 */
@NBSInstrumented
public class MyInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView, View.OnClickListener {
    @BindView(R.id.rl_avatar)
    public RelativeLayout mRlAvatar;
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.iv_avatar_arrow)
    public ImageView mIvAvatarArrow;
    @BindView(R.id.rl_username)
    public RelativeLayout mRlUsername;
    @BindView(R.id.tv_username)
    public TextView mTvUsername;
    @BindView(R.id.iv_username_arrow)
    public ImageView mIvUserNameArrow;
    @BindView(R.id.rl_sex)
    public RelativeLayout mRlSex;
    @BindView(R.id.tv_sex)
    public TextView mTvSex;
    @BindView(R.id.rl_birthday)
    public LinearLayout mRlBirthday;
    @BindView(R.id.tv_birthday_info)
    public TextView mTvBirthdayInfo;
    @BindView(R.id.tv_birthday)
    public TextView mTvBirthday;

    /**
     * Shared by showLoading, showLoadingWithText and dismissLoading, so all three act on the same
     * loading view.
     */
    public LoadingHelper loadingHelper;
    /**
     * Target file of the last camera capture; set in openCamera and read back in onActivityResult
     * for request 10001.
     */
    public File photoFile;
    public String referTag;

    /**
     * Opens the page only when UserManager.checkLogin returns false. When it returns true, the
     * call stops here, and the KEY_ACTION_LOGIN_INIT event and intentTag have gone to checkLogin
     * instead. The tag travels on as the refer_itag extra.
     */
    public static void launch(Activity activity, String intentTag) {
        if (UserManager.checkLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), intentTag)) {
            return;
        }
        Intent intent = new Intent(activity, MyInfoActivity.class);
        intent.putExtra("refer_itag", intentTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterAnimation(activity);
    }

    @Override
    public UserInfoPresenter getPresenter() {
        return new UserInfoPresenter(this, this);
    }

    @Override
    public String getPageId() {
        return "1.56.10662.4021.56422";
    }

    /**
     * Order matters: initVariable binds the views and reads the extra before initViews sizes those
     * views, and loadUserInfo runs last so its result has bound views to fill.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyInfoActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        initVariable();
        initViews();
        mPresenter.loadUserInfo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        // Messages that are null or whose action StringUtils reports as empty are dropped before
        // the switch.
        if (null == message || StringUtils.isEmpty(message.getAction())) {
            return;
        }
        switch (message.getAction()) {
            case "KEY_ACTION_LOGIN_SUCCESS"://登录成功
            // Login success and a remote profile change both reload through the presenter; a local
            // change only re-renders UserManager's cached bean.
            case "KEY_ACTION_UPDATE_REMOTE_INFO":
                mPresenter.loadUserInfo();
                break;
            case "KEY_ACTION_CLIP_HEAD"://裁图成功
                // The event data must be the cropped image's path as a String, or this cast fails.
                String path = (String) message.getData();
                mPresenter.uploadAvatar(new File(path));
                break;
            case "KEY_ACTION_UPDATE_LOCAL_INFO"://本地资料更新
                showUserInfo(UserManager.getUserBean());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // 10001 is the request code openCamera passes to the capture. The file check skips
            // cropping when photoFile is unset or no photo was written.
            case 10001:
                if (photoFile != null && photoFile.exists()) {
                    ClipPictureActivity.start(this, photoFile.getAbsolutePath(), "KEY_ACTION_CLIP_HEAD");
                }
                break;
        }
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    public final void initVariable() {
        // Binding must come first, because the view fields stay null until ButterKnife fills them
        // and the next line dereferences them. Clicks on all four rows go to onClick.
        ButterKnife.bind(this);
        for (View view : new View[]{mRlAvatar, mRlUsername, mRlSex, mRlBirthday}) view.setOnClickListener(this);
        loadingHelper = new LoadingHelper(this);
        Intent intent = getIntent();
        referTag = intent.getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleBg(Color.WHITE);
        setTitleText(getString(R.string.str_my_info));
        // Passing this as the listener makes back-icon clicks arrive in onClick as iv_title_left,
        // which finishes the page.
        setTitleLeftIcon(R.mipmap.ic_back, this);
        showDivider(true);

        measure(mRlAvatar, 0, 172);
        measure(mIvAvatar, 120, 120);
        measure(mRlUsername, 0, 148);
        measure(mRlSex, 0, 148);
        measure(mRlBirthday, 0, 148);
        measure(mIvAvatarArrow, 21, 40);
        measure(mIvUserNameArrow, 21, 40);

        LayoutUtils.setPadding(mRlAvatar, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlUsername, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlSex, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlBirthday, 40, 0, 40, 0);
        LayoutUtils.setMargins(mRlUsername, 0, 40, 0, 0);
        LayoutUtils.setMargins(mIvAvatar, 0, 0, 32, 0);
        LayoutUtils.setMargins(mTvUsername, 32, 0, 32, 0);
        LayoutUtils.setMargins(mTvBirthdayInfo, 52, 0, 32, 0);
    }

    public final void showAvatarPicker() {
        final ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setItems(
                getString(R.string.str_take_photo),
                getString(R.string.str_from_phone),
                getString(R.string.cancel));
        // Positions follow setItems: 0 takes a photo and 1 picks from the gallery with the same
        // crop key. 2 (cancel) only dismisses the sheet.
        actionSheet.setOnItemClickListener(position -> {
            actionSheet.dismiss();
            switch (position) {
                case 0:
                    openCamera();
                    break;
                case 1:
                    PhotoSingleActivity.start(this, "KEY_ACTION_CLIP_HEAD");
                    break;
            }
        });
        actionSheet.show(mRlSex);
    }

    public final void openCamera() {
        // The name is the current time in milliseconds, e.g. 12345.jpg, so successive captures
        // normally get distinct files in the image directory.
        String name = System.currentTimeMillis() + ".jpg";
        String dir = FileDirectory.getDir(this, "image");
        // Kept in a field because the result arrives later in onActivityResult, which receives
        // only the request code.
        photoFile = new File(dir, name);
        CameraIntentHelper.startCapture(this, 10001, photoFile);
    }

    @Override
    public void showUserInfo(UserBean userBean) {
        // Nothing is rendered for a null bean or when no user is logged in, so the current texts
        // stay as they are.
        if (null == userBean || !UserManager.isLogin()) {
            return;
        }
        //设置头像
        String avatarTag = (String) mIvAvatar.getTag(R.id.iv_header);
        if (avatarTag == null || !StringUtils.isSame(avatarTag, userBean.getAvatar())) {
            ImageLoader3.display(userBean.getAvatar(), mIvAvatar, R.drawable.bg_default_avatar);
        }
        mIvAvatar.setTag(R.id.iv_header, userBean.getAvatar());
        //设置用户名
        mTvUsername.setText(userBean.getNickname());
        //设置性别
        if (1 == userBean.getGender()) {
            mTvSex.setText(R.string.str_male);
        } else if (2 == userBean.getGender()) {
            mTvSex.setText(R.string.str_female);
        }
        //出生日期
        long birthday = userBean.getBirthday();
        // A birthday of 0 is treated as unset: the hint shows and mTvBirthday keeps its text.
        // Otherwise the hint becomes INVISIBLE, which keeps its space, and the formatted date is
        // shown.
        if (0L == birthday) {
            mTvBirthdayInfo.setVisibility(View.VISIBLE);
        } else {
            mTvBirthdayInfo.setVisibility(View.INVISIBLE);
            mTvBirthday.setText(DateUtils.formatDate(birthday));
        }
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void showLoadingWithText() {
        showLoadingUpView(loadingHelper, getString(R.string.str_waiting));
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit from this method must call the instrumentation exit and click tracking, so
        // the birthday branch repeats both before its early return.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_avatar:
                showAvatarPicker();
                break;
            case R.id.rl_username:
                EditUserNameActivity.start(this, getPageId());
                break;
            case R.id.rl_sex:
                showSexPicker();
                break;
            case R.id.rl_birthday://出生日期
                CharSequence chars = mTvBirthday.getText();
                // A birthday that is already shown cannot be changed. Non-empty mTvBirthday text
                // only produces a toast, and the picker opens only while that text is empty.
                if (!StringUtils.isEmpty(chars.toString())) {//出生日期不允许修改
                    showToast(getString(R.string.str_cannot_change_birthday));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showBirthdayPicker();//选择出生日期
                break;
            case R.id.tv_save:
                // The tag must hold a long, or the cast throws. It is divided by 1000 before
                // sending, e.g. 1500000000000 becomes 1500000000. The gender slot gets 0,
                // mirroring the 0L date the sex picker sends.
                long date = (long) v.getTag();
                mPresenter.updateUserInfo(0, date / 1000L);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void showSexPicker() {
        final ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setItems(
                getString(R.string.str_female),
                getString(R.string.str_male),
                getString(R.string.cancel));
        // The list reads female, male, cancel. Position 0 therefore sends gender 2 and position 1
        // sends gender 1, the same codes showUserInfo reads; cancel only dismisses.
        actionSheet.setOnItemClickListener(position -> {
            actionSheet.dismiss();
            switch (position) {
                case 0:
                    mPresenter.updateUserInfo(2, 0L);
                    break;
                case 1:
                    mPresenter.updateUserInfo(1, 0L);
                    break;
            }
        });
        actionSheet.show(mRlSex);
    }

    public final void showBirthdayPicker() {
        BirthdayPicker customDatePicker = new BirthdayPicker(this);
        // The picker gets this activity as its listener. A tv_save click carrying a long tag is
        // what onClick turns into a birthday update.
        customDatePicker.setOnDateSetListener(this);
        customDatePicker.show(mRlSex);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after finish, pairing with the enter animation in launch; the back-icon
        // click also passes through here.
        ActivityNavigator.applyExitAnimation(this);
    }

    /**
     * These lifecycle overrides only wrap the base calls with tracing hooks before and after super
     * and add no page logic.
     */
    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(MyInfoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(MyInfoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyInfoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyInfoActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyInfoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
