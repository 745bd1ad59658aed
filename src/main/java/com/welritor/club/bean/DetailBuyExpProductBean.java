/*
 * One product linked from an item: ids, name, image, SKU, purchase link, and the site's id and
 * offline value. Each string getter returns "" when StringUtils.isEmpty reports it empty, while
 * the int getters return the stored values, 0 when unset.
 */
package com.welritor.club.bean;

import java.io.Serializable;

import unnamed.StringUtils;

/**
 * 好物商品
 */
public class DetailBuyExpProductBean implements Serializable {
    public int productId;
    public String productName;
    public String imageUrl;
    public int siteIsOffline;
    public String sku;
    public int siteId;
    public String purchaseUrl;

    public String getImageUrl() {
        return StringUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return StringUtils.isEmpty(productName) ? "" : productName;
    }

    public String getPurchaseUrl() {
        // An empty purchaseUrl reads as "", so callers should test for "" before opening it.
        return StringUtils.isEmpty(purchaseUrl) ? "" : purchaseUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getSiteIsOffline() {
        return siteIsOffline;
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

    public void setSiteIsOffline(int siteIsOffline) {
        this.siteIsOffline = siteIsOffline;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
