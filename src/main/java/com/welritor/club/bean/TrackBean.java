/*
 * Describes one entry of a track list: a data id, the target id and an int target type, texts,
 * picture, author nickname, country and site data, a view count and three times. Every getter
 * returns its field unchanged, and there are no setters, so an entry is read-only once filled.
 * Which fields matter depends on targetType, which this class does not check.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class TrackBean extends BaseModel {

    public int dataId;
    public int targetId;
    public int targetType;
    public String title;
    public String desc;
    public String picture;
    public String nickname;
    public String country;
    public String siteName;
    public String nationalFlag;
    public long viewCount;
    /**
     * createdAt and promotionEndAt are ints while publishedAt is a long, so the three times need
     * separate handling when compared or formatted.
     */
    public int createdAt;
    public long publishedAt;
    public int promotionEndAt;

    public int getDataId() {
        return dataId;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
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

    public String getNickname() {
        return nickname;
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

    public long getViewCount() {
        return viewCount;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public int getPromotionEndAt() {
        return promotionEndAt;
    }
}
