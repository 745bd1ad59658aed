/*
 * Serializable product entry holding an image, a name, a purchase link, a SKU and the product and
 * site ids. The String getters substitute "" for any value StringUtils.isEmpty reports empty,
 * while setters and public fields keep the raw value. The ids are plain ints and are 0 when never
 * set.
 */
package com.welritor.club.bean;

import java.io.Serializable;

import unnamed.StringUtils;

public class ShareBuyExpProductBean implements Serializable {

	public String imageUrl;
	public int productId;
	public String productName;
	public String purchaseUrl;
	public int siteId;
	public String sku;

	public String getImageUrl() {
		return StringUtils.isEmpty(imageUrl) ? "" : imageUrl;
	}

	public int getProductId() {
		return productId;
	}

	public String getProductName() {
		return StringUtils.isEmpty(productName) ? "" : productName;
	}

	/**
	 * Callers that open this link get "" rather than a missing value and must check for that.
	 */
	public String getPurchaseUrl() {
		return StringUtils.isEmpty(purchaseUrl) ? "" : purchaseUrl;
	}

	public int getSiteId() {
		return siteId;
	}

	public String getSku() {
		return StringUtils.isEmpty(sku) ? "" : sku;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setPurchaseUrl(String purchaseUrl) {
		this.purchaseUrl = purchaseUrl;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

}
