/*
 * Turns an order json into a WeChat PayReq and sends it. The API object is created and registered
 * with APP_ID, the request fields are copied from the order's lowercase keys, and sendReq's
 * boolean tells the caller whether WeChat took the request.
 */
package com.ixlelio.sdk.module;

import android.content.Context;

import com.ixlelio.sdk.util.JsonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付渠道
 */
public class WXModule {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * 按订单 json 中微信统一下单返回的字段调起微信支付，结果回到 WXPayEntryActivity
	 *
	 * @return 请求是否已交给微信
	 */
	public static boolean pay(Context context, String order) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
		// Registration happens before sendReq on the same api instance.
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		// The request carries the same APP_ID that created and registered the API.
		req.appId = APP_ID;
		req.partnerId = JsonUtil.getParam(order, "partnerid");
		req.prepayId = JsonUtil.getParam(order, "prepayid");
		req.nonceStr = JsonUtil.getParam(order, "noncestr");
		req.timeStamp = JsonUtil.getParam(order, "timestamp");
		req.packageValue = JsonUtil.getParam(order, "package");
		req.sign = JsonUtil.getParam(order, "sign");
		return api.sendReq(req);
	}
}
