package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes one promotion: its ids, titles, picture, site and country data, end time, recommend
 * and read flags, view count and tags. Fields are public and read through getters that return them
 * unchanged, except getTags, which guards against null. hasRead is the only field with a setter,
 * so it is the one value callers change after the bean is filled.
 */
public class PromotionBean extends BaseModel {

    public int dataId;
    public String title;
    public String shortTitle;
    public String picture;
    public String country;
    public String siteName;
    public String nationalFlag;
    /**
     * endAt is an int while viewCount is a long, so the two need different handling when shown.
     */
    public int endAt;
    public int isRecommended;
    public long viewCount;
    public int hasRead;
    public List<RecommendBean.TagsBean> tags;

    public int getDataId() {
        return dataId;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getPicture() {
        return picture;
    }

    public String getCountry() {
        return country;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public int getEndAt() {
        return endAt;
    }

    public int getIsRecommended() {
        return isRecommended;
    }

    public long getViewCount() {
        return viewCount;
    }

    public int getHasRead() {
        return hasRead;
    }

    /**
     * Lets a caller mark the promotion as read locally without reloading the bean.
     */
    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public List<RecommendBean.TagsBean> getTags() {
        // Returns a new empty list when tags is null, so callers can loop without a null check;
        // items added to that empty list are not kept, because it is never stored back.
        return tags == null ? new ArrayList<RecommendBean.TagsBean>() : tags;
    }
}
