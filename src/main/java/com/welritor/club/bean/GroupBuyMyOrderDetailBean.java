/*
 * Holds the full detail of one group-buy order. It has site and warehouse data, currency, a state
 * int, the viewer's memberType, and an amountReminderValue. Six long timestamps track the order's
 * life from expiry through cancellation. It nests a delivery address, share info, the members with
 * their products, and a separate list of excluded products. There are no setters, and the two list
 * getters never return null, while the nested object getters can.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupBuyMyOrderDetailBean extends BaseModel {

    public int siteId;
    public String siteName;
    public String nationalFlag;
    public String warehouseName;
    public String currency;
    public int state;
    public int memberType;
    public int amountReminderValue;
    /**
     * These six timestamps are independent longs; nothing here enforces their order, and their
     * unit is not fixed by this class.
     */
    public long expireAt;
    public long createdAt;
    public long paidAt;
    public long deliveryAt;
    public long completedAt;
    public long cancelledAt;
    /**
     * deliveryAddress and shareInfo have no null fallback, so getDeliveryAddress and getShareInfo
     * can return null and callers must check them.
     */
    public DeliveryAddress deliveryAddress;
    public ShareInfoBean shareInfo;
    public List<MemberProductsBean> memberProducts;
    public List<GroupBuyProductBean> excludedProducts;

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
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

    public int getState() {
        return state;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getAmountReminderValue() {
        return amountReminderValue;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getPaidAt() {
        return paidAt;
    }

    public long getDeliveryAt() {
        return deliveryAt;
    }

    public long getCompletedAt() {
        return completedAt;
    }

    public long getCancelledAt() {
        return cancelledAt;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    /**
     * Both list getters return the stored list, or a fresh empty one when it is null; additions to
     * a fresh list are not kept.
     */
    public List<MemberProductsBean> getMemberProducts() {
        return memberProducts == null ? new ArrayList<MemberProductsBean>() : memberProducts;
    }

    public List<GroupBuyProductBean> getExcludedProducts() {
        return excludedProducts == null ? new ArrayList<GroupBuyProductBean>() : excludedProducts;
    }

    /**
     * Splits an address into province, city, area and a free-text street line, each a plain
     * string. It implements Serializable.
     */
    public static class DeliveryAddress implements Serializable {
        public String province;
        public String city;
        public String area;
        public String address;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Holds the picture and text to share for this order. It is a separate class from the nested
     * share type in the order list bean, even though the fields match.
     */
    public static class ShareInfoBean implements Serializable {
        public String picture;
        public String text;

        public String getPicture() {
            return picture;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Holds one member's nickname, avatar, memberType and products. It has fewer fields than the
     * bill's and edit screen's member classes of the same name, and they cannot be swapped for
     * each other.
     */
    public static class MemberProductsBean implements Serializable {
        public String nickname;
        public String avatar;
        public int memberType;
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

        public List<GroupBuyProductBean> getProducts() {
            return products == null ? new ArrayList<GroupBuyProductBean>() : products;
        }
    }
}
