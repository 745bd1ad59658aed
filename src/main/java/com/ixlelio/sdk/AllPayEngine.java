package com.ixlelio.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 支付入口：调起收银台 {@link AllPayActivity}，支付结果以 requestCode {@link #REQUEST_CODE}、
 * resultCode {@link #RESULT_CODE} 返回调用方，Intent 的 "pay_result" 为
 * {"state","errorDetail","orderNum","paymentSchema"} 的 json 串。
 */
public class AllPayEngine {

	public static final int REQUEST_CODE = 100;
	public static final int RESULT_CODE = 200;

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
		Intent intent = new Intent(activity, AllPayActivity.class);
		intent.putExtra(AllPayActivity.EXTRA_ORDER, order);
		intent.putExtra(AllPayActivity.EXTRA_TEST, isTest);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
