/*
 * Describes one product by id, name, picture, site id, redirect URL and price data. Every field is
 * public, and each getter returns it unchanged, with no defaults or conversion.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class ProductBean extends BaseModel {

    public int productId;
    public String productName;
    public String picture;
    public String currencySymbol;
    /**
     * Prices are strings, so any formatting or arithmetic is up to the caller; rmbPrice is a
     * second, separate price string.
     */
    public String price;
    public String rmbPrice;
    public int siteId;
    public String redirectUrl;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPicture() {
        return picture;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getPrice() {
        return price;
    }

    public String getRmbPrice() {
        return rmbPrice;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
