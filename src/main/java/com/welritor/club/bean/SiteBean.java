/*
 * Describes one site: identity and pictures, redirect URL, follow count and follow flag, plus
 * lists of category names, promotion names and goods. The follow count and flag have setters so a
 * follow change can be shown without reloading. The three list getters return a new empty
 * ArrayList when the field is null. goods holds SiteGoodsBean items.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class SiteBean extends BaseModel {

    public int siteId;
    public String name;
    public String shortTitle;
    public String country;
    public String logo;
    public String nationalFlag;
    public String picture;
    public String redirectUrl;
    public int followCount;
    /**
     * isFollowed is an int flag, compared as a number by callers.
     */
    public int isFollowed;
    public List<String> category;
    public List<String> promotion;
    public List<SiteGoodsBean> goods;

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

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getPicture() {
        return picture;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getFollowCount() {
        return followCount;
    }

    /**
     * Callers set this together with setIsFollowed, since nothing here updates one from the other.
     */
    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public List<String> getCategory() {
        // A null list reads as a new empty list, and items added to it are not stored back; the
        // same holds for promotion and goods below.
        return category == null ? new ArrayList<String>() : category;
    }

    public List<String> getPromotion() {
        return promotion == null ? new ArrayList<String>() : promotion;
    }

    public List<SiteGoodsBean> getGoods() {
        return goods == null ? new ArrayList<SiteGoodsBean>() : goods;
    }
}
