/*
 * Activity the WeChat Open SDK opens to deliver a payment result. onCreate builds the SDK handle
 * from WXModule.APP_ID and hands it the launch intent. onNewIntent does the same when the activity
 * is already running. The SDK then calls back onReq or onResp on this object. onResp copies a pay
 * response's error code into the static AllPayEngine.mWxPayErrorcode and closes the screen. The
 * lifecycle overrides only wrap their super calls in NBS trace and monitor calls.
 */
package com.ixlelio.sdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.ixlelio.sdk.AllPayEngine;
import com.ixlelio.sdk.module.WXModule;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调功能类
 * 
 */
@NBSInstrumented
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static final String TAG = "WXPayEntryActivity";

	public NBSTraceUnit _nbs_trace;

	public IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(WXPayEntryActivity.class.getName());
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		// api is set here and reused by onNewIntent, which the platform only calls after onCreate.
		api = WXAPIFactory.createWXAPI(this, WXModule.APP_ID); //获得APP_ID，我们的微信ID
		// Parses the SDK's extras and calls onReq or onResp on this activity.
		api.handleIntent(getIntent(), this);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Makes later getIntent calls return this intent rather than the launch intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause");
		super.onPause();
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// Only pay responses are recorded. Any other response type leaves the field untouched and
		// the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Stored in a static field so the payment engine can read the result after this screen
			// finishes.
			AllPayEngine.mWxPayErrorcode = resp.errCode;
			finish();
		}
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(WXPayEntryActivity.class.getName());
		Log.d(TAG, "onResume");
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, WXPayEntryActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(WXPayEntryActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(WXPayEntryActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(WXPayEntryActivity.class.getName());
		super.onStop();
	}
}
