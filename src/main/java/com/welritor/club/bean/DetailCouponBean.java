/*
 * Full detail of one coupon or promotion on top of BaseModel: times, counters, URLs, text, linked
 * goods, related promotions, tags, comments and a nested SiteInfoBean for the site. List getters
 * swap null for a fresh empty list, and title and shortTitle swap null for "", while other strings
 * and siteInfo pass through as stored. SiteInfoBean also builds two display strings: a title
 * joined from country and site name, and a description built from the follow count and categories.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

/**
 * 优惠券详情实体
 */

public class DetailCouponBean extends BaseModel {

    public String addOnUrl;
    /**
     * beginAt, endAt, createdAt and serverAt are ints here, unlike the long createdAt in other
     * beans; isEnded is stored separately and is not derived from endAt and serverAt.
     */
    public int beginAt;
    public int collectCount;
    public int commentCount;
    /**
     * coupons is a single String, not a list.
     */
    public String coupons;
    public int createdAt;
    public int dataId;
    public String details;
    public int endAt;
    public String h5Url;
    public int isCollected;
    public int isEnded;
    public String picture;
    public String redirectUrl;
    public int reminderState;
    public int serverAt;
    public String shareUrl;
    public String shortTitle;
    public String title;
    public int type;
    /**
     * The goods, relations, tags and comments getters return a new empty list when the field is
     * null; that list is not stored back.
     */
    public List<GoodsBean> goods;
    public List<PromotionBean> relations;
    public SiteInfoBean siteInfo;
    public List<TagsBean> tags;
    public List<BuyExpCommentBean> comments;

    public String getAddOnUrl() {
        return addOnUrl;
    }

    public int getBeginAt() {
        return beginAt;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<BuyExpCommentBean> getComments() {
        return comments == null ? new ArrayList<BuyExpCommentBean>() : comments;
    }

    public String getCoupons() {
        return coupons;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public int getDataId() {
        return dataId;
    }

    public String getDetails() {
        return details;
    }

    public int getEndAt() {
        return endAt;
    }

    public List<GoodsBean> getGoods() {
        return goods == null ? new ArrayList<GoodsBean>() : goods;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public int getIsEnded() {
        return isEnded;
    }

    public String getPicture() {
        return picture;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public List<PromotionBean> getRelations() {
        return relations == null ? new ArrayList<PromotionBean>() : relations;
    }

    public int getReminderState() {
        return reminderState;
    }

    public int getServerAt() {
        return serverAt;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShortTitle() {
        // Only null becomes ""; an empty string is returned unchanged, unlike the StringUtils
        // checks used in other beans.
        return shortTitle == null ? "" : shortTitle;
    }

    public SiteInfoBean getSiteInfo() {
        // May return null, so a caller must check it before calling getTitleInfo or getDescInfo.
        return siteInfo;
    }

    public List<TagsBean> getTags() {
        return tags == null ? new ArrayList<TagsBean>() : tags;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public void setAddOnUrl(String addOnUrl) {
        this.addOnUrl = addOnUrl;
    }

    public void setBeginAt(int beginAt) {
        this.beginAt = beginAt;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(List<BuyExpCommentBean> comments) {
        this.comments = comments;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEndAt(int endAt) {
        this.endAt = endAt;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public void setIsEnded(int isEnded) {
        this.isEnded = isEnded;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setRelations(List<PromotionBean> relations) {
        this.relations = relations;
    }

    public void setReminderState(int reminderState) {
        this.reminderState = reminderState;
    }

    public void setServerAt(int serverAt) {
        this.serverAt = serverAt;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSiteInfo(SiteInfoBean siteInfo) {
        this.siteInfo = siteInfo;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * SiteInfoBean and TagsBean do not implement Serializable.
     */
    public static class SiteInfoBean {

        public String country;
        public int followCount;
        public int isFollowed;
        public int isOffline;
        public int siteId;
        public String siteLogo;
        public String siteName;
        public List<String> category;

        public List<String> getCategory() {
            // Returns a fresh empty list on null, which lets getDescInfo loop without a null
            // check.
            return category == null ? new ArrayList<String>() : category;
        }

        public String getCountry() {
            return country;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getIsFollowed() {
            return isFollowed;
        }

        public int getIsOffline() {
            return isOffline;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getSiteLogo() {
            return siteLogo;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public void setIsFollowed(int isFollowed) {
            this.isFollowed = isFollowed;
        }

        public void setIsOffline(int isOffline) {
            this.isOffline = isOffline;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setSiteLogo(String siteLogo) {
            this.siteLogo = siteLogo;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        /**
         * 国家与站点名，以空格相连
         */
        public String getTitleInfo() {
            String country = getCountry();
            String siteName = getSiteName();
            // Picks among four cases by whether country and siteName are empty: both empty gives
            // "", one empty gives the other alone, and both set gives them joined by one space,
            // e.g. "Japan" and "Shop" give "Japan Shop".
            if (StringUtils.isEmpty(country)) {
                if (StringUtils.isEmpty(siteName)) {
                    return "";
                } else {
                    return siteName;
                }
            } else {
                if (StringUtils.isEmpty(siteName)) {
                    return country;
                } else {
                    return country + " " + siteName;
                }
            }
        }

        /**
         * Builds a slash-separated description from the follow count and the categories.
         */
        public String getDescInfo(String followText) {
            int followCount = getFollowCount();
            String descInfo = "";
            // The count prefix appears only when followCount is not 0, so negative counts still
            // appear; e.g. 12 with followText " fans" gives "12 fans".
            if (followCount != 0) {
                // concat attaches followText directly with no separator, so followText must carry
                // its own spacing.
                descInfo = String.valueOf(followCount).concat(followText);
            }
            List<String> category = getCategory();
            // Each category is appended after a "/", so 12, " fans" and ["Food","Home"] give "12
            // fans/Food/Home"; with followCount 0 the same list gives "/Food/Home", and an empty
            // list leaves only the count part.
            if (!category.isEmpty())
                for (String cate : category) {
                    descInfo = descInfo.concat("/").concat(cate);
                }
            return descInfo;
        }
    }

    /**
     * A tag as an id and a name, with no defaults in its getters.
     */
    public static class TagsBean {

        public String name;
        public int tagId;

        public String getName() {
            return name;
        }

        public int getTagId() {
            return tagId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }
    }
}
