/*
 * Serializable record of one product search hit: the product's id, image, name and SKU, plus the
 * id, name, logo, country and flag of its site. Each String getter returns "" whenever
 * StringUtils.isEmpty reports the stored value empty, so callers get "" instead of the raw value.
 * The int ids have no such fallback and read 0 when unset. Setters store values unchanged, so the
 * fallback happens only on read, and the public fields still expose the raw value.
 */
package com.welritor.club.bean;

import java.io.Serializable;

import unnamed.StringUtils;

public class SearchProductBean implements Serializable {

	public int productId;
	public String productImage;
	public String productName;
	public String productSku;
	public String siteCountry;
	public int siteId;
	public String siteLogo;
	public String siteName;
	public String siteNationalFlag;

	public int getProductId() {
		return productId;
	}

	public String getProductImage() {
		return StringUtils.isEmpty(productImage) ? "" : productImage;
	}

	public String getProductName() {
		return StringUtils.isEmpty(productName) ? "" : productName;
	}

	public String getProductSku() {
		return StringUtils.isEmpty(productSku) ? "" : productSku;
	}

	public String getSiteCountry() {
		return StringUtils.isEmpty(siteCountry) ? "" : siteCountry;
	}

	public int getSiteId() {
		return siteId;
	}

	public String getSiteLogo() {
		return StringUtils.isEmpty(siteLogo) ? "" : siteLogo;
	}

	public String getSiteName() {
		return StringUtils.isEmpty(siteName) ? "" : siteName;
	}

	public String getSiteNationalFlag() {
		return StringUtils.isEmpty(siteNationalFlag) ? "" : siteNationalFlag;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}

	public void setSiteCountry(String siteCountry) {
		this.siteCountry = siteCountry;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public void setSiteLogo(String siteLogo) {
		this.siteLogo = siteLogo;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public void setSiteNationalFlag(String siteNationalFlag) {
		this.siteNationalFlag = siteNationalFlag;
	}
}
