/*
 * Holds one exchange order: its number, state text, an int type, the amount, createdAt, an int
 * showLogistics flag and a nested ProductInfoBean for the item.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;

public class ExchangeRecordBean extends BaseModel {

    public String orderNumber;
    public String orderState;
    public int orderType;
    public String orderAmount;
    public long createdAt;
    public int showLogistics;
    public ProductInfoBean productInfo;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderState() {
        return orderState;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getShowLogistics() {
        return showLogistics;
    }

    public ProductInfoBean getProductInfo() {
        // Unlike the list getters in these beans, this returns the field as it is. It is null when
        // the record has no productInfo, so callers must check.
        return productInfo;
    }

    /**
     * Serializable, so the product part can be passed on alone. productPrice stays a String while
     * productCount is an int.
     */
    public static class ProductInfoBean implements Serializable {
        public String productName;
        public String productPrice;
        public int productCount;
        public String productPicture;

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public int getProductCount() {
            return productCount;
        }

        public String getProductPicture() {
            return productPicture;
        }
    }
}
