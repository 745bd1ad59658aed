/*
 * Flat Serializable record tying an order to its site and to a show-order entry, together with two
 * URLs and a creation time. Every accessor passes its field through with no default, so string
 * getters may return null and unset numbers read as 0.
 */
package com.welritor.club.bean;

import java.io.Serializable;

/**
 * 晒单
 */

public class CastRecordBean implements Serializable{

    /**
     * canShowOrder, showOrderStatus and siteIsOffline are plain ints, not booleans; this class
     * sets no allowed range for them.
     */
    public int canShowOrder;
    /**
     * createdAt is a long, while every id here is an int.
     */
    public long createdAt;
    public int dataId;
    public String logisticsUrl;
    public int orderId;
    public String redirectUrl;
    /**
     * showOrderId is separate from orderId and dataId; each setter changes only its own field, so
     * nothing keeps these ids in step.
     */
    public int showOrderId;
    public int showOrderStatus;
    public int siteId;
    public int siteIsOffline;
    public String siteName;

    public int getCanShowOrder() {
        return canShowOrder;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getDataId() {
        return dataId;
    }

    public String getLogisticsUrl() {
        return logisticsUrl;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getShowOrderId() {
        return showOrderId;
    }

    public int getShowOrderStatus() {
        return showOrderStatus;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getSiteIsOffline() {
        return siteIsOffline;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setCanShowOrder(int canShowOrder) {
        this.canShowOrder = canShowOrder;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setLogisticsUrl(String logisticsUrl) {
        this.logisticsUrl = logisticsUrl;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setShowOrderId(int showOrderId) {
        this.showOrderId = showOrderId;
    }

    public void setShowOrderStatus(int showOrderStatus) {
        this.showOrderStatus = showOrderStatus;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteIsOffline(int siteIsOffline) {
        this.siteIsOffline = siteIsOffline;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
