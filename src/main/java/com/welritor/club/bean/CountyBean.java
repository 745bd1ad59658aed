/*
 * Holds one county or district as a numeric area id, a name, a postcode and a check value. No
 * getter substitutes defaults, so unset strings come back null.
 */
package com.welritor.club.bean;

import java.io.Serializable;

/**
 * 区县实体
 */
public class CountyBean implements Serializable {

    public int areaId;
    public String areaName;
    public int check;
    /**
     * The postcode is kept as a String, so leading zeros survive.
     */
    public String postcode;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCheck() {
        return check;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
