/*
 * Shows the signed-in user's browsing history as a pull-to-refresh list whose rows come from a
 * TrackPresenter and arrive back through the TrackView callbacks. onCreate sets the layout, then
 * initVariable binds views and wraps a MyTrackAdapter built on trackList in a HeaderFooterAdapter,
 * then initViews sets up the title bar, empty view and scroll listener and starts the first
 * refresh. The callbacks setTrackList, removeTrackById and deleteAll change trackList in place and
 * then notify the adapter. onClick turns clicks from the title bar, empty view, rows and delete
 * buttons into navigation or presenter calls.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.TrackBean;
import com.welritor.club.ui.adapter.MyTrackAdapter;
import com.welritor.club.ui.widget.EmptyView;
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
import unnamed.CommonDialog;
import unnamed.DateHelper;
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.LoginChecker;
import unnamed.RefreshLoadListener;
import unnamed.StringHelper;
import unnamed.TrackUtils;
import unnamed.TrackView;
import unnamed.TrackPresenter;

/**
 * 浏览历史
 */
@NBSInstrumented
public class MyTrackActivity extends BaseActivity<TrackPresenter> implements TrackView, View.OnClickListener {

    @BindView(R.id.rl_top)
    public View mRlTop;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_track_date)
    public TextView mTvTrackDate;

    /**
     * One list object, created in initVariable and handed to MyTrackAdapter. Later updates clear
     * and refill it instead of replacing it, and the scroll listener reads rows from it by
     * position.
     */
    public List<TrackBean> trackList;
    /**
     * Wraps the row adapter so an empty view and a footer hint can be set around the history rows.
     */
    public HeaderFooterAdapter adapter;
    public EmptyView emptyView;
    /**
     * Referrer tag read from the refer_itag extra. It is sent with every row click event and
     * returned by getReferTag.
     */
    public String referTag;

    /**
     * Must run after setContentView, because ButterKnife.bind looks the views up in that layout.
     * The list must exist before the adapter is built on it.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        trackList = new ArrayList<>();
        adapter = new HeaderFooterAdapter(new MyTrackAdapter(this, trackList, this));

        referTag = getIntent().getStringExtra("refer_itag");
    }

    /**
     * Needs initVariable to have run first: it uses the bound views and the adapter built there.
     */
    public final void initViews() {
        super.initTitle();

        setTitleText(getString(R.string.my_track_title));
        showDivider(true);
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        setTitleRightText(getString(R.string.my_track_title_right), this);
        setTitleTextRightColor(ContextCompat.getColor(this, R.color.pin_dan_my_order_list_stroke));

        LayoutUtils.setSize(mRlTop, 0, 86);
        LayoutUtils.setMargins(mTvTrackDate, 60, 0, 0, 0);

        // This activity is registered as the click listener both through setFullContent and on the
        // empty view itself, so its button reaches onClick.
        emptyView = new EmptyView(this);
        emptyView.setFullContent(R.mipmap.my_track_empty_view,
                getString(R.string.my_track_text_2),
                null,
                getString(R.string.my_track_text_4),
                this);
        emptyView.setOnClickListener(this);

        mRvCommonList.setBackgroundResource(R.color.detail_coupon_vr_refresh_bg);
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
        // A pull on the list reloads the whole history through the presenter. onLoadMore is empty,
        // so nothing is loaded when scrolling reaches the end.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadTracks();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the latest vertical offset. It is only read inside onScrolled.
            public int scrollOffset = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The date bar rl_top is hidden at scroll offset 0. Otherwise it shows the date of
                // the item at the position given by layoutManager.findFirstVisibleItemPosition().
                scrollOffset = recyclerView.computeVerticalScrollOffset();
                if (scrollOffset == 0) {
                    mRlTop.setVisibility(View.GONE);
                } else {
                    mRlTop.setVisibility(View.VISIBLE);

                    // The cast holds because the manager set on this list above is a
                    // LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int findFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    TrackBean trackBean = trackList.get(findFirstVisibleItem);
                    mTvTrackDate.setText(MyTrackActivity.this.formatDate(trackBean.getCreatedAt()));
                }
            }
        });
        // Starts the first refresh as the last setup step, once the adapter and both listeners are
        // in place.
        mRvCommonList.autoRefresh();
    }

    @Override
    public void setTrackList(List<TrackBean> trackList) {
        this.trackList.clear();
        this.trackList.addAll(trackList);
        adapter.setEmptyView(emptyView);
        if (!trackList.isEmpty()) {
            // 列表底部追加提示文字
            TextView textView = new TextView(this);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            LayoutUtils.setPadding(textView, 0, 60, 0, 60);
            textView.setText(R.string.my_track_text_view);
            textView.setTextColor(ContextCompat.getColor(this, R.color.textAColor));
            // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX to keep
            // the size from being scaled a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tab_text_size));
            adapter.removeFooterViews();
            adapter.addFooterView(textView);
        } else {
            adapter.removeFooterViews();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeTrackById(int id) {
        int size = trackList.size();
        for (int i = 0; i < size; i++) {
            if (id == trackList.get(i).getDataId()) {
                trackList.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        if (trackList.isEmpty()) {
            setTrackList(new ArrayList<>());
        }
    }

    @Override
    public void deleteAll() {
        showToast(getString(R.string.msg_promotion_toast));
        setTrackList(new ArrayList<>());
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.finishAnim(this);
    }

    /**
     * 格式化日期
     */
    public final String formatDate(int timeStamp) {
        DateHelper.DateInfo dateInfo = DateHelper.formatTimeInfo(timeStamp);
        if (!StringHelper.isEmpty(dateInfo.relativeDay)) {
            return dateInfo.relativeDay;
        } else {
            return dateInfo.fullDate;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.button:
                // Posts the main-tab event and then closes this screen.
                EventDispatcher.post(new EventMessage("KEY_MAIN_TAB", null));
                finish();
                break;
            case R.id.tv_cancel:
                TrackBean trackBean = (TrackBean) v.getTag();
                // Only asks the presenter to delete. The row stays in trackList until
                // removeTrackById runs.
                mPresenter.deleteTrack(trackBean.getDataId());
                break;
            case R.id.view_item:
                TrackBean bean = (TrackBean) v.getTag();
                // The target type picks the detail screen: 1 coupon, 2 topic, 3 goods, 4 site, 5
                // buy experience. Each case logs its own click event with referTag before opening
                // the screen. Any other value opens nothing, but the click is still tracked at the
                // end of onClick.
                switch (bean.getTargetType()) {
                    case 1:
                        TrackUtils.trackClick("1.56.10708.4110.56294", referTag);
                        DetailCouponActivity.startActivity(this, bean.getTargetId(), 10, getPageId(), 0);
                        break;
                    case 2:
                        TrackUtils.trackClick("1.56.10708.4111.56290", referTag);
                        DetailTopicActivity.startActivity(this, bean.getTargetId(), 10, getPageId(), 0);
                        break;
                    case 3:
                        TrackUtils.trackClick("1.56.10708.4111.56289", referTag);
                        DetailGoodsActivity.startActivity(this, bean.getTargetId(), 10, getPageId(), 0);
                        break;
                    case 4:
                        TrackUtils.trackClick("1.56.10708.4111.56292", referTag);
                        DetailSiteActivity.startActivity(this, bean.getTargetId(), 10, getPageId(), 0);
                        break;
                    case 5:
                        TrackUtils.trackClick("1.56.10708.4111.56291", referTag);
                        DetailBuyExpActivity.startActivity(this, bean.getTargetId(), 10, getPageId(), 0);
                        break;
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // With an empty history there is nothing to clear, so no confirmation dialog is
                // shown.
                if (trackList.isEmpty()) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                CommonDialog
                        .newInstance(Gravity.NO_GRAVITY,
                                -1,
                                getString(R.string.my_track_text_3),
                                getString(R.string.my_track_text),
                                getString(R.string.cancel),
                                getString(R.string.confirm),
                                true,
                                (view) -> {
                                    // Only the confirm button clears the history. Any other
                                    // button is tracked but clears nothing.
                                    if (view.getId() == R.id.tv_dialog_confirm) {// 删除
                                        mPresenter.clearTracks();
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }).show(getSupportFragmentManager());

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public TrackPresenter getPresenter() {
        // Builds a new TrackPresenter, passing this activity for both constructor arguments.
        return new TrackPresenter(this, this);
    }

    /**
     * When LoginChecker reports that login is needed, the screen is not opened, and the login-init
     * event and referrer tag go to the checker instead. Otherwise the tag travels in the
     * refer_itag extra that initVariable reads back.
     */
    public static void start(Activity target, String referTag) {
        if (LoginChecker.needLogin(target, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        Intent intent = new Intent(target, MyTrackActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(target, intent);
        ActivityNavigator.startAnim(target);
    }

    @Override
    public String getPageId() {
        return "1.56.10708.4110.56293";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyTrackActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_track);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyTrackActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyTrackActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyTrackActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyTrackActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyTrackActivity.class.getName());
        super.onStop();
    }

}
