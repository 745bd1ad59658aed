/*
 * Holds the id of a created show order, which is 0 when the response omits it.
 */
package com.welritor.club.bean;

public class ShowOrderResultBean {
    private int showOrderId;

    public int getShowOrderId() {
        return showOrderId;
    }

    public void setShowOrderId(int showOrderId) {
        this.showOrderId = showOrderId;
    }


}
