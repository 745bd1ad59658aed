/*
 * Holds one coupon exchange record: the coupon's name and amount, a currency symbol, a separate
 * amount and createdAt as a long. Both amounts stay Strings as received.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class ExchangeCouponRecordBean extends BaseModel {

    public String couponName;
    public String couponAmount;
    public String currencySymbol;
    public String amount;
    public long createdAt;

    public String getCouponName() {
        return couponName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
