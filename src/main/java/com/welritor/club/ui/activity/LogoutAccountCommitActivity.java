/*
 * Account deletion form: the user picks a reason from a list, may type advice, and may attach
 * photos before submitting. The commit button is enabled only while the reason adapter reports a
 * selection, and tapping it shows a confirmation dialog whose confirm button calls submitAdvice.
 * The photos list is shared with the photo adapter. The picker screen returns its choices as an
 * event-bus message, which onEventMainThread merges into that list. The presenter answers through
 * the LogoutView callbacks: on success the user is logged out and the main screen opens; on
 * failure a failure screen shows the returned code.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.PhotoBean;
import com.welritor.club.R;
import com.welritor.club.ui.adapter.LogoutAccountReasonAdapter;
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
import unnamed.DragCallback;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.ImageUploadPresenter;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.LogoutView;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.UserManager;
import unnamed.DragHelper;
import unnamed.StringUtils;
import unnamed.ObjectUtils;
import unnamed.SpaceItemDecoration;

@NBSInstrumented
public class LogoutAccountCommitActivity extends BaseActivity<ImageUploadPresenter> implements LogoutView, View.OnClickListener {

    @BindView(R.id.tv_select_reason)
    public TextView mTvSelectReason;

    @BindView(R.id.rv_type)
    public RecyclerView mRvType;

    @BindView(R.id.edt_advice)
    public EditText mEdtAdvice;

    @BindView(R.id.tv_add_img_proof)
    public TextView mTvAddImgProof;

    @BindView(R.id.rv_photo)
    public RecyclerView mRvPhoto;

    @BindView(R.id.tv_commit)
    public TextView mTvCommit;

    public LoadingHelper loadingDialog;
    public List<PhotoBean> photos;
    public String referTag;
    public ShareBuyExpPhotoAdapter photoAdapter;
    public LogoutAccountReasonAdapter reasonAdapter;

    /**
     * If the login check takes over, because the user must sign in first, nothing opens; the refer
     * tag travels under "refer_itag" and is read back in initVariable.
     */
    public static void start(Activity activity, String referTag) {
        if (UserManager.needLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        Intent startIntent = new Intent(activity, LogoutAccountCommitActivity.class);
        startIntent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, startIntent);
        ActivityNavigator.enterTransition(activity);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingDialog);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.exitTransition(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * The error code is passed unchanged to the failure screen, along with this page's id.
     */
    @Override
    public void onLogoutError(int code) {
       LogoutAccountFailActivity.start(this,code,getPageId());
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Only the commit button is wired here. Delete and add clicks arrive from the photo
        // adapter, which is given this listener, and the back icon is wired through
        // setTitleLeftIcon.
        for (View view : new View[]{mTvCommit}) view.setOnClickListener(this);
        photos = new ArrayList<>();
        // The adapter holds the same list instance, so every change to photos must be followed by
        // refreshData.
        photoAdapter = new ShareBuyExpPhotoAdapter(this, photos, false, this);
        loadingDialog = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");

        reasonAdapter = new LogoutAccountReasonAdapter(getResources().getStringArray(R.array.array_logout_account_reason), new LogoutAccountReasonAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean isChecked) {
                // The commit button follows the selection state, so submit cannot be tapped while
                // no reason is checked.
                mTvCommit.setEnabled(isChecked);
            }
        });

    }

    public final void initViews() {
        super.initTitle();
        setTitleLeftIcon(R.drawable.ic_back, this);
        showDivider(true);
        setTitleText(getString(R.string.account_cancel));

        measure(mEdtAdvice, 0, 400);
        measure(mTvCommit, 0, 142);

        LayoutUtils.setMargins(mTvSelectReason, 40, 60, 0, 20);
        LayoutUtils.setMargins(mRvType, 16, 24, 16, 0);
        LayoutUtils.setMargins(mRvPhoto, 48, 50, 48, 0);

        LayoutUtils.setMargins(mTvCommit, 72, 98, 72, 80);
        LayoutUtils.setMargins(mEdtAdvice, 64, 0, 64, 0);
        LayoutUtils.setMargins(mTvAddImgProof, 64, 60, 0, 0);
        LayoutUtils.setPadding(mEdtAdvice, 27, 40, 27, 40);
        LayoutUtils.setPadding(mRvPhoto, 16, 0, 16, 0);

        mRvType.setLayoutManager(new LinearLayoutManager(this));
        mRvType.setAdapter(reasonAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvPhoto.setLayoutManager(layoutManager);
        // Dragging is always allowed, so photos in the row can be reordered.
        DragHelper dragHelper = new DragHelper(new DragCallback() {
            @Override
            public boolean isDragEnabled() {
                return true;
            }
        });
        dragHelper.attachToRecyclerView(mRvPhoto);
        mRvPhoto.setAdapter(photoAdapter);
        mRvPhoto.addItemDecoration(new SpaceItemDecoration(LayoutUtils.scale(12),
                LayoutUtils.scale(24),
                LayoutUtils.scale(12),
                LayoutUtils.scale(36), 0));

    }

    @Override
    public void onLogoutSuccess() {
        // The floating hint is cleared before logout, so that no screen shows it after the account
        // is gone.
        clearFloatHint();
        UserManager.logout(this);
        MainActivity.startWithTabTask(this, 1, true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_delete:
                // The tag holds the item position; unboxing it to int makes remove drop by index
                // rather than search for an equal object.
                Integer tag = (Integer) v.getTag();
                if (tag != null) {
                    photos.remove((int) tag);
                    photoAdapter.refreshData();
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.img_add:
                // Photos without a URL are local picks still held by the picker; they are sent
                // back as its current selection.
                List<PhotoBean> selectedImgProof = new ArrayList<>();
                for (PhotoBean photo : photos) {
                    if (StringUtils.isEmpty(photo.getUrl())) {
                        selectedImgProof.add(photo);
                    }
                }
                // The limit is 9 minus the photos that already have a URL. For example, with 3
                // such photos and 2 local picks, 9 - 5 + 2 = 6.
                PhotoMultiActivity.start(this, "KEY_ACTION_SELECT_MULTI_PHOTO", selectedImgProof, 9 - photos.size() + selectedImgProof.size());
                break;
            case R.id.tv_commit:
                showCommitConfirm();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //在最开始插入如下代码
        NBSTraceEngine.startTracing(LogoutAccountCommitActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_account_commit);
        initVariable();
        initViews();
        //在方法返回前插入activityCreateEndIns()
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        // The picker's result replaces only the local picks: photos with a URL are kept first and
        // the new selection is appended; null data leaves the list unchanged, though the adapter
        // is still refreshed.
        if ("KEY_ACTION_SELECT_MULTI_PHOTO".equals(message.getAction())) {
            Object data = message.getData();
            ObjectUtils.cast(data);
            //noinspection unchecked
            List<PhotoBean> selectedImgProofAfter = (List<PhotoBean>) data;
            if (selectedImgProofAfter != null) {
                List<PhotoBean> selectedImgProofBefore = new ArrayList<>();
                for (PhotoBean photo : photos) {
                    if (!StringUtils.isEmpty(photo.getUrl())) {
                        selectedImgProofBefore.add(photo);
                    }
                }
                photos.clear();
                photos.addAll(selectedImgProofBefore);
                photos.addAll(selectedImgProofAfter);
            }
            photoAdapter.refreshData();
        }
    }

    public final void clearFloatHint() {
        AppStateHelper.refresh();

        EventMessage eventMessage = new EventMessage("action.float_hint", "");
        EventBus.post(eventMessage);
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingDialog);
    }

    public final void submitAdvice() {
        // The zero-based list position becomes a one-based reason code, so the first reason is
        // sent as 1.
        int reason = reasonAdapter.getSelectedPosition()+1;
        String content = mEdtAdvice.getText().toString();
        List<String> finishedImgProof = new ArrayList<>();
        for (PhotoBean photo : photos) {
            // Every photo's path is sent in list order, including any that already carry a URL.
            finishedImgProof.add(photo.getPhotoPath());
        }
        mPresenter.publishWithImages(reason, content, finishedImgProof);
    }

    public final void showCommitConfirm() {
        // The dialog submits only when confirm is tapped; any other button does nothing here.
        CommonDialog.newInstance(0, -1, getString(R.string.account_logout_confirm),
                getString(R.string.account_logout_confirm_detail),
                getString(R.string.store_think_then),
                getString(R.string.store_confirm), false, view -> {
                    switch (view.getId()) {
                        case R.id.tv_dialog_confirm:
                            submitAdvice();
                            break;
                        default:
                            break;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
        ).show(getSupportFragmentManager());
    }

    @Override
    public ImageUploadPresenter getPresenter() {
        return new ImageUploadPresenter(this, this);
    }

    @Override
    public String getPageId() {
        return null;
    }

    //捕捉你按下了那个键
    @Override
    public boolean onKeyDown(int p1, KeyEvent p2) {
        NBSActionInstrumentation.onKeyDownAction(p1,LogoutAccountCommitActivity.class.getName());
        // Unlike the splash, keys reach the default handling, so back closes this screen.
        return super.onKeyDown(p1, p2);
    }

    @Override
    public void onRestart() {
        //在onRestart中插入如下代码
        NBSAppInstrumentation.activityRestartBeginIns(LogoutAccountCommitActivity.class.getName());
        super.onRestart();
        //在方法返回前插入activityRestartEndIns()  
	    NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        //在onResume中插入如下代码
        NBSAppInstrumentation.activityResumeBeginIns(LogoutAccountCommitActivity.class.getName());
        super.onResume();
        //在方法返回前插入activityResumeEndIns()  
	    NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        //在onStart中插入如下代码
        NBSApplicationStateMonitor.getInstance().activityStarted(LogoutAccountCommitActivity.class.getName());
        super.onStart();
        //在方法返回前插入activityStartEndIns()  
	    NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        //在onStop中插入如下代码
        NBSApplicationStateMonitor.getInstance().activityStopped(LogoutAccountCommitActivity.class.getName());
        super.onStop();

    }
}
