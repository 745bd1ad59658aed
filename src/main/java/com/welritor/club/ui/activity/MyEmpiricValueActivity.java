/*
 * Shows the user's experience total and a paged list of experience records, with a one-time hint
 * that points at the help icon. start opens the screen through a deep link unless the login check
 * returns true. onCreate binds views and creates the records list and adapter, then builds the
 * title bar, sizes the views and wires pull-to-refresh and load-more to the presenter. The
 * presenter answers through showExpList and loadFinish: event 100 replaces the list and any other
 * event appends to it. Lifecycle overrides wrap each superclass call in
 * performance-instrumentation calls.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExpBean;
import com.welritor.club.ui.adapter.MyExperienceAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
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
import unnamed.AppStateHelper;
import unnamed.EventMessage;
import unnamed.ExpListPresenter;
import unnamed.LayoutUtils;
import unnamed.LoadView;
import unnamed.PreferenceUtils;
import unnamed.RefreshLoadListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.TrackUtils;
import unnamed.UserManager;

@NBSInstrumented
public class MyEmpiricValueActivity extends BaseActivity<ExpListPresenter> implements LoadView,
        View.OnClickListener {

    public String referTag;
    /**
     * The same list is given to the adapter; showExpList changes it and then calls
     * notifyDataSetChanged, and any other change needs that call too.
     */
    public List<ExpBean.ExpRecordBean> records;
    public MyExperienceAdapter adapter;

    @BindView(R.id.tv_experience)
    public TextView mTvExpiration;
    @BindView(R.id.tv_experience_value)
    public TextView mTvExpirationValue;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.view_divider_1)
    public View mViewDivider1;
    @BindView(R.id.iv_level_arrow)
    public ImageView mIvLevelArrow;
    @BindView(R.id.tv_level_toast)
    public TextView mTvLevelToast;

    /********** lifecycle **********/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after initViews, so creation timing covers
        // view setup and the first load request.
        NBSTraceEngine.startTracing(MyEmpiricValueActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_empiric_value);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.finishWithAnimation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyEmpiricValueActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyEmpiricValueActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyEmpiricValueActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyEmpiricValueActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyEmpiricValueActivity.class.getName());
        super.onStop();
    }

    /********** activity flow control **********/

    public static void start(Context context, String referTag) {
        // Returns early without navigating when the login check returns true. Otherwise referTag
        // goes into the deep link as refer_itag, for initVariable to read back.
        if (UserManager.checkLogin(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        Uri uri = Uri.parse("azoyaclub://userLevelExp")
                .buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityNavigator.navigate(context, intent);
        ActivityNavigator.applyEnterAnimation(context);
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        records = new ArrayList<>();
        adapter = new MyExperienceAdapter(this, records);
        // referTag is read from a refer_itag intent extra, or else from the refer_itag query
        // parameter of the intent data; it stays null when neither is present.
        referTag = getIntent().getStringExtra("refer_itag");
        if (referTag == null && getIntent().getData() != null) {
            referTag = getIntent().getData().getQueryParameter("refer_itag");
        }
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.my_level));
        setTitleLeftIcon(R.drawable.svg_outline_arrow_back_24, this);
        setTitleRightIcon(R.drawable.help, this);

        showDivider(true);

        measure(mTvExpiration, 0, 200);
        measure(mViewDivider1, 0, 20);
        measure(mIvLevelArrow, 32, 15);

        LayoutUtils.setMargins(mIvLevelArrow, 0, 110, 65, 0);
        LayoutUtils.setMargins(mTvLevelToast, 0, 0, 42, 0);
        LayoutUtils.setMargins(mTvExpiration, 50, 0, 20, 0);

        LayoutUtils.setPadding(mTvLevelToast, 40, 10, 40, 10);
        // The hint background is a solid rounded shape built in code, using colorPrimaryDark and a
        // 10 dp corner radius converted to pixels.
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.create();
        builder.setSolidColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        builder.setRadius(LayoutUtils.dpToPx(10));
        mTvLevelToast.setBackground(builder.build());

        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
        // Refresh asks the presenter for event 100 and load-more asks for event 101. showExpList
        // receives the same code back and clears the list only for 100.
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadExpList(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadExpList(101);
            }
        });
        // The first load is requested only after the adapter and the refresh listener are
        // attached.
        mRvCommonList.refresh();

        // The arrow and hint stay visible only while isFirstTime is true; otherwise they are
        // hidden at startup.
        if (!AppStateHelper.isFirstTime()) {
            hideLevelViews();
        }
    }

    /********** presenter event **********/

    @Override
    public ExpListPresenter getPresenter() {
        // Built with this activity as both the context and the load view; the refresh callbacks
        // reach it through mPresenter.
        return new ExpListPresenter(this, this);
    }

    @Override
    public void showExpList(int event, ExpBean expBean) {
        // 100 marks a refresh, so the old records are replaced
        if (100 == event) {
            records.clear();
        }
        // expBean and its records list must be non-null. The total is shown as a plain decimal
        // string.
        mTvExpirationValue.setText(String.valueOf(expBean.getExp()));
        List<ExpBean.ExpRecordBean> expRecordBeans = expBean.getRecords();
        records.addAll(expRecordBeans);
        adapter.notifyDataSetChanged();
        // A full page of 20 records means more may follow: receiving 20 keeps load-more on, while
        // receiving 7 turns it off. When the total is an exact multiple of 20, one extra load
        // returns an empty page.
        mRvCommonList.setHasMore(expRecordBeans.size() == 20);
    }

    @Override
    public void loadFinish() {
        // LoadView callback that ends the list's current refresh or load-more state.
        mRvCommonList.finishLoad();
    }

    /********** click event **********/

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_title_right:
                // The help click is reported with this page's id before the hint is handled or the
                // web page opens.
                TrackUtils.trackClick("1.56.10707.4109.56295", getPageId());
                // On the first help click the preference flag is stored and the hint views are
                // hidden, so tapping help dismisses the hint.
                if (AppStateHelper.isFirstTime()) {
                    PreferenceUtils.put("KEY_GLOBAL_FILE",
                                        "KEY_FIRST_CLICK_MY_EMPIRIC",
                                        true);
                    hideLevelViews();
                }
                // The help page opens in WebActivity, with this screen's page id as its refer tag.
                WebActivity.openWebPageWithReferTag(this,
                                                    "https://m.shop.example".concat("/#/helper/vipexp"),
                                                    getPageId()
                );
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /********** other logic code in activity **********/

    public final void hideLevelViews() {
        // GONE rather than INVISIBLE, so the arrow and hint no longer take layout space.
        mIvLevelArrow.setVisibility(View.GONE);
        mTvLevelToast.setVisibility(View.GONE);
    }

    /********** activity callback **********/

    @Override
    public String getPageId() {
        return "1.56.10636.3949.56558";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }
}
