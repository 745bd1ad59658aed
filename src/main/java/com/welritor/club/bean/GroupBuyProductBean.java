/*
 * Describes one product in a group buy: site, store, country and flag, warehouse, store product
 * id, name, picture and URL, currency, price and reference price strings, a productCount, and a
 * showReferencePrice flag. Many group-buy beans in this package list this same class.
 * warehouseName, currency, productCount and showReferencePrice have setters, so a screen can
 * adjust the warehouse label, currency, quantity and whether to show the reference price in place.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class GroupBuyProductBean extends BaseModel {

    public int siteId;
    public String siteName;
    /**
     * storeId is an int here but a String in GroupBuyMyOrderEditBean.
     */
    public int storeId;
    public String country;
    public String nationalFlag;
    public String warehouseId;
    public String warehouseName;
    public int storeProductId;
    public String productName;
    public String productPicture;
    public String productUrl;
    public String currency;
    /**
     * price and referencePrice are strings, so they can be shown as given but need parsing for any
     * sum, for example productCount times price.
     */
    public String price;
    public String referencePrice;
    public int productCount;
    public boolean showReferencePrice;

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getCountry() {
        return country;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public int getStoreProductId() {
        return storeProductId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPrice() {
        return price;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public int getProductCount() {
        return productCount;
    }

    /**
     * productCount is a plain int with no bounds check here, so zero or negative values are
     * accepted and must be guarded by callers.
     */
    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public boolean isShowReferencePrice() {
        return showReferencePrice;
    }

    /**
     * showReferencePrice defaults to false, so the reference price stays hidden until code sets
     * it.
     */
    public void setShowReferencePrice(boolean showReferencePrice) {
        this.showReferencePrice = showReferencePrice;
    }
}
