/*
 * Runs one payment as a short-lived screen. pay() starts it for a result, and onCreate reads the
 * order json and hands it to WeChat, Alipay, UnionPay or CAActivity according to its
 * paymentSchema. Alipay reports back through a worker thread, UnionPay and CAActivity through
 * onActivityResult, and WeChat through the shared static mWxPayErrorcode, which onResume reads
 * when the user comes back. Each channel's outcome is funnelled into finishPay. finishPay echoes
 * the orderNum from mOrder and mSchema, both set in onCreate, and closes the screen.
 */
package com.ixlelio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.ixlelio.sdk.module.WXModule;
import com.ixlelio.sdk.module.sdk.CAActivity;
import com.ixlelio.sdk.util.JsonUtil;
import com.ixlelio.sdk.util.ResultJson;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

/**
 * 支付入口与收银台：{@link #pay} 调起本界面，按订单的 paymentSchema 调起微信、支付宝、银联或 CCAvenue，
 * 支付结果以 requestCode {@link #REQUEST_CODE}、resultCode {@link #RESULT_CODE} 返回调用方，
 * Intent 的 "pay_result" 为 {"state","errorDetail","orderNum","paymentSchema"} 的 json 串。
 */
public class AllPayEngine extends Activity {

	/**
	 * Request code that pay() starts this screen with; the caller's onActivityResult should match
	 * on it.
	 */
	public static final int REQUEST_CODE = 100;
	/**
	 * The only result code finishPay sets, whether the outcome is success, cancel or fail. Callers
	 * tell outcomes apart by the state field inside pay_result, not by this code.
	 */
	public static final int RESULT_CODE = 200;

	public static final String EXTRA_ORDER = "order";
	public static final String EXTRA_TEST = "is_test";

	public static final String SCHEMA_WX = "wx_payment";
	public static final String SCHEMA_ALIPAY = "alipay_payment";
	public static final String SCHEMA_UNIONPAY = "unionpay_payment";
	public static final String SCHEMA_CA = "ca_payment";

	/**
	 * Request code for CAActivity. onActivityResult uses it to tell the CA screen's answer apart
	 * from UnionPay's.
	 */
	public static final int REQUEST_CA = 1;

	/** 微信尚未回调时的值 */
	public static final int WX_NO_RESULT = Integer.MIN_VALUE;

	/** 微信支付回调的 errCode，由 WXPayEntryActivity 写入 */
	public static int mWxPayErrorcode = WX_NO_RESULT;

	/**
	 * 发起支付
	 *
	 * @param activity 接收支付结果的界面
	 * @param order    订单 json，paymentSchema 决定支付渠道，其余字段为渠道参数
	 * @param isTest   是否测试环境
	 */
	public static void pay(Activity activity, String order, boolean isTest) {
		Intent intent = new Intent(activity, AllPayEngine.class);
		intent.putExtra(EXTRA_ORDER, order);
		intent.putExtra(EXTRA_TEST, isTest);
		// The answer comes back to the calling activity with REQUEST_CODE, RESULT_CODE and the
		// pay_result extra.
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Raw order json from the intent, kept so finishPay can read orderNum from it.
	 */
	public String mOrder;
	/**
	 * Channel chosen in onCreate. onActivityResult checks it to know that a result belongs to
	 * UnionPay, and finishPay echoes it.
	 */
	public String mSchema;
	/** 微信支付已调起，回到本界面时读取 mWxPayErrorcode */
	public boolean mWaitWx;
	/**
	 * Counts onResume calls only while mWaitWx is true, because the && short-circuits before the
	 * increment otherwise.
	 */
	public int mResumeCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrder = getIntent().getStringExtra(EXTRA_ORDER);
		mSchema = JsonUtil.getParam(mOrder, "paymentSchema");
		boolean isTest = getIntent().getBooleanExtra(EXTRA_TEST, false);

		switch (mSchema) {
			case SCHEMA_WX:
				// Clears any code left by an earlier payment before the request goes out, so
				// onResume cannot read a stale result.
				mWxPayErrorcode = WX_NO_RESULT;
				mWaitWx = WXModule.pay(this, mOrder);
				// If WeChat did not accept the request, no callback will come, so the screen ends
				// at once with fail instead of waiting in onResume.
				if (!mWaitWx) {
					finishPay("fail", "wechat pay request not sent");
				}
				break;
			case SCHEMA_ALIPAY:
				if (isTest) {
					// The sandbox is switched on only for test runs.
					EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
				}
				final String orderInfo = JsonUtil.getParam(mOrder, "orderInfo");
				// PayTask 会阻塞，放到子线程
				new Thread(() -> {
					Map<String, String> result = new PayTask(AllPayEngine.this).payV2(orderInfo, true);
					String status = result.get("resultStatus");
					// Maps Alipay's resultStatus: "9000" gives success, "6001" gives cancel, and
					// any other value, null included, gives fail. Calling equals on the literal
					// keeps a null status from throwing.
					String state = "9000".equals(status) ? "success" : "6001".equals(status) ? "cancel" : "fail";
					// finishPay is posted back to the UI thread so that setResult and finish run
					// there rather than on the worker; memo becomes errorDetail.
					runOnUiThread(() -> finishPay(state, result.get("memo")));
				}).start();
				break;
			case SCHEMA_UNIONPAY:
				// The order's tn field is passed on. The test flag picks mode "01", otherwise
				// "00", and the outcome arrives in onActivityResult.
				UPPayAssistEx.startPay(this, null, null, JsonUtil.getParam(mOrder, "tn"), isTest ? "01" : "00");
				break;
			case SCHEMA_CA:
				Intent intent = new Intent(this, CAActivity.class);
				// The whole order json goes to CAActivity under the key "ca".
				intent.putExtra("ca", mOrder);
				startActivityForResult(intent, REQUEST_CA);
				break;
			default:
				// An unknown schema fails immediately, and errorDetail names the value received.
				finishPay("fail", "unsupported paymentSchema: " + mSchema);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 第一次 onResume 在调起微信之前，之后回到本界面时微信已回调（未回调视为取消）
		if (mWaitWx && mResumeCount++ > 0) {
			// Reads and clears the shared code together and drops mWaitWx, so a later onResume
			// neither reports twice nor sees this payment's code. Example: onCreate sends the
			// request, the first onResume sees a count of 0 and skips, and on return from WeChat
			// the count is 1 and this block runs.
			int code = mWxPayErrorcode;
			mWxPayErrorcode = WX_NO_RESULT;
			mWaitWx = false;
			if (code == 0) {
				finishPay("success", "");
			} else if (code == -2 || code == WX_NO_RESULT) {
				// Code -2, or no callback at all (still WX_NO_RESULT), counts as cancel; any other
				// nonzero code is fail, with the code in errorDetail.
				finishPay("cancel", "user cancel operation");
			} else {
				finishPay("fail", "wechat errCode " + code);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CA) {
			// CAActivity 以 resultCode 100 返回 state、errorDetail；直接返回则为取消
			if (resultCode == 100 && data != null) {
				// state and errorDetail are passed on as CAActivity put them, so either is null if
				// that extra is missing.
				finishPay(data.getStringExtra("state"), data.getStringExtra("errorDetail"));
			} else {
				// Any other resultCode, such as a back press, or missing data is reported as
				// cancel.
				finishPay("cancel", "user cancel operation");
			}
		} else if (SCHEMA_UNIONPAY.equals(mSchema)) {
			// 银联控件返回 pay_result：success、fail 或 cancel
			String state = data == null ? null : data.getStringExtra("pay_result");
			// A missing data intent or a missing pay_result extra counts as cancel. UnionPay
			// supplies no error text here, so errorDetail is empty.
			finishPay(state == null ? "cancel" : state, "");
		}
	}

	/**
	 * Common exit for every channel. It packs state, errorDetail, the order's orderNum and mSchema
	 * into a json string under pay_result, returns that string with RESULT_CODE and closes the
	 * screen.
	 */
	public void finishPay(String state, String errorDetail) {
		ResultJson result = new ResultJson();
		result.putString("state", state);
		result.putString("errorDetail", errorDetail);
		result.putString("orderNum", JsonUtil.getParam(mOrder, "orderNum"));
		result.putString("paymentSchema", mSchema);
		Intent intent = new Intent();
		intent.putExtra("pay_result", result.getJson().toString());
		// setResult comes before finish() so the caller receives this intent.
		setResult(RESULT_CODE, intent);
		finish();
	}
}
