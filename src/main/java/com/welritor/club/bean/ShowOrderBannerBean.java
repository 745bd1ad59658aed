/*
 * Holds a banner picture and its height; both have setters, so the banner can be built or adjusted
 * locally as well as parsed.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class ShowOrderBannerBean extends BaseModel {

    public String picture;
    /**
     * height is a plain int with no unit or default beyond 0 when unset.
     */
    public int height;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
