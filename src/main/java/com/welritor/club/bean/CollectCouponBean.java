/*
 * Holds one collected promotion: id, titles, picture, country, site name and flag, endAt, a
 * recommendation flag, the view count and its tags.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CollectCouponBean extends BaseModel {

    public int promotionId;
    public String promotionTitle;
    public String promotionShortTitle;
    public String promotionPicture;
    public String country;
    public String siteName;
    public String nationalFlag;
    /**
     * endAt is an int while viewCount is a long; each is returned by its getter unchanged.
     */
    public int endAt;
    public int isRecommended;
    public long viewCount;
    /**
     * Tags reuse RecommendBean.TagsBean rather than a type of their own.
     */
    public List<RecommendBean.TagsBean> tags;

    public int getPromotionId() {
        return promotionId;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public String getPromotionShortTitle() {
        return promotionShortTitle;
    }

    public String getPromotionPicture() {
        return promotionPicture;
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

    public List<RecommendBean.TagsBean> getTags() {
        // A null tags field yields a new empty list on every call, so adding to the returned list
        // does not change the bean.
        return tags == null ? new ArrayList<RecommendBean.TagsBean>() : tags;
    }
}
