/*
 * Shows the logistics for one exchange order: a header card with carrier, tracking number,
 * recipient and address, followed by a vertical list of tracking entries. launch passes the order
 * number and refer tag as Intent extras. onCreate runs initVariable to read them and then
 * initViews, which builds the header, sets up the list and starts a refresh. Both refresh and
 * load-more send the same loadLogistics(orderNumber) request. onLogisticsLoaded fills the header
 * and replaces the tracks, and showError swaps the list for a stub error view while nothing has
 * loaded.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExchangeLogisticsBean;
import com.welritor.club.ui.adapter.ExchangeLogisticsAdapter;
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
import unnamed.ExchangeLogisticsPresenter;
import unnamed.ExchangeLogisticsView;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RefreshLoadListener;
import unnamed.ShapeDrawableBuilder;

/**
 * 物流信息
 */
@NBSInstrumented
public class ExchangeLogisticsActivity extends BaseActivity<ExchangeLogisticsPresenter> implements ExchangeLogisticsView, View.OnClickListener {


    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.sr_list)
    public VRefreshLayout mSwipeContainer;

    /**
     * Header text views that stay null until initHeader runs and are written in onLogisticsLoaded.
     */
    public TextView companyText;
    public TextView trackNumberText;
    public TextView nameText;
    public TextView phoneText;
    public TextView addressText;

    /**
     * Shared in place with ExchangeLogisticsAdapter; onLogisticsLoaded clears and refills it
     * rather than replacing it.
     */
    public List<ExchangeLogisticsBean.TracksBean> tracks;
    public HeaderFooterAdapter adapter;

    public String referTag;
    // 订单号
    public String orderNumber;

    /**
     * The last loaded result. It is null before the first success and after a null result, and
     * showError checks it.
     */
    public ExchangeLogisticsBean logistics;

    /**
     * Inflated once in initHeader and added to the adapter on the first non-null result.
     */
    public View headerView;

    public final void initVariable() {
        ButterKnife.bind(this);

        // Either extra is null if the launching Intent did not set it.
        referTag = getIntent().getStringExtra("refer_itag");
        orderNumber = getIntent().getStringExtra("KEY_ORDER_NUMBER");

        tracks = new ArrayList<>();
        adapter = new HeaderFooterAdapter(new ExchangeLogisticsAdapter(this, tracks));
    }

    /**
     * Must run before any onLogisticsLoaded call, because that method writes to the text fields
     * assigned here.
     */
    public final void initHeader() {
        headerView = View.inflate(this, R.layout.view_header_logistics_info, null);

        ImageView bgView = (ImageView) headerView.findViewById(R.id.iv_header_bg);
        // container
        View container = headerView.findViewById(R.id.ll_container);
        // info ll
        View infoContainer = headerView.findViewById(R.id.ll_info);
        // logistics company text
        companyText = (TextView) headerView.findViewById(R.id.tv_company);
        // track number text
        trackNumberText = (TextView) headerView.findViewById(R.id.tv_track_number);
        View contactRow = headerView.findViewById(R.id.ll_contact);
        // name tag icon
        ImageView nameIconView = (ImageView) headerView.findViewById(R.id.iv_icon_name);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        phoneText = (TextView) headerView.findViewById(R.id.tv_phone);
        addressText = (TextView) headerView.findViewById(R.id.tv_address);
        // divider
        View dividerView = headerView.findViewById(R.id.divider);

        View bottomPartView = headerView.findViewById(R.id.ll_bottom_part);

        measure(bgView, 0, 268);
        measure(container, 1016, 340);
        measure(infoContainer, 1016, 244);
        measure(dividerView, 920, 0);
        measure(nameIconView, 107, 87);
        measure(bottomPartView, 1016, 60);

        LayoutUtils.setMargins(container, 0, 40, 0, 28);
        LayoutUtils.setMargins(contactRow, 0, 40, 0, 0);
        LayoutUtils.setMargins(nameIconView, 48, 0, 48, 0);
        LayoutUtils.setMargins(phoneText, 210, 0, 32, 0);
        LayoutUtils.setMargins(addressText, 0, 40, 0, 0);
        LayoutUtils.setPadding(infoContainer, 48, 0, 48, 0);

        // Gives the card a white background with corners of 16 scaled units.
        ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
        builder.setSolidColor(Color.WHITE);
        builder.setCornerRadius(LayoutUtils.scale(16));
        container.setBackground(builder.build());
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.exchange_gift_detail_logistics_info));
        setTitleBg(ContextCompat.getColor(this, R.color.app_background_white));
        setTitleLeftIcon(R.drawable.selector_back, this);

        initHeader();

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);

        // Load-more repeats the full request, and onLogisticsLoaded replaces the tracks instead of
        // appending to them.
        mRvList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadLogistics(orderNumber);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadLogistics(orderNumber);
            }
        });
        mRvList.startRefresh();
    }

    /**
     * A null bean is stored, so a later showError will show the error view, and it returns while
     * leaving the previous header and list untouched.
     */
    @Override
    public void onLogisticsLoaded(ExchangeLogisticsBean bean) {
        logistics = bean;

        if (bean == null) {
            return;
        }

        // Adds the header only once, even across several loads.
        if (!adapter.hasHeader()) {
            adapter.addHeader(headerView);
        }

        nameText.setText(logistics.getDeliveryUserName());
        phoneText.setText(logistics.getDeliveryUserPhoneNumber());
        // A missing part is shown as empty text. Example: "A", "B",
        // "C", "D" becomes "A B C D".
        String address = orEmpty(logistics.getDeliveryProvince()).concat(" ")
                .concat(orEmpty(logistics.getDeliveryCity())).concat(" ")
                .concat(orEmpty(logistics.getDeliveryArea())).concat(" ").concat(orEmpty(logistics.getDeliveryAddress()));
        addressText.setText(address);
        trackNumberText.setText(logistics.getTrackNumber());
        companyText.setText(logistics.getLogisticsCompany());

        tracks.clear();
        // getTracks() must not return null, because addAll is called on its result.
        tracks.addAll(bean.getTracks());
        // With no tracking entries, one placeholder row holding a default message is shown
        // instead.
        if (tracks.isEmpty()) {
            ExchangeLogisticsBean.TracksBean subBean = new ExchangeLogisticsBean.TracksBean();
            subBean.setContent(getString(R.string.exchange_gift_logistics_info_default));
            tracks.add(subBean);
        }

        // A blank spacer footer 30 scaled units high; removing footers first keeps exactly one.
        TextView footer = new TextView(this);
        footer.setLayoutParams(new LinearLayout.LayoutParams(-1, LayoutUtils.scale(30)));
        adapter.removeFooters();
        adapter.addFooter(footer);
        adapter.refresh();
    }

    /**
     * Turns null into "", so a missing address part leaves an empty gap between the spaces.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Only the title-bar back icon does anything; the tracking calls still run for every click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * This screen reports no page id.
     */
    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();

        ActivityNavigator.overrideExitTransition(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ExchangeLogisticsActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_logistics);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ExchangeLogisticsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ExchangeLogisticsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ExchangeLogisticsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ExchangeLogisticsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ExchangeLogisticsActivity.class.getName());
        super.onStop();
    }

    /**
     * 启动
     */
    public static void launch(Activity context, String referTag, String orderNumber) {
        // The extra keys must match those read in initVariable.
        Intent intent = new Intent(context, ExchangeLogisticsActivity.class);
        intent.putExtra("KEY_ORDER_NUMBER", orderNumber);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.overrideEnterTransition(context);
    }

    @Override
    public ExchangeLogisticsPresenter getPresenter() {
        return new ExchangeLogisticsPresenter(this, this);
    }

    public View errorView;

    /**
     * Skipped once any logistics result has loaded. Otherwise it inflates the ViewStub on the
     * first error and shows it again on later errors.
     */
    @Override
    public void showError() {
        if (logistics != null) {
            return;
        }
        if (errorView == null) {
            errorView = ((ViewStub) findViewById(R.id.view_stub)).inflate();
            ImageView iv = (ImageView) errorView.findViewById(R.id.iv_bg);
            View tvError = errorView.findViewById(R.id.view_reload);
            measure(iv, 298, 229);
            tvError.setOnClickListener(v -> {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                // The list container was hidden when the error was shown, so reload makes it
                // visible again before refreshing.
                mSwipeContainer.setVisibility(View.VISIBLE);
                mRvList.startRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        // Hides the list container on every error that gets past the check above.
        mSwipeContainer.setVisibility(View.GONE);
    }

    @Override
    public void loadFinish() {
        mRvList.finishLoading();
    }
}
