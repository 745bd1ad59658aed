/*
 * Holds a group-buy bill: site name, logo and flag, warehouse, currency, a double totalAmount, and
 * one MemberProductsBean per member. Each member entry carries its own currency, shipping, tax,
 * discount and amount-to-pay strings, plus a list of GroupBuyProductBean. Both list getters never
 * return null.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupBuyBillBean extends BaseModel {

    public String siteName;
    public String siteLogo;
    public String nationalFlag;
    public String warehouseName;
    public String currency;
    /**
     * totalAmount is a double, while the per-member amounts below are strings, so adding member
     * figures together means parsing those strings first.
     */
    public double totalAmount;
    public List<MemberProductsBean> memberProducts;

    public String getSiteName() {
        return siteName;
    }

    public String getSiteLogo() {
        return siteLogo;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getCurrency() {
        return currency;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * When memberProducts is null, each call builds a new empty list, so changes to it are not
     * stored.
     */
    public List<MemberProductsBean> getMemberProducts() {
        return memberProducts == null ? new ArrayList<MemberProductsBean>() : memberProducts;
    }

    /**
     * This per-member entry is a different class from the same-named nested classes in the order
     * detail and edit beans. It implements Serializable.
     */
    public static class MemberProductsBean implements Serializable {
        public String nickname;
        public String avatar;
        public int memberType;
        public String currency;
        /**
         * These four amounts are strings; nothing here checks or computes them, so needPaidAmount
         * is not derived from the others.
         */
        public String totalShippingAmount;
        public String totalTaxAmount;
        public String totalDiscountAmount;
        public String needPaidAmount;
        public List<GroupBuyProductBean> products;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getMemberType() {
            return memberType;
        }

        public String getCurrency() {
            return currency;
        }

        /**
         * Currency is the only member field with a setter, so callers can replace a member's
         * currency, for example with the bill-level one.
         */
        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getTotalShippingAmount() {
            return totalShippingAmount;
        }

        public String getTotalTaxAmount() {
            return totalTaxAmount;
        }

        public String getTotalDiscountAmount() {
            return totalDiscountAmount;
        }

        public String getNeedPaidAmount() {
            return needPaidAmount;
        }

        public List<GroupBuyProductBean> getProducts() {
            return products == null ? new ArrayList<GroupBuyProductBean>() : products;
        }
    }
}
