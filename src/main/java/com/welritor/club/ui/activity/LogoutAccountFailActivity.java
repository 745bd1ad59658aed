/*
 * Shows the result page after an account closure attempt is refused, with a description chosen by
 * an integer code passed in through the launching intent. start puts the code and a refer tag into
 * the intent and opens this activity with an open transition. onCreate then inflates the layout
 * and runs initVariable before initViews, because ButterKnife.bind in initVariable fills the view
 * fields that both methods use. The back icon in the title is the only click this page acts on; it
 * finishes the activity, and finish adds the close transition. The lifecycle overrides wrap each
 * super call with performance-monitoring calls.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import unnamed.ActivityNavigator;
import unnamed.AccountPresenter;
import unnamed.LayoutUtils;

@NBSInstrumented
public class LogoutAccountFailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_pic)
    public ImageView mIvPicTip;

    @BindView(R.id.tv_fail_title)
    public TextView mTvFailTitle;

    @BindView(R.id.tv_fail_desc)
    public TextView mTvFailDesc;

    @BindView(R.id.view_line)
    public View mViewLine;

    @BindView(R.id.tv_fail_result)
    public TextView mTvFailResult;

    @BindView(R.id.tv_fail_result_desc)
    public TextView mTvFailResultDesc;

    public int code;
    public String  referTag;

    /**
     * The "refer_itag" and "code" keys must match the ones initVariable reads back;
     * LogoutAccountPreActivity.showFailPage calls this with its null page id as referTag.
     */
    public static void start(Activity activity, int code, String referTag){
        Intent intent = new Intent(activity, LogoutAccountFailActivity.class);
        intent.putExtra("refer_itag", referTag);
        intent.putExtra("code", code);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyOpenTransition(activity);
    }

    @Override
    public void finish() {
        // Every exit that goes through finish, including the title back icon, gets the close
        // transition from here, applied once super.finish has run.
        super.finish();
        ActivityNavigator.applyCloseTransition(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public String getPageId() {
        // Returns null, so this page reports no page id of its own.
        return null;
    }

    @Override
    public AccountPresenter getPresenter() {
        // Supplies no presenter; nothing on this page issues requests.
        return null;
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        referTag = getIntent().getStringExtra("refer_itag");
        // A missing code extra reads as 0, which matches no case below, so the result description
        // keeps the text the layout gives it; code 1051, for example, selects
        // R.string.desc_balance_not_expired instead.
        code = getIntent().getIntExtra("code", 0);
        switch (code){
            case 1050:
                mTvFailResultDesc.setText(getString(R.string.desc_unusual_logout));
                break;
            case 1051:
                mTvFailResultDesc.setText(getString(R.string.desc_balance_not_expired));
                break;
        }
    }

    /**
     * Must run after initVariable has bound the views; it sets up the title bar, passing this
     * activity as the back icon's listener, then sizes the picture and sets margins on each view
     * from top to bottom.
     */
    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.close_member_v2));
        setTitleLeftIcon(R.drawable.back_btn_img_black_selector,this);
        showDivider(true);

        measure(mIvPicTip, 224, 224);

        LayoutUtils.setMargins(mIvPicTip, 0, 140, 0, 0);
        LayoutUtils.setMargins(mTvFailTitle, 0, 160, 0, 0);
        LayoutUtils.setMargins(mTvFailDesc, 0, 58, 0, 0);
        LayoutUtils.setMargins(mViewLine, 0, 80, 0, 0);
        LayoutUtils.setMargins(mTvFailResult, 85, 80, 21, 0);
        LayoutUtils.setMargins(mTvFailResultDesc, 0, 0, 85, 0);

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The switch runs between the monitoring enter and exit calls, and the analytics click
        // event is recorded last for every view, whether or not an id matched.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.iv_title_left:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after initViews, so inflation and all view
        // setup fall inside the measured creation.
        NBSTraceEngine.startTracing(LogoutAccountFailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_account_fail);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LogoutAccountFailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets its super call with begin and end reports named by this
        // class, so the monitor can attribute the time to this page.
        NBSAppInstrumentation.activityRestartBeginIns(LogoutAccountFailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LogoutAccountFailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LogoutAccountFailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LogoutAccountFailActivity.class.getName());
        super.onStop();
    }
}
