/*
 * Full detail of one item: author info, text, pictures, linked products, themes, tags, first
 * comments, recommended items, share data and the viewer's own state, such as flowers given,
 * favourite, collected and follow state. Most list and text getters swap missing values for empty
 * ones, but recommendExperiences and shareInfo pass through as stored. Counters are plain ints
 * that the setters overwrite one at a time.
 */
package com.welritor.club.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

/**
 * 好物详情
 */
public class DetailBuyExpBean implements Serializable {

    public int dataId;
    /**
     * flowerCount and hasGiveFlower are stored separately; setHasGiveFlower does not change
     * flowerCount, so a caller toggling one must update the other itself.
     */
    public int flowerCount;
    /**
     * The same holds for isFav with favCount and for isCollected with collectCount: each pair is
     * two independent ints.
     */
    public int isFav;
    public int isCollected;
    public String content;
    public String title;
    public int hasGiveFlower;
    public int collectCount;
    public int favCount;
    public String userAvatar;
    public String username;
    public int userId;
    public long createdAt;
    public int isFeatured;
    /**
     * isSelf, followState and showFollowButton are plain ints; nothing here derives one from
     * another.
     */
    public int isSelf;
    public int followState;
    /**
     * commentCount is set on its own and is not computed from the comments list, so the two can
     * differ.
     */
    public int commentCount;
    public ShareInfo shareInfo;
    public List<DetailBuyExpProductBean> products;
    public List<ShareBuyExpThemeBean> themes;
    public List<ShareBuyExpTagBean> tags;
    public List<BuyExpCommentBean> comments;
    public List<String> pictures;
    public List<ExperienceBean> recommendExperiences;
    public int showFollowButton;

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<BuyExpCommentBean> getComments() {
        // A null comments field gives a new empty list on each call that is not stored back; add
        // comments through setComments.
        return comments == null ? new ArrayList<BuyExpCommentBean>() : comments;
    }

    public String getContent() {
        // Returns "" when StringUtils.isEmpty reports the value empty and the stored string
        // otherwise; title, userAvatar and username follow the same rule.
        return StringUtils.isEmpty(content) ? "" : content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getDataId() {
        return dataId;
    }

    public int getFavCount() {
        return favCount;
    }

    public int getFlowerCount() {
        return flowerCount;
    }

    public int getFollowState() {
        return followState;
    }

    public int getHasGiveFlower() {
        return hasGiveFlower;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public int getIsFav() {
        return isFav;
    }

    public int getIsFeatured() {
        return isFeatured;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public List<String> getPictures() {
        // pictures holds plain strings; a null list becomes a new empty list on each call.
        return pictures == null ? new ArrayList<String>() : pictures;
    }

    public List<DetailBuyExpProductBean> getProducts() {
        return products == null ? new ArrayList<DetailBuyExpProductBean>() : products;
    }

    public List<ExperienceBean> getRecommendExperiences() {
        // Unlike the other lists, this returns the field as is, so a caller must handle null.
        return recommendExperiences;
    }

    public ShareInfo getShareInfo() {
        // May return null when no share info was set.
        return shareInfo;
    }

    public int getShowFollowButton() {
        return showFollowButton;
    }

    public List<ShareBuyExpTagBean> getTags() {
        return tags == null ? new ArrayList<ShareBuyExpTagBean>() : tags;
    }

    public List<ShareBuyExpThemeBean> getThemes() {
        return themes == null ? new ArrayList<ShareBuyExpThemeBean>() : themes;
    }

    public String getTitle() {
        return StringUtils.isEmpty(title) ? "" : title;
    }

    public String getUserAvatar() {
        return StringUtils.isEmpty(userAvatar) ? "" : userAvatar;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return StringUtils.isEmpty(username) ? "" : username;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setHasGiveFlower(int hasGiveFlower) {
        this.hasGiveFlower = hasGiveFlower;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public void setIsFeatured(int isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setProducts(List<DetailBuyExpProductBean> products) {
        this.products = products;
    }

    public void setRecommendExperiences(List<ExperienceBean> recommendExperiences) {
        this.recommendExperiences = recommendExperiences;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShowFollowButton(int showFollowButton) {
        this.showFollowButton = showFollowButton;
    }

    public void setTags(List<ShareBuyExpTagBean> tags) {
        this.tags = tags;
    }

    public void setThemes(List<ShareBuyExpThemeBean> themes) {
        this.themes = themes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
