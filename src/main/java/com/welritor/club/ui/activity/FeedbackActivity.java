/*
 * Shows a feedback form where the user picks a type from a four-column grid, types advice with a
 * live remaining-character count, enters a mail address prefilled from preferences and attaches
 * photos in a horizontal, draggable strip. The photos list is shared by reference with
 * ShareBuyExpPhotoAdapter. onClick (delete, add) and onEventMainThread (picker result) change that
 * list in place and then call refreshData. Tapping the title's right text gathers the type, the
 * trimmed text and every photo path and passes them to FeedbackPresenter.submit. start checks
 * login first and puts the refer_itag extra that initVariable copies into referTag.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.KF5Entity;
import com.welritor.club.bean.PhotoBean;
import com.welritor.club.ui.adapter.FeedbackAdapter;
import com.welritor.club.ui.adapter.ShareBuyExpPhotoAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ActionCallback;
import unnamed.ActionEvent;
import unnamed.EventMessage;
import unnamed.BaseView;
import unnamed.ChatManager;
import unnamed.DragCallback;
import unnamed.DragHelper;
import unnamed.FeedbackPresenter;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.Logger;
import unnamed.ObjectUtils;
import unnamed.PreferenceUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RxTransformers;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.TrackUtils;
import unnamed.UserManager;

/**
 * 意见反馈
 */
@NBSInstrumented
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements BaseView, View.OnClickListener {

    /**
     * The view fields below are filled by ButterKnife.bind in initVariable and stay null until
     * that call, so nothing may touch them earlier.
     */
    @BindView(R.id.tv_type)
    public TextView mTvType;
    @BindView(R.id.rv_type)
    public RecyclerView mRvType;
    @BindView(R.id.edt_advice)
    public EditText mEdtAdvice;
    @BindView(R.id.edt_mail)
    public EditText mEdtMail;
    @BindView(R.id.tv_desc)
    public TextView mTvDesc;
    @BindView(R.id.rv_photo)
    public RecyclerView mRvPhoto;
    @BindView(R.id.tv_input_number)
    public TextView mTvInputNumber;
    @BindView(R.id.tv_contact_service)
    public TextView mTvContactService;
    @BindView(R.id.tv_comment_service)
    public TextView mTvCommentService;

    /**
     * Refer tag taken from the launching Intent; it is passed to click tracking and returned by
     * getReferTag.
     */
    public String referTag;
    public LoadingHelper loadingHelper;
    public FeedbackAdapter typeAdapter;
    public ShareBuyExpPhotoAdapter photoAdapter;
    /**
     * Attachments in display order; entries with a url count as already uploaded, entries without
     * one as local picks that the photo picker may replace.
     */
    public List<PhotoBean> photos;

    /**
     * Launches the form only when UserManager.needLogin returns false; otherwise it returns
     * without starting anything, after handing needLogin an ActionEvent keyed
     * KEY_ACTION_LOGIN_INIT and the refer tag.
     */
    public static void start(Activity activity, String referTag) {
        if (UserManager.needLogin(activity, new ActionEvent("KEY_ACTION_LOGIN_INIT", null), referTag))
            return;

        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.overrideEnterAnim(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FeedbackActivity.class.getName());
        // setContentView must come before initVariable because ButterKnife.bind needs the inflated
        // layout, and initVariable before initViews because initViews uses the bound views and the
        // adapters created there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feedback);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);

        photos = new ArrayList<>();
        // The adapter shares the photos list by reference. Later edits to photos show up after
        // photoAdapter.refreshData().
        photoAdapter = new ShareBuyExpPhotoAdapter(this, photos, false, this);
        loadingHelper = new LoadingHelper(this);
        // Null when the activity was started without the refer_itag extra.
        referTag = getIntent().getStringExtra("refer_itag");
        // Type labels come from a string array resource; FeedbackAdapter keeps the choice that
        // submit later reads through getSelectedItem.
        typeAdapter = new FeedbackAdapter(this, getResources().getStringArray(R.array.array_share_feedback_type));
    }

    public final void initViews() {
        super.initTitle();
        showDivider(true);
        setTitleText(getString(R.string.setting_feedback));
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        setTitleRightText(getString(R.string.submit), this);

        // Underlines the whole contact-service label by wrapping its current text in one span from
        // 0 to its length.
        SpannableString spannable = new SpannableString(mTvContactService.getText());
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvContactService.setText(spannable);

        // Prefills the mail field with the address stored under KEY_USER_EMAIL in the user config
        // preferences.
        String email = PreferenceUtils.getString("KEY_USER_CONFIG_FILE", "KEY_USER_EMAIL");
        mEdtMail.setText(email);

        measure(mEdtAdvice, 1016, 520);
        measure(mEdtMail, 1016, 128);
        measure(mTvDesc, 1016, 0);
        LayoutUtils.setMargins(mTvType, 32, 80, 32, 0);
        LayoutUtils.setMargins(mRvType, 16, 24, 16, 0);
        LayoutUtils.setMargins(mEdtMail, 0, 32, 0, 0);
        LayoutUtils.setMargins(mTvDesc, 0, 80, 0, 0);
        LayoutUtils.setMargins(mRvPhoto, 16, 80, 16, 0);
        LayoutUtils.setMargins(mTvCommentService, 32, 100, 0, 140);

        LayoutUtils.setPadding(mEdtAdvice, 28, 28, 28, 28);
        LayoutUtils.setPadding(mTvInputNumber, 28, 28, 28, 28);
        LayoutUtils.setPadding(mEdtMail, 28, 0, 28, 0);
        LayoutUtils.setPadding(mTvContactService, 16, 0, 16, 0);
        LayoutUtils.setPadding(mRvPhoto, 16, 0, 16, 0);

        // Unlike the setMargins and setPadding calls above, setSpacing and SpaceItemDecoration
        // receive values already passed through LayoutUtils.scale.
        int marginCommonItem = LayoutUtils.scale(32);
        RecyclerViewUtils.setSpacing(mRvType, marginCommonItem, marginCommonItem, marginCommonItem, marginCommonItem);

        mRvType.setLayoutManager(new GridLayoutManager(this, 4));
        mRvType.setAdapter(typeAdapter);

        mRvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // isDragEnabled always returns true, so dragging on the photo strip is never switched off
        // here; the helper is attached before the adapter is set.
        DragHelper dragHelper = new DragHelper(new DragCallback() {
            @Override
            public boolean isDragEnabled() {
                return true;
            }
        });
        dragHelper.attach(mRvPhoto);
        mRvPhoto.setAdapter(photoAdapter);
        mTvContactService.setOnClickListener(this);
        mRvPhoto.addItemDecoration(new SpaceItemDecoration(LayoutUtils.scale(12), LayoutUtils.scale(24), LayoutUtils.scale(12), LayoutUtils.scale(36), 0));

        // Only onTextChanged does work; the other two callbacks are empty. Example: with 120
        // characters typed, the counter shows 500 - 120 = 380.
        mEdtAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // remaining characters out of 500
                mTvInputNumber.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public String getPageId() {
        return "1.56.10691.4084.56326";
    }

    @Override
    public FeedbackPresenter getPresenter() {
        // Builds a new presenter on every call, passing this activity as both arguments.
        return new FeedbackPresenter(this, this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void finish() {
        // The exit animation is applied after super.finish so it matches the enter animation set
        // in start.
        super.finish();
        ActivityNavigator.overrideExitAnim(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch except none breaks out to the exit and SensorsData calls at the end,
        // keeping the enter and exit instrumentation paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_delete:
                // The delete icon's tag holds the photo's index in photos. The int cast selects
                // List.remove(int index); passing the Integer itself would call remove(Object) and
                // remove nothing.
                Integer tag = (Integer) v.getTag();
                if (tag != null) {
                    photos.remove((int) tag);
                    photoAdapter.refreshData();
                }
                break;
            case R.id.tv_contact_service:
                TrackUtils.trackClick("1.56.10691.5831.67209", referTag);
                // The chat opens only after the config load succeeds; the loaded KF5Entity is not
                // used, and a failure is only logged.
                ChatManager.loadConfig().compose(RxTransformers.applySchedulers()).subscribe(new ActionCallback<KF5Entity>() {
                    @Override
                    public void call(KF5Entity data) {
                        ChatManager.openChat(FeedbackActivity.this);
                    }
                }, new ActionCallback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.log("contact service failed: " + throwable);
                    }
                });
                break;
            case R.id.img_add:
                // 添加图片
                // photos without a url are local picks that can be re-selected
                List<PhotoBean> resultPhoto = new ArrayList<>();
                for (PhotoBean photo : photos)
                    if (StringUtils.isEmpty(photo.getUrl()))
                        resultPhoto.add(photo);
                // Preselects the local photos and lets the picker return up to 9 minus the
                // uploaded ones. Example: 3 photos of which 1 is local give 9 - 3 + 1 = 7, so 7
                // picks plus the 2 uploaded make 9.
                PhotoMultiActivity.start(this, "KEY_ACTION_SELECT_MULTI_PHOTO", resultPhoto, 9 - photos.size() + resultPhoto.size());
                break;
            case R.id.tv_title_right:
                KeyboardUtils.hideKeyboard(this);
                // Advice and mail are trimmed before sending; type is whatever the type adapter
                // currently has selected.
                String advice = mEdtAdvice.getText().toString().trim();
                String mail = mEdtMail.getText().toString().trim();
                String type = typeAdapter.getSelectedItem();

                List<String> path = new ArrayList<>();
                // Every photo contributes its path, including ones that already have a url.
                for (PhotoBean photo : photos)
                    path.add(photo.getPhotoPath());

                mPresenter.submit(type, advice, mail, path);
                break;
            // 标题左按钮点击事件
            case R.id.iv_title_left:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // This is the result of the picker opened from img_add, which was started with the same
        // key.
        if ("KEY_ACTION_SELECT_MULTI_PHOTO".equals(event.getKey())) {
            List<PhotoBean> selected = ObjectUtils.cast(event.getData());
            if (selected != null) {
                // keep uploaded photos, replace the local ones with the new selection
                List<PhotoBean> resultPhoto = new ArrayList<>();
                for (PhotoBean photo : photos)
                    if (!StringUtils.isEmpty(photo.getUrl()))
                        resultPhoto.add(photo);
                // Rebuilds the list in place instead of reassigning it, because photoAdapter holds
                // this same list object; uploaded photos stay first, followed by the new
                // selection. A null selection leaves photos as they were, but the adapter is still
                // refreshed.
                photos.clear();
                photos.addAll(resultPhoto);
                photos.addAll(selected);
            }
            photoAdapter.refreshData();
        }
    }

    @Override
    public void onRestart() {
        // The lifecycle and key overrides below only wrap the super call with NBS timing and state
        // hooks.
        NBSAppInstrumentation.activityRestartBeginIns(FeedbackActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FeedbackActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FeedbackActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FeedbackActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FeedbackActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
