/*
 * Describes one site discount: ids, titles, picture, country and site names, end time, recommend
 * flag, view count and tags. It carries its own nested TagsBean (tagId and tagName) instead of
 * RecommendBean.TagsBean, so these tags are a different type from PromotionBean's even though the
 * fields look alike. getTags returns a new empty ArrayList when tags is null.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SiteDiscountsBean extends BaseModel {

    public int dataId;
    public String title;
    public String shortTitle;
    public String picture;
    public String country;
    public String siteName;
    public String nationalFlag;
    public int endAt;
    public int isRecommended;
    public long viewCount;
    /**
     * Uses the nested TagsBean below, so these lists cannot be passed where a List of
     * RecommendBean.TagsBean is expected.
     */
    public List<TagsBean> tags;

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

    public List<TagsBean> getTags() {
        // An empty list stands in for null, so callers can loop without a check; additions to it
        // are not kept.
        return tags == null ? new ArrayList<TagsBean>() : tags;
    }

    /**
     * A tag id and name pair that implements Serializable, with plain getters.
     */
    public static class TagsBean implements Serializable {
        public int tagId;
        public String tagName;

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
