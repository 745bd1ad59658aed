/*
 * Describes one site in a follow list: id, name, short title, country, logo and an isFollowed int.
 * isFollowed is the only field with a setter, so a follow toggle can be shown without replacing
 * the bean.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class FollowSiteBean extends BaseModel {

    public int siteId;
    public String name;
    public String shortTitle;
    public String country;
    public String logo;
    public int isFollowed;

    public int getSiteId() {
        return siteId;
    }

    public String getName() {
        return name;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getCountry() {
        return country;
    }

    public String getLogo() {
        return logo;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }
}
