/*
 * Bundles an activity entry picture with its jump link, a list of recommended ProductBean items
 * and a UserBean for one screen. Every getter returns its field raw, so recommendGoodsList and the
 * nested beans stay null until set, and there is no empty-list fallback. The class and its nested
 * MarketingPictureBean implement Serializable, so whenever those fields are set, ProductBean and
 * UserBean must also be serializable for Java serialization of an instance to succeed.
 */
package com.welritor.club.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的页面
 */
public class MyPageBean implements Serializable {

    public MarketingPictureBean marketingPicture;  //活动入口图片存放实体
    public List<ProductBean> recommendGoodsList;  //商品推荐
    public UserBean userInfo;  //用户信息

    public MarketingPictureBean getMarketingPicture() {
        return marketingPicture;
    }

    public List<ProductBean> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setMarketingPicture(MarketingPictureBean marketingPicture) {
        this.marketingPicture = marketingPicture;
    }

    public void setRecommendGoodsList(List<ProductBean> recommendGoodsList) {
        this.recommendGoodsList = recommendGoodsList;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * 活动入口图片实体类
     */
    public static class MarketingPictureBean implements Serializable {

        /**
         * linkId, linkType and picture are returned exactly as stored, with no empty-string
         * fallback, so linkType reads 0 and the strings read null when unset.
         */
        public String linkId; //跳转参数
        public int linkType; //跳转类型
        public String picture; //图片地址

        public String getLinkId() {
            return linkId;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getPicture() {
            return picture;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }


}
