/*
 * Holds the user's point total, boxed so it stays null when the response omits it.
 */
package com.welritor.club.bean;

public class ExchangeResultBean {

    Integer userPoint;

    public Integer getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(Integer userPoint) {
        this.userPoint = userPoint;
    }

}
