/*
 * Holds a theme's detail: the summary fields of BuyExpThemeBean plus detailUrl, shareUrl and a
 * list of ExperienceBean entries.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class DetailBuyExpThemeBean extends BaseModel {

    public int dataId;
    public String title;
    public String desc;
    public String picture;
    public String detailUrl;
    public String shareUrl;
    public List<ExperienceBean> experiences;

    public int getDataId() {
        return dataId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPicture() {
        return picture;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<ExperienceBean> getExperiences() {
        // A null experiences field becomes a new empty ArrayList on each call. The list can be
        // iterated directly, but additions to the returned list are not stored.
        return experiences == null ? new ArrayList<ExperienceBean>() : experiences;
    }
}
