/*
 * Describes the result of one scan: the site (id, name, logo, flag, country text), the product
 * (name, image), four price strings, a sales count and a redirect URL. Every getter returns its
 * field unchanged, so a missing string stays null and a missing number stays 0.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class QrScanBean extends BaseModel {

    public int siteId;
    public String siteName;
    public String siteLogo;
    public String siteNationalFlag;
    public String countryDesc;
    public String productName;
    public String productImage;
    /**
     * Four separate price strings are kept, and nothing here relates them or derives one from
     * another.
     */
    public String price;
    public String finalPrice;
    public String originPrice;
    public String salesPrice;
    /**
     * sales is the one numeric count; the prices stay strings.
     */
    public int sales;
    public String redirectUrl;

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteLogo() {
        return siteLogo;
    }

    public String getSiteNationalFlag() {
        return siteNationalFlag;
    }

    public String getCountryDesc() {
        return countryDesc;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getPrice() {
        return price;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public int getSales() {
        return sales;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
