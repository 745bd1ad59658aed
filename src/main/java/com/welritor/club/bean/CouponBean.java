/*
 * Holds one coupon offer: site fields, the coupon's name, amount, currency, condition texts, value
 * and type, its validity window, grant end, quantity, purpose, and redirect and share links. Every
 * field except grantDateEnd has a getter, and canShare derives a flag from grantDateEnd and
 * quantity.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class CouponBean extends BaseModel {

    public int dataId;
    public int siteId;
    public String siteName;
    public String siteLogo;
    public String country;
    public String couponName;
    /**
     * Money fields such as couponAmount and couponValue are Strings, kept as text rather than
     * numbers.
     */
    public String couponAmount;
    public String couponCurrencySymbol;
    public String couponConditionDesc;
    public String conditionDescSupplement;
    public String couponValue;
    public String couponType;
    public long expirationDateBegin;
    public long expirationDateEnd;
    /**
     * Only canShare reads grantDateEnd, and it compares the value to the clock in whole seconds.
     */
    public long grantDateEnd;
    public int quantity;
    public int purpose;
    public String purposeText;
    public String redirectUrl;
    public String shareUrl;

    public int getDataId() {
        return dataId;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteLogo() {
        return siteLogo;
    }

    public String getCountry() {
        return country;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponCurrencySymbol() {
        return couponCurrencySymbol;
    }

    public String getCouponConditionDesc() {
        return couponConditionDesc;
    }

    public String getConditionDescSupplement() {
        return conditionDescSupplement;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getCouponType() {
        return couponType;
    }

    public long getExpirationDateBegin() {
        return expirationDateBegin;
    }

    public long getExpirationDateEnd() {
        return expirationDateEnd;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPurpose() {
        return purpose;
    }

    public String getPurposeText() {
        return purposeText;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * True while the grant period has not ended and the coupon is not all taken (quantity 100),
     * the rule MainCouponBean.canShare applies to a received coupon.
     */
    public boolean canShare() {
        // Dividing currentTimeMillis by 1000 truncates to whole seconds, and the comparison is
        // inclusive. Example: at 1,700,000,000,999 ms the clock reads 1,700,000,000 s, so a
        // grantDateEnd of 1,700,000,000 with a quantity of 5 gives true, while a quantity of 100
        // gives false.
        return System.currentTimeMillis() / 1000 <= grantDateEnd && 100 != quantity;
    }
}
