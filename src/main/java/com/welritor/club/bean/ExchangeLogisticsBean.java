/*
 * Holds the delivery details for an exchange order: the recipient's name and phone, province,
 * city, area and address, the logistics company, the tracking number, and a list of tracking
 * entries, each with text and a time.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExchangeLogisticsBean extends BaseModel {

    public String deliveryUserName;
    public String deliveryUserPhoneNumber;
    public String deliveryProvince;
    public String deliveryCity;
    public String deliveryArea;
    public String deliveryAddress;
    public String logisticsCompany;
    public String trackNumber;
    public List<TracksBean> tracks;

    public String getDeliveryUserName() {
        return deliveryUserName;
    }

    public String getDeliveryUserPhoneNumber() {
        return deliveryUserPhoneNumber;
    }

    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getTrackNumber() {
        return trackNumber;
    }

    public List<TracksBean> getTracks() {
        // A null tracks field gives a fresh empty list on each call, so the list can be shown
        // without a null check. Items added to that returned list are not stored.
        return tracks == null ? new ArrayList<TracksBean>() : tracks;
    }

    /**
     * Serializable, so a single tracking entry can go through Java serialization on its own.
     * setContent is its only setter and replaces the text in place.
     */
    public static class TracksBean implements Serializable {
        public String content;
        public long createdAt;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatedAt() {
            return createdAt;
        }
    }
}
