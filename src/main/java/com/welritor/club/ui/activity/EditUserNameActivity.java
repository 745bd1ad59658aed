/*
 * Edits the signed-in user's nickname. The input field is filled with the current nickname, and
 * the title bar's right-hand save text sends the trimmed input to
 * NicknamePresenter.updateNickname. When the presenter calls refreshData, an update-local-info
 * event is posted and the screen closes. onCreate sets the layout and then calls initVariable
 * before initViews, because initViews uses the field that initVariable binds. The static start
 * method puts the refer tag under the same "refer_itag" key that initVariable reads, and the
 * lifecycle overrides wrap their super calls in NBS instrumentation.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.CleanableEditText;

import unnamed.ActivityNavigator;
import unnamed.EventMessage;
import unnamed.EventPoster;
import unnamed.LoadingHelper;
import unnamed.NicknamePresenter;
import unnamed.RefreshableView;
import unnamed.UserManager;

/**
 * The presenter drives this screen through the RefreshableView callbacks, and the activity handles
 * clicks on its own title bar icons.
 */
@NBSInstrumented
public class EditUserNameActivity extends BaseActivity<NicknamePresenter>
        implements RefreshableView, View.OnClickListener {

    @BindView(R.id.edt_user_name)
    public CleanableEditText mEdtUserName;

    /**
     * Created in initVariable and handed to the base class to show or hide the loading view.
     */
    public LoadingHelper loadingHelper;
    /**
     * Holds the refer tag from the starting intent, or null if that extra is missing. Other code
     * reads it back through getReferTag.
     */
    public String referTag;

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public NicknamePresenter getPresenter() {
        // Each call builds a new presenter that uses this activity as both its context and its
        // view.
        return new NicknamePresenter(this, this);
    }

    @Override
    public String getPageId() {
        return "1.56.10663.4022.56421";
    }

    @Override
    public void refreshData() {
        // The event carries null data and only tells listeners to reload local user info. The
        // finish override then plays the exit transition.
        EventPoster.post(new EventMessage("KEY_ACTION_UPDATE_LOCAL_INFO", null));
        finish();
    }

    public final void initVariable() {
        // This must run after setContentView, because the required-view lookups search the
        // inflated layout.
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleBg(Color.WHITE);
        setTitleText(getString(R.string.title_edit_nickname));
        setTitleLeftIcon(R.drawable.back_gray, this);
        setTitleRightText(getString(R.string.save), this);
        showDivider(true);

        measure(mEdtUserName, 0, 148);
        // The field starts with the stored nickname, and focusInput puts the cursor in it.
        mEdtUserName.setText(UserManager.getUserInfo().getNickname());
        ActivityNavigator.focusInput(mEdtUserName);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the switch, and clicks on any other
        // view id do nothing here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // Leading and trailing spaces are trimmed, and a blank field sends an empty string
                // with no check in this method.
                String userName = mEdtUserName.getText().toString().trim();
                mPresenter.updateNickname(userName);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only this method sets the "refer_itag" extra that initVariable reads. It starts the activity
     * and plays the enter transition.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, EditUserNameActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.start(activity, intent);
        ActivityNavigator.playEnterTransition(activity);
    }

    /**
     * Every close path, including back, save success and the title bar's back icon, goes through here, so the exit
     * transition always plays.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.playExitTransition(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the trace covers the whole creation including
        // layout inflation.
        NBSTraceEngine.startTracing(EditUserNameActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_name);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, EditUserNameActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(EditUserNameActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(EditUserNameActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(EditUserNameActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is recorded before super.onStop runs, the reverse of onStart's order.
        NBSApplicationStateMonitor.getInstance().activityStopped(EditUserNameActivity.class.getName());
        super.onStop();
    }

}
