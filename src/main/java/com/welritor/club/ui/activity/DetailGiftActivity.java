/*
 * Shows one exchangeable gift: it is opened with a data id and a referrer tag, asks its presenter
 * to load the detail, and receives the result through showDetail or showError. Those fill a
 * picture pager, the name, the price, a web-page description and an exchange button. A quantity
 * stepper and the exchange button feed submitExchange, which checks funds and stock before handing
 * the detail on to the confirmation screen. Scrolling the content fades the title bar through
 * updateTitle. The loaded detail is also served as JSON to the embedded page and reported as a
 * view event when the screen is destroyed.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.app.BaseWebActivity;
import com.welritor.club.bean.DetailGiftBean;
import com.welritor.club.bean.ShowOrderBannerBean;
import com.welritor.club.ui.widget.ObservableWebView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.DetailGiftPresenter;
import unnamed.DetailGiftView;
import unnamed.EventMessage;
import unnamed.EventTracker;
import unnamed.ExpTypeLoader;
import com.welritor.club.ui.adapter.ShowOrderBannerAdapter;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.PageChangeAdapter;
import unnamed.ShapeDrawableBuilder;

@NBSInstrumented
public class DetailGiftActivity extends BaseWebActivity<DetailGiftPresenter> implements DetailGiftView,
		View.OnClickListener {
	/**
	 * These views are bound by ButterKnife.bind in initVariable and are null before then.
	 */
	@BindView(R.id.id_ns_gift_content)
	public NestedScrollView mNsvContent;
	@BindView(R.id.id_vp_gift)
	public ViewPager mVpGift;
	@BindView(R.id.id_v_gift_bottom)
	public View mViewMask;
	@BindView(R.id.id_tv_gift_page)
	public TextView mTvPageTag;
	@BindView(R.id.id_tv_gift_name)
	public TextView mTvName;
	@BindView(R.id.id_tv_gift_price)
	public TextView mTvPrice;
	@BindView(R.id.id_v_gift_line1)
	public View mViewLine1;
	@BindView(R.id.id_v_gift_line2)
	public View mViewLine2;
	@BindView(R.id.id_tv_gift_count)
	public View mTvCount;
	@BindView(R.id.id_ll_gift_count)
	public View mLlCount;
	@BindView(R.id.id_v_gift_line3)
	public View mViewLine3;
	@BindView(R.id.id_v_gift_line4)
	public View mViewLine4;
	@BindView(R.id.id_tv_gift_subtract)
	public TextView mTvSubtract;
	@BindView(R.id.id_tv_gift_add)
	public TextView mTvAdd;
	@BindView(R.id.id_tv_gift_count_value)
	public TextView mTvCountValue;
	@BindView(R.id.id_wv_gift_content)
	public ObservableWebView mWebView;
	@BindView(R.id.id_ll_exchange)
	public View mLlExchange;
	@BindView(R.id.id_iv_exchange)
	public View mIvExchange;
	@BindView(R.id.id_tv_gift_exchange)
	public TextView mTvExchange;

	/**
	 * Tag of the referring page, read from the launch intent. It is sent with the exchange click
	 * and with the destroy event.
	 */
	public String referTag;
	/**
	 * Gift id from the launch intent, 0 when the extra is absent. It is used for every detail load
	 * and copied onto the detail before confirmation.
	 */
	public int dataId;
	/**
	 * Pager items rebuilt from the detail's pictures; the list size also drives the page counter.
	 */
	public List<ShowOrderBannerBean> banners;
	/**
	 * Last loaded detail, null until showDetail receives data; onDestroy, submitExchange and
	 * getAPIData all read it.
	 */
	public DetailGiftBean detail;
	/**
	 * Error layout, inflated from its ViewStub on the first showError and kept for reuse.
	 */
	public View errorView;
	public LoadingHelper loadingHelper;

	/**
	 * The extra keys written here are the ones initVariable reads back, so both must change
	 * together.
	 */
	public static void start(Activity activity, String referTag, int dataId) {
		Intent intent = new Intent(activity, DetailGiftActivity.class);
		intent.putExtra("KEY_DATA_ID", dataId);
		intent.putExtra("refer_itag", referTag);
		ActivityNavigator.startActivity(activity, intent);
		ActivityNavigator.applyOpenAnimation(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(DetailGiftActivity.class.getName());
		super.onCreate(savedInstanceState);
		// Order matters here. The layout must be set before initVariable binds views, and
		// initVariable must set dataId and the click listeners before initViews and the first load
		// use them.
		setContentView(R.layout.ac_detail_gift);
		initVariable();
		initViews();
		mPresenter.loadDetail(dataId);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a screen whose detail loaded reports the view event; a failed or unfinished load
		// sends nothing.
		if (null != detail) {
			JSONObject object = new JSONObject();
			try {
				object.put(getString(R.string.store_id), detail.getSiteId());
				object.put(getString(R.string.product_title), detail.getName());
				object.put(getString(R.string.product_type), detail.getType());
				object.put(getString(R.string.sku_id), detail.getSku());
				object.put("refer_itag", referTag);
				object.put("itag", getPageId());
				EventTracker.trackEvent(R.string.view_exchange_detail_page, object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public final void initVariable() {
		ButterKnife.bind(this);
		// The title's left icon gets this listener in initViews instead; every route ends in
		// onClick.
		for (View view : new View[]{mTvSubtract, mTvAdd, mLlExchange}) view.setOnClickListener(this);
		loadingHelper = new LoadingHelper(this);
		referTag = getIntent().getStringExtra("refer_itag");
		dataId = getIntent().getIntExtra("KEY_DATA_ID", 0);
		banners = new ArrayList<>();
	}

	public final void initViews() {
		initTitle();
		setTitleLeftIcon(R.drawable.act_share_close, this);
		setTitleTextColor(Color.TRANSPARENT);
		mWebView.setFocusable(false);
		initWebView(mWebView);
		measure(mVpGift, 1080, 1080);
		measure(mViewMask, 1080, 174);
		measure(mTvPageTag, 115, 115);
		measure(mViewLine1, 0, 2);
		measure(mViewLine2, 0, 28);
		measure(mLlCount, 320, 88);
		measure(mViewLine3, 2, 0);
		measure(mViewLine4, 2, 0);
		measure(mTvSubtract, 88, 0);
		measure(mTvAdd, 88, 0);
		measure(mLlExchange, 0, 148);
		measure(mIvExchange, 58, 58);
		LayoutUtils.setMargins(mTvPageTag, 0, 0, 28, 28);
		LayoutUtils.setMargins(mTvName, 58, 68, 58, 60);
		LayoutUtils.setMargins(mViewLine1, 58, 60, 58, 50);
		LayoutUtils.setMargins(mTvPrice, 58, 0, 0, 0);
		LayoutUtils.setMargins(mViewLine2, 0, 50, 0, 0);
		LayoutUtils.setMargins(mTvCount, 58, 0, 58, 0);
		LayoutUtils.setMargins(mLlCount, 0, 0, 58, 0);
		LayoutUtils.setMargins(mIvExchange, 0, 0, 12, 0);
		// Every vertical scroll of the content re-runs updateTitle with the new offset.
		mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTitle(scrollY));

		// Gives the quantity stepper a rounded, outlined background.
		ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
		builder.setCornerRadius(LayoutUtils.scale(4));
		builder.setStrokeWidth(LayoutUtils.scale(2));
		builder.setStrokeColor(ContextCompat.getColor(this, R.color.default_gray_light));
		mLlCount.setBackground(builder.build());

		// The exchange bar's colour follows its enabled state, which showDetail sets from stock
		// and funds.
		builder = ShapeDrawableBuilder.builder();
		builder.setEnabledColor(ContextCompat.getColor(this, R.color.default_orange_o));
		builder.setDisabledColor(ContextCompat.getColor(this, R.color.default_gray_dark));
		mLlExchange.setBackground(builder.build());

		mVpGift.addOnPageChangeListener(new PageChangeAdapter() {

			@Override
			public void onPageSelected(int position) {
				NBSActionInstrumentation.onPageSelectedEnter(position, this);
				// The modulo in showPageTag keeps the counter in range even for a position past
				// the end of the list.
				showPageTag(position, banners.size());
				NBSActionInstrumentation.onPageSelectedExit();
			}
		});

		// The stepper starts at 1; changeCount and submitExchange parse this text as the current
		// quantity.
		mTvCountValue.setText(String.valueOf(1));
	}

	public final void showPageTag(int position, int count) {
		// An empty picture list leaves the counter hidden and avoids the modulo by zero below.
		if (0 == count)
			return;
		mTvPageTag.setVisibility(View.VISIBLE);

		// The shown index is 1-based: with 3 pictures, position 5 gives 5 % 3 + 1 = 3.
		String s = getString(R.string.exchange_gift_page_format, String.valueOf(position % count + 1),
				String.valueOf(count));
		SpannableStringBuilder builder = new SpannableStringBuilder(s);
		// Text up to and including the slash gets one colour and size; the rest gets a darker
		// colour and a smaller size.
		builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.default_gray)), 0, s.indexOf("/")
				+ 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.product_detail_title), false),
				0, s.indexOf("/") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.default_gray_dark)), s.indexOf("/")
				+ 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setSpan(
				new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.less_much_text_size), false), s
						.indexOf("/") + 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		mTvPageTag.setText(builder);
	}

	// Fades the title bar from transparent to white as the content scrolls
	public final void updateTitle(int scrollY) {
		// Both thresholds are fractions of the screen width W: the first phase ends at W/4 and the
		// second at W/2.
		int banner = LayoutUtils.getScreenWidth();
		showDivider(false);
		// alpha grows from 0 at the top to 255 at W/4 and 510 at W/2. With W = 1080 and scrollY =
		// 135, alpha is 127.5.
		float alpha = 1f * scrollY * 4f / banner * 255f;
		if (scrollY <= 0) {
			mTvTitleLeft.getBackground().setAlpha(255);
			setTitleBg(Color.argb(0, 0, 0, 0));
		} else if (scrollY * 4 <= banner) {
			mTvTitleLeft.setBackgroundResource(R.drawable.act_share_close);
			// mutate gives this view its own drawable state, so the alpha change does not reach
			// other users of the same resource.
			mTvTitleLeft.getBackground().mutate().setAlpha((int) (255 - alpha));
			setTitleBg(Color.argb(((int) alpha) / 2, 255, 255, 255));
		} else if (scrollY * 2 <= banner) {
			mTvTitleLeft.setBackgroundResource(R.drawable.act_share_back);
			mTvTitleLeft.getBackground().mutate().setAlpha(((int) alpha) - 255);
			setTitleBg(Color.argb(((int) alpha) / 2, 255, 255, 255));
		} else {
			mTvTitleLeft.getBackground().setAlpha(255);
			setTitleBg(Color.WHITE);
			showDivider(true);
		}
	}

	@Override
	public void getCustomConfig() {
		super.getCustomConfig();
		// Exposes this activity to the page in mWebView under the given name. Only methods marked
		// JavascriptInterface, such as getAPIData, can be called from the page.
		mWebView.addJavascriptInterface(this, "azoyaclub");
	}

	@JavascriptInterface
	public String getAPIData() {
		return NBSGsonInstrumentation.toJson(new Gson(), detail);
	}

	@Override
	public void finish() {
		super.finish();
		// Plays the close animation that pairs with the open animation played in start.
		ActivityNavigator.applyCloseAnimation(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.id_tv_gift_subtract:
			changeCount(false);
			break;

		case R.id.id_tv_gift_add:
			changeCount(true);
			break;

		case R.id.id_ll_exchange:
			// The click is recorded before submitExchange runs, so it is counted even when the
			// checks there reject the exchange.
			EventTracker.trackClick("1.56.10989.6833.73753", referTag);
			submitExchange();
			break;

		// The title's left icon, which initViews registers with this listener.
		case R.id.iv_title_left:
			finish();
			break;

		default:
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public final void changeCount(boolean add) {
		// Relies on the text always holding an integer, as set in initViews and below.
		int current = Integer.parseInt(mTvCountValue.getText().toString());
		// The quantity never drops below 1: subtracting at 1 only greys the minus button and
		// returns.
		if (1 == current && !add) {
			mTvSubtract.setTextColor(ContextCompat.getColor(this, R.color.default_gray_dark));
			return;
		} else {
			mTvSubtract.setTextColor(ContextCompat.getColor(this, R.color.default_orange));
		}
		// There is no upper limit here; funds and stock are checked in submitExchange. Going from
		// 2 down to 1 first colours the minus button orange, then the check below greys it.
		current = add ? current + 1 : current - 1;
		mTvCountValue.setText(String.valueOf(current));

		if (1 == current) {
			mTvSubtract.setTextColor(ContextCompat.getColor(this, R.color.default_gray_dark));
		}
	}

	@Override
	public void showDetail(DetailGiftBean detail) {
		// Content and button become visible before the null check, so a null detail shows the
		// empty layout.
		mNsvContent.setVisibility(View.VISIBLE);
		mLlExchange.setVisibility(View.VISIBLE);
		this.detail = detail;
		if (null == detail)
			return;

		// The picture list is iterated without a null check, so the detail must carry one.
		List<String> pics = detail.getPictures();
		banners.clear();
		for (String pic : pics) {
			ShowOrderBannerBean bean = new ShowOrderBannerBean();
			bean.setPicture(pic);
			banners.add(bean);
		}
		// Each load gets a fresh adapter, and the counter is reset to the first picture.
		mVpGift.setAdapter(new ShowOrderBannerAdapter(this, banners, null));
		showPageTag(0, banners.size());

		mTvName.setText(detail.getName());
		mTvPrice.setText(detail.getPrice());

		loadUrl(mWebView, detail.getDetailsUrl());

		// Stock is checked before funds, so zero stock disables the button even when funds
		// suffice. Otherwise the wallet must cover one unit's price; larger quantities are checked
		// again in submitExchange. A non-numeric amount makes parseFloat throw.
		if (detail.getStock() == 0) {
			mLlExchange.setEnabled(false);
			mTvExchange.setText(R.string.exchange_gift_exchange_out);
		} else if (Float.parseFloat(detail.getWalletAmount()) >= Float.parseFloat(detail.getPrice())) {
			mLlExchange.setEnabled(true);
			mTvExchange.setText(R.string.exchange_gift_exchange);
		} else {
			mLlExchange.setEnabled(false);
			mTvExchange.setText(R.string.user_center_vl_amount_not_enough);
		}
	}

	@Override
	public void showError() {
		// A ViewStub can inflate only once, so later errors just show the kept view.
		if (null == errorView) {
			ViewStub stub = (ViewStub) findViewById(R.id.id_vs_error);
			errorView = stub.inflate();
			ImageView ivCat = (ImageView) errorView.findViewById(R.id.id_iv_error);
			View ivRetry = errorView.findViewById(R.id.id_v_error_try);

			measure(ivCat, 298, 229);
			ivRetry.setOnClickListener(v -> {
				if (null != errorView)
					errorView.setVisibility(View.GONE);
				// Retry hides the error and repeats the same load; showDetail then makes the
				// content visible again.
				mPresenter.loadDetail(dataId);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});
		} else {
			errorView.setVisibility(View.VISIBLE);
		}
		// The content and the exchange bar are hidden in both paths.
		mNsvContent.setVisibility(View.GONE);
		mLlExchange.setVisibility(View.GONE);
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
	public String getShareTitle() {
		return null;
	}

	@Override
	public DetailGiftPresenter getPresenter() {
		// Builds a new presenter on each call, with this activity passed as both arguments.
		return new DetailGiftPresenter(this, this);
	}

	@Override
	public void onEventMainThread(EventMessage message) {
		switch (message.getAction()) {
		// A stock shortage reported elsewhere reloads the detail, which refreshes the stock and
		// the button state.
		case "KEY_STOCK_NOT_ENOUGH":
			mPresenter.loadDetail(dataId);
			break;

		// Both outcomes of an exchange close this screen.
		case "KEY_ACTION_EXCHANGE_FAIL":
			finish();
			break;

		case "KEY_ACTION_EXCHANGE_SUCCESS":
			finish();
			break;

		default:
			break;
		}
	}

	public final void submitExchange() {
		if (null == detail)
			return;
		// Total cost is unit price times quantity. With wallet 100, price 30 and quantity 4, the
		// cost is 120, so the exchange is refused.
		int count = Integer.parseInt(mTvCountValue.getText().toString());
		if (Float.parseFloat(detail.getWalletAmount()) < Float.parseFloat(detail.getPrice()) * count) {
			showToast(getString(R.string.user_center_vl_amount_not_enough));
			return;
		}
		// Stock is checked only after funds, so a shortfall in both shows the funds message.
		if (count > detail.getStock()) {
			showToast(getString(R.string.exchange_gift_stock_not_enough));
			return;
		}
		// The count and id are written onto the stored detail before it is passed on, so
		// getAPIData reports them from then on.
		detail.setCount(count);
		detail.setDataId(dataId);
		// This page's id is passed as the next screen's referrer tag.
		ExchangeConfirmActivity.start(this, getPageId(), detail);
	}

	@Override
	public String getReferTag() {
		return referTag;
	}

	@Override
	public int getShareId() {
		return dataId;
	}

	@Override
	public String getPageId() {
		// Constant page tag, sent as itag in onDestroy and as the referrer to the confirmation
		// screen.
		return "1.56.10989.6832.73752";
	}
	@Override
	public void loadExpType(int typeExperiment, int group) {
		ExpTypeLoader.load(this, typeExperiment, group);
	}
	/**
	 * This and the lifecycle overrides below only wrap the superclass calls with tracing hooks.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,DetailGiftActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(DetailGiftActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}
	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(DetailGiftActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(DetailGiftActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(DetailGiftActivity.class.getName());
		super.onStop();
	}
}
