/*
 * Confirms exchanging a gift for points. The gift comes from the intent, and the screen shows its
 * image, name, unit price, count and a two-decimal total. For type 1 gifts it asks
 * IdentityPresenter for the user's addresses and shows the default one. A new choice arrives as a
 * KEY_CHOOSE_ADDRESS event in onEventMainThread. The exchange button needs an address for type 1
 * gifts, then shows a confirm dialog whose confirm button calls presenter.exchange. Presenter
 * callbacks open the success or fail screen, or show toasts. Success and fail events close this
 * screen. onCreate runs initVariable before initViews and loadAddresses, because both read the
 * gift that initVariable sets.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.DetailGiftBean;
import com.welritor.club.bean.IdentityBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.ObjectUtils;
import unnamed.ColorPalette;
import unnamed.CommonDialog;
import unnamed.EventMessage;
import unnamed.EventPoster;
import unnamed.IdentityPresenter;
import unnamed.IdentityView;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ShapeDrawableBuilder;
import unnamed.TrackUtils;

@NBSInstrumented
public class ExchangeConfirmActivity extends BaseActivity<IdentityPresenter> implements IdentityView, View.OnClickListener {

    @BindView(R.id.rl_address_info)
    public View mRlAddress;
    @BindView(R.id.iv_logo_exchange_confirm)
    public ImageView mIvLogo;
    @BindView(R.id.iv_arrow_exchanged)
    public ImageView mIvArrow;
    @BindView(R.id.tv_name_confirm)
    public TextView mTvName;
    @BindView(R.id.tv_mobile_confirm)
    public TextView mTvPhone;
    @BindView(R.id.tv_address_confirm)
    public TextView mTvAddress;
    @BindView(R.id.iv_address_bottom)
    public ImageView mIvAddress;
    @BindView(R.id.rl_no_address)
    public View mRlNoAddress;
    @BindView(R.id.iv_no_address)
    public ImageView mIvNoAddress;
    @BindView(R.id.tv_line_1)
    public TextView mTvLine1;
    @BindView(R.id.iv_gift_icon_exchange_confirm)
    public ImageView mIvGift;
    @BindView(R.id.tv_gift_title_exchange_confirm)
    public TextView mTvTitle;
    @BindView(R.id.tv_gift_price_exchange_confirm)
    public TextView mTvPrice;
    @BindView(R.id.tv_gift_count_exchange_confirm)
    public TextView mTvCount;
    @BindView(R.id.tv_line_2)
    public TextView mTvLine2;
    @BindView(R.id.tv_line_3)
    public TextView mTvLine3;
    @BindView(R.id.ll_size_and_color_exchange_confirm)
    public View mLlBottom;
    @BindView(R.id.tv_total_price_exchange_confirm)
    public TextView mTvTotalPrice;
    @BindView(R.id.tv_exchange_exchange_confirm)
    public TextView mTvExchange;
    @BindView(R.id.tv_set_address)
    public TextView mTvSetAddress;

    /**
     * Null until showAddress runs, and confirmExchange refuses to exchange a type 1 gift while it
     * is null.
     */
    public IdentityBean address;
    public LoadingHelper loadingHelper;
    /**
     * Read from the intent in initVariable. Later code uses it without null checks, so the
     * starting intent must carry it.
     */
    public DetailGiftBean gift;
    public String referTag;

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    /**
     * This callback shows only a poor-network toast and changes no views.
     */
    @Override
    public void showContent() {
        showToast(getString(R.string.network_poor));
    }

    /**
     * Opens ExchangeFailActivity and passes this screen's page id.
     */
    @Override
    public void showEmpty() {
        ExchangeFailActivity.start(this, getPageId());
    }

    /**
     * Switches to the no-address panel and hides the address panel.
     */
    @Override
    public void showRetry() {
        mRlAddress.setVisibility(View.GONE);
        mRlNoAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public IdentityPresenter getPresenter() {
        return new IdentityPresenter(this, this);
    }

    @Override
    public String getPageId() {
        return "1.56.10990.6834.73754";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ExchangeConfirmActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_confirm);
        initVariable();
        initViews();
        // Runs last because it reads gift, which initVariable sets.
        loadAddresses();
        NBSAppInstrumentation.activityCreateEndIns();
    }

	@Override
	public void showNetworkError() {
		// Posts KEY_STOCK_NOT_ENOUGH with null data so other screens can react, then closes this
		// one.
		showToast(getString(R.string.network_invalid));
		EventPoster.post(new EventMessage("KEY_STOCK_NOT_ENOUGH", null));
		finish();
	}

	@Override
	public void showMessage(String recordId) {
		// The total is the decimal price string times the count: price "12.5" with count 2 sends
		// 25.0 to the success screen along with the record id.
		float price = Float.valueOf(gift.getPrice()) * gift.getCount();
		ExchangeSuccessActivity.open(this, getPageId(), recordId, price);
	}

	/**
	 * Asks the user to fill in a delivery address. confirmExchange calls this when a type 1 gift
	 * has no address yet.
	 */
	@Override
	public void showLoadingFailed() {
		// Only a click on the confirm button opens the address picker. Every click on the dialog is still
		// reported for tracking.
		CommonDialog.newInstance(0, -1, "", getString(R.string.value_exchange_address), getString(R.string.cancel), getString(R.string.come_to_write),  true, v -> {
			switch (v.getId()) {
				case R.id.tv_dialog_confirm:
					TrackUtils.trackClick("1.56.10990.6837.73757", referTag);
					MyAddressActivity.start(ExchangeConfirmActivity.this, getPageId(), true);
					break;
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}).show(getSupportFragmentManager());
	}

	@Override
    public void showIdentities(List<IdentityBean> list) {
        // A null or empty list shows the no-address panel and leaves address null.
        if (list == null || list.isEmpty()) {
            mRlAddress.setVisibility(View.GONE);
            mRlNoAddress.setVisibility(View.VISIBLE);
            return;
        }
        // Only the first address whose isDefault is 1 is shown. If no address is the default,
        // neither panel changes and address stays null.
        for (IdentityBean bean : list) {
            if (1 == bean.getIsDefault()) {
                showAddress(bean);
                break;
            }
        }
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // These three views send clicks to onClick. The title back icon is wired separately
        // through setTitleLeftIcon.
        for (View view : new View[]{mTvSetAddress, mTvExchange, mRlAddress}) view.setOnClickListener(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
        // The key is the DetailGiftBean class name, the same key that start uses to put the gift
        // in.
        Serializable serializable = getIntent().getSerializableExtra(DetailGiftBean.class.getName());
        ObjectUtils.checkNotNull(serializable);
        gift = (DetailGiftBean) serializable;
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.write_exchange_info));
        setTitleLeftIcon(R.drawable.back_gray, this);
        showDivider(true);

        measure(mRlNoAddress, 0, 300);
        measure(mIvLogo, 107, 87);
        measure(mIvArrow, 21, 40);
        measure(mIvNoAddress, 0, 153);
        measure(mTvSetAddress, 400, 116);
        measure(mTvLine1, 0, 1 * 28);
        measure(mIvGift, 288, 288);
        measure(mTvLine2, 1016, 1 * 2);
        measure(mTvLine3, 0, 1);
        measure(mTvExchange, 460, 118);
        measure(mIvAddress, 1051, 1 * 10);
        measure(mRlAddress, 0, 300);

        LayoutUtils.setMargins(mIvLogo, 32, 0, 32, 0);
        LayoutUtils.setMargins(mIvArrow, 32, 0, 32, 0);
        LayoutUtils.setMargins(mIvGift, 32, 40, 32, 40);
        LayoutUtils.setMargins(mTvTitle, 0, 0, 32, 60);
        LayoutUtils.setMargins(mTvCount, 32, 0, 80, 0);
        LayoutUtils.setMargins(mTvExchange, 32, 15, 32, 15);
        LayoutUtils.setMargins(mTvPhone, 210, 0, 32, 0);
        LayoutUtils.setMargins(mTvAddress, 0, 40, 0, 0);
        LayoutUtils.setPaddings(mLlBottom, 32, 0, 0, 0);

        // Each button gets its own drawable, built with the same color and scaled corner radius.
        ShapeDrawableBuilder.Builder setAddressBackground = ShapeDrawableBuilder.newBuilder();
        setAddressBackground.solidColor(ContextCompat.getColor(this, R.color.hlk));
        setAddressBackground.cornerRadius(LayoutUtils.scaleSize(6));
        mTvSetAddress.setBackground(setAddressBackground.build());
        ShapeDrawableBuilder.Builder exchangeBackground = ShapeDrawableBuilder.newBuilder();
        exchangeBackground.solidColor(ContextCompat.getColor(this, R.color.hlk));
        exchangeBackground.cornerRadius(LayoutUtils.scaleSize(6));
        mTvExchange.setBackground(exchangeBackground.build());

        // Type 2 gifts need no delivery address
        if (2 == gift.getType()) {
            mRlAddress.setVisibility(View.GONE);
            mRlNoAddress.setVisibility(View.GONE);
            mTvLine1.setVisibility(View.GONE);
        }

        ImageLoader3.load(gift.getThumbnail(), mIvGift, ColorPalette.COLORS[0]);
        mTvTitle.setText(gift.getName());
        // Shows the raw price string followed by the points suffix.
        mTvPrice.setText(gift.getPrice().concat(getString(R.string.jf)));
        mTvCount.setText(getString(R.string.single_count_gift, String.valueOf(gift.getCount())));
        float price = Float.valueOf(gift.getPrice()) * gift.getCount();
        // Formats with the default locale, so 12.5 × 2 shows as "25.00", or as "25,00" in locales
        // that use a comma.
        mTvTotalPrice.setText(String.format(Locale.getDefault(), "%.2f", price));
    }

    public void loadAddresses() {
        // Only type 1 gifts request addresses, so for other types address stays null unless a
        // KEY_CHOOSE_ADDRESS event arrives.
        if (1 == gift.getType()) {
            mPresenter.requestAddresses();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_set_address:
                TrackUtils.trackClick("1.56.10990.6836.73756", referTag);
                MyAddressActivity.start(this, getPageId(), true);
                break;
            case R.id.tv_exchange_exchange_confirm:
                TrackUtils.trackClick("1.56.10990.6835.73755", referTag);
                confirmExchange();
                break;
            // Tapping the shown address opens the same picker as the set-address button, but
            // records no click.
            case R.id.rl_address_info:
                MyAddressActivity.start(this, getPageId(), true);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.playExitTransition(this);
    }

    /**
     * Puts the gift under its class-name key and the refer tag under "refer_itag", the keys
     * initVariable reads, then plays the enter transition.
     */
    public static void start(Activity activity, String referTag, DetailGiftBean giftBean) {
        Intent intent = new Intent(activity, ExchangeConfirmActivity.class);
        intent.putExtra(DetailGiftBean.class.getName(), giftBean);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.start(activity, intent);
        ActivityNavigator.playEnterTransition(activity);
    }

    public final void confirmExchange() {
        // A type 1 gift with no address gets the address prompt. Type 2, or any other type, goes
        // straight to the confirm dialog.
        if (address == null && 1 == gift.getType()) {
            showLoadingFailed();
        } else {
            float price = Float.valueOf(gift.getPrice()) * gift.getCount();
            CommonDialog.newInstance(0, -1,
                    getString(R.string.determine_exchange_gift), getString(R.string.cost_jf_currently, String.format(Locale.getDefault(),"%.2f", price)),
                    getString(R.string.cancel), getString(R.string.exchange), true, v -> {
                switch (v.getId()) {
                    case R.id.tv_dialog_confirm:
                        TrackUtils.trackClick("1.56.10990.7294.77805", referTag);
                        // Only type 1 sends an address id. The check above ensures address was set
                        // before this dialog could open for type 1.
                        String addressId = 1 == gift.getType() ? String.valueOf(address.getDataId()) : null;
                        mPresenter.exchange(gift.getDataId(), gift.getCount(), addressId);
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }).show(getSupportFragmentManager());
        }
    }

    public final void showAddress(IdentityBean bean) {
        // Stores the bean as the selected address, which confirmExchange and the exchange call
        // later use.
        this.address = bean;
        mRlAddress.setVisibility(View.VISIBLE);
        mRlNoAddress.setVisibility(View.GONE);
        mTvName.setText(bean.getName());
        mTvPhone.setText(bean.getPhoneNumber());
        // Joins the four parts with single spaces: province "A", city "B", area "C" and address
        // "D" display as "A B C D".
        String curAddress = bean.getProvince().concat(" ").concat(bean.getCity())
                .concat(" ").concat(bean.getArea()).concat(" ").concat(bean.getAddress());
        mTvAddress.setText(curAddress);
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        // Matches on the event key string and ignores any other key. KEY_CHOOSE_ADDRESS data must
        // be an IdentityBean.
        switch (message.getKey()) {
            case "KEY_CHOOSE_ADDRESS":
                showAddress((IdentityBean) message.getData());
                break;
            case "KEY_ACTION_EXCHANGE_FAIL":
                finish();
                break;
            // A successful exchange closes the screen the same way a failed one does, and the
            // finish override plays the exit transition.
            case "KEY_ACTION_EXCHANGE_SUCCESS":
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ExchangeConfirmActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ExchangeConfirmActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ExchangeConfirmActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ExchangeConfirmActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is recorded before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(ExchangeConfirmActivity.class.getName());
        super.onStop();
    }
}
