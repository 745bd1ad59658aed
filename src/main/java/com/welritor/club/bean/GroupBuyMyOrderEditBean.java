/*
 * Holds the data for editing a group-buy order: site, store, warehouse, flag, currency, and each
 * member's products. Each member entry adds an isSelf int, which lets a screen pick out the
 * viewer's own entry. The list getters return a fresh empty list in place of null.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupBuyMyOrderEditBean extends BaseModel {

    public int siteId;
    public String siteName;
    /**
     * storeId is a String here but an int in GroupBuyProductBean, so comparing the two needs a
     * conversion.
     */
    public String storeId;
    public String warehouseId;
    public String warehouseName;
    public String nationalFlag;
    public String currency;
    public List<MemberProductsBean> memberProducts;

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getCurrency() {
        return currency;
    }

    public List<MemberProductsBean> getMemberProducts() {
        return memberProducts == null ? new ArrayList<MemberProductsBean>() : memberProducts;
    }

    /**
     * Holds one member's entry in the edit view. It is distinct from the same-named classes in the
     * bill and detail beans.
     */
    public static class MemberProductsBean implements Serializable {
        public String nickname;
        public String avatar;
        public int memberType;
        /**
         * isSelf is an int flag, not a boolean; nothing here guarantees it is set on only one
         * member.
         */
        public int isSelf;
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

        public int getIsSelf() {
            return isSelf;
        }

        public List<GroupBuyProductBean> getProducts() {
            return products == null ? new ArrayList<GroupBuyProductBean>() : products;
        }
    }
}
