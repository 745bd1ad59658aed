/*
 * Shows the results for a scanned code, loaded page by page through the presenter, and sends a
 * scan-result event for each response. startScanResult packs the code, an error flag and a refer
 * tag into intent extras that initVariable reads back. initViews builds an empty view whose icon
 * and text depend on that flag and wires refresh (code 100) and load-more (code 101) to
 * loadQrScans, and onCreate then starts the first refresh. showData replaces or appends to
 * scanList, the list shared with the adapter, while showError swaps an empty list for an inflated
 * retry view.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.app.HtcApplication;
import com.welritor.club.bean.QrScanBean;
import com.welritor.club.R;
import com.welritor.club.ui.adapter.QrScanAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.EventReporter;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.QrScanPresenter;
import unnamed.QrScanView;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;

@NBSInstrumented
public class QrScanResultActivity extends BaseActivity<QrScanPresenter> implements QrScanView, View.OnClickListener {

    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;

    public String referTag;
    public String qrCode;
    /**
     * True when the caller reports the code could not be read; it chooses the empty-view icon and
     * text and forces result code 2 in showData.
     */
    public boolean qrError;

    public List<QrScanBean> scanList;
    /**
     * Built in initViews and given to the adapter as its empty view each time showData runs.
     */
    public EmptyView emptyView;

    public View errorView;

    public HeaderFooterAdapter adapter;

    public final void initVariable() {
        Intent intent = getIntent();
        referTag = intent.getStringExtra("refer_itag");
        qrCode = intent.getStringExtra("qr_code");
        // Extras use the same keys that startScanResult writes; a missing qr_error defaults to
        // false.
        qrError = intent.getBooleanExtra("qr_error", false);
        scanList = new ArrayList<>();
        QrScanAdapter scanAdapter = new QrScanAdapter(this, scanList, this);
        adapter = new HeaderFooterAdapter(scanAdapter);
    }

    public final void initViews() {
        super.initTitle();
        // Binding comes after initTitle but before any use of mSwipeContainer or mRvCommonList
        // below, and needs the layout set in onCreate.
        ButterKnife.bind(this);
        this.setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        this.setTitleText(getString(R.string.qr_scan_result_title));
        this.setTitleBg(ContextCompat.getColor(this, R.color.pin_dan_menu_bg));
        this.setTitleTextColor(ContextCompat.getColor(this, R.color.qr_scan_result_this_text));
        this.showDivider(true);
        mSwipeContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.qr_scan_result_swipe_container_bg));

        emptyView = new EmptyView(this);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // With qrError true the icon is qr_scan_result_empty_view and the text
        // qr_scan_result_empty; with false both switch to their _2 variants.
        emptyView.setIconTextAndMargin(qrError ? R.mipmap.qr_scan_result_empty_view : R.mipmap.qr_scan_result_empty_view_2, getString(qrError ? R.string.qr_scan_result_empty : R.string.qr_scan_result_empty_2),
                ContextCompat.getColor(this, R.color.textAColor), 62);
        TextView btnSearchClub = new TextView(this);
        btnSearchClub.setTextSize(13);
        btnSearchClub.setTextColor(ContextCompat.getColor(this, R.color.pin_dan_menu_bg));
        btnSearchClub.setBackgroundColor(ContextCompat.getColor(this, R.color.pin_dan_my_order_list_text_view_text));
        btnSearchClub.setGravity(Gravity.CENTER);
        btnSearchClub.setText(getString(R.string.qr_scan_result_btn_search_club));
        emptyView.addView(btnSearchClub);
        this.measure(btnSearchClub, 980, 127);
        LayoutUtils.setMargins(btnSearchClub, 50, 780, 50, 0);
        // Besides opening search, the tap records a click with the refer tag and passes the view
        // to the auto-track helper itself.
        btnSearchClub.setOnClickListener(v -> {
            TrackUtils.trackClick("1.56.10867.5338.64689", referTag);
            SearchActivity.start(this, this.getPageId());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
        // Both paths send the same qrCode; 100 asks for a fresh first batch and 101 for the next,
        // matching the switch in showData.
        mRvCommonList.setRefreshListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadQrScans(qrCode, 100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadQrScans(qrCode, 101);
            }
        });

    }

    @Override
    public void showError() {
        // With results already listed a failure leaves them visible; only an empty list is
        // replaced by the error view, which is inflated once and then reused.
        if (this.scanList == null || this.scanList.isEmpty()) {
            mSwipeContainer.setVisibility(View.GONE);
            if (this.errorView == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.stub_layout_decode_error);
                this.errorView = viewStub.inflate();
                ImageView errorIc = (ImageView) this.errorView.findViewById(R.id.iv_empty_icon);
                View btnRefresh = this.errorView.findViewById(R.id.btn_retry);
                this.measure(errorIc, 298, 229);
                // Hiding the error, showing the list and refreshing brings the screen back to its
                // loading state.
                btnRefresh.setOnClickListener(v -> {
                    if (this.errorView != null) {
                        this.errorView.setVisibility(View.GONE);
                    }
                    mSwipeContainer.setVisibility(View.VISIBLE);
                    mRvCommonList.autoRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                this.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showData(List<QrScanBean> list, int type) {
        // Any response, including a load-more one, hides an error view shown earlier.
        if (this.errorView != null) {
            this.errorView.setVisibility(View.GONE);
        }
        switch (type) {
            case 100:
                scanList.clear();
                break;
        }
        scanList.addAll(list);
        adapter.setEmptyView(emptyView);
        adapter.refresh();
        // Exactly 20 new items keep load-more on; fewer turn it off, e.g. a second page of 12 ends
        // paging.
        mRvCommonList.setLoadMoreEnabled(list.size() == 20);
        // The result code is 2 for an unreadable code, 1 when nothing has been collected, 3
        // otherwise; the check is on the accumulated scanList, so a load-more returning nothing
        // after earlier items still reports 3, and each page sends its own event.
        if (qrError) {
            this.reportScanResult(2, this.qrCode);
        } else {
            if (scanList.isEmpty()) {
                this.reportScanResult(1, this.qrCode);
            } else {
                this.reportScanResult(3, this.qrCode);
            }
        }
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoading();
    }

    /**
     * The first two keys come from string resources through the application context; a
     * JSONException is only printed, and the event is still sent with whatever fields were put
     * before it.
     */
    public final void reportScanResult(int scanCode, String barcode) {
        JSONObject json = new JSONObject();
        try {
            json.put(HtcApplication.getAppContext().getString(R.string.sensor_scan_code), scanCode);
            json.put(HtcApplication.getAppContext().getString(R.string.sensor_barcode), barcode);
            json.put("refer_itag", referTag);
            json.put("itag", getPageId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TrackUtils.trackEvent(R.string.view_scan_result_page, json);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_root:
                // The row tag is expected to hold its QrScanBean, since the site id and redirect
                // URL are read straight from it.
                QrScanBean bean = (QrScanBean) v.getTag();
                TrackUtils.trackClick("1.56.10867.5337.64688", this.referTag);
                // The click and the site entry are recorded before the redirect URL opens in the
                // web screen for that site.
                EventReporter.reportEnterSiteBasic(bean.getSiteId(), 0, 27, "1.56.10867.5337.64688", getPageId());
                CecsWebActivity.startActivity(this, bean.getRedirectUrl(), bean.getSiteId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(QrScanResultActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recycler_view);
        initVariable();
        initViews();
        // The first load starts here, once initViews has attached the adapter and the refresh
        // listener.
        mRvCommonList.autoRefresh();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public QrScanPresenter getPresenter() {
        return new QrScanPresenter(this, this);
    }

    @Override
    public String getReferTag() {
        return this.referTag;
    }

    public static void startScanResult(Activity context, String barcode, boolean qrError, String referTag) {
        Intent intent = new Intent(context, QrScanResultActivity.class);
        intent.putExtra("refer_itag", referTag);
        intent.putExtra("qr_error", qrError);
        intent.putExtra("qr_code", barcode);
        // Values travel as extras of an explicit intent, and the enter animation is overridden
        // right after the start.
        context.startActivity(intent);
        ActivityNavigator.overrideEnterAnim(context);
    }

    @Override
    public String getPageId() {
        // Fixed page id used in the scan-result event, in site-entry reporting and when opening
        // search.
        return "1.56.10867.5336.64686";
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.overrideExitAnim(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, QrScanResultActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Like the other lifecycle overrides, this keeps the super call between the networkbench begin
     * and end hooks so the timing covers it.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(QrScanResultActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(QrScanResultActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(QrScanResultActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(QrScanResultActivity.class.getName());
        super.onStop();
    }
}
