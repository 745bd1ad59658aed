/*
 * BaseModel coupon record holding condition texts, a minimum spend kept as a String, an amount, an
 * id, a currency symbol, a link and a status flag. checkStatus compares an order total with the
 * minimum spend and can only move status to DISABLE, never back to NORMAL.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class SiteCouponBean extends BaseModel {

	public String conditionDesc;
	public String conditionDescSupplement;
	public String consumeAmount;
	public int couponAmount;
	public int couponId;
	public String currencySymbol;
	public String redirectUrl;
	public int status;// 0正常 1失效

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	// 0正常 1失效
	public static final class CouponStatus {
		public static final int NORMAL = 0;
		public static final int DISABLE = 1;
	}

	// 订单金额小于consumeAmount时不可用
	public void checkStatus(double orderAmount) {
		if (orderAmount < Double.valueOf(consumeAmount)) {
			status = CouponStatus.DISABLE;
		}
	}

	public String getConditionDesc() {
		return conditionDesc;
	}

	public String getConditionDescSupplement() {
		return conditionDescSupplement;
	}

	public String getConsumeAmount() {
		return consumeAmount;
	}

	public int getCouponAmount() {
		return couponAmount;
	}

	public int getCouponId() {
		return couponId;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setConditionDesc(String conditionDesc) {
		this.conditionDesc = conditionDesc;
	}

	public void setConditionDescSupplement(String conditionDescSupplement) {
		this.conditionDescSupplement = conditionDescSupplement;
	}

	public void setConsumeAmount(String consumeAmount) {
		this.consumeAmount = consumeAmount;
	}

	public void setCouponAmount(int couponAmount) {
		this.couponAmount = couponAmount;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

}
