/*
 * Holds a short site introduction (id, name, short title, slogan and picture), each returned
 * unchanged by a getter.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class SiteIntroduceBean extends BaseModel {

    public int siteId;
    public String name;
    public String shortTitle;
    public String slogan;
    public String picture;

    public int getSiteId() {
        return siteId;
    }

    public String getName() {
        return name;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getPicture() {
        return picture;
    }
}
