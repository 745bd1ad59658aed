/*
 * Serializable holder of public string fields describing a payment order: identifiers, key,
 * amount, currency, callback URL and name.
 */
package com.ixlelio.sdk.model;

import java.io.Serializable;

public class PayOrder implements Serializable {
	public static final long serialVersionUID = 1L;
	/** 支付方式 */
	public String paymentSchema;
	public String ID;
	public String merID;
	public String orderNum;
	public String secretKey;
	public String orderAmount;
	public String orderCurrency;
	public String backUrl;
	public String name;


}
