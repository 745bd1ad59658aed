/*
 * Holds a user's home-page data as a template string plus a nested PageDataBean with profile
 * fields, social counters and a list of experiences. Fields are public and also have plain getters
 * and setters, so callers can use either; nothing here checks or derives values. Both classes are
 * Serializable, so every object reachable from them, including each ExperienceBean in the list,
 * must be serializable too, or writing the bean out throws NotSerializableException.
 */
package com.welritor.club.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserHomeBean implements Serializable {

    /**
     * Null until set, and getPageData returns it unchanged, so callers must check for null before
     * reading any counter.
     */
    public PageDataBean pageData;

    public PageDataBean getPageData() {
        return this.pageData;
    }

    public String template;

    public String getTemplate() {
        return this.template;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    /**
     * Static, so it can be created and serialized without an outer UserHomeBean; counters that are
     * never set stay 0 and strings stay null.
     */
    public static class PageDataBean implements Serializable {
        // 鲜花数
        public int flowerCount;
        // 收藏数
        public int experienceCollectTotalCount;
        // 点赞数
        public int experienceLikeTotalCount;
        // 粉丝数
        public int followerCount;
        // 关注数
        public int followUserCount;
        // 用户ID
        public int userId;
        // 关注状态
        public int followState;
        // 用户头像
        public String userAvatar;
        // 分享链接
        public String shareUrl;
        // 用户昵称
        public String userName;

        /**
         * May be null; read it through getExperiences to get an empty list in that case.
         */
        public List<ExperienceBean> experiences;

        public int getFlowerCount() {
            return this.flowerCount;
        }

        public int getUserId() {
            return this.userId;
        }

        public int getFollowUserCount() {
            return this.followUserCount;
        }

        public String getUserName() {
            return this.userName;
        }

        public int getFollowState() {
            return this.followState;
        }

        public String getUserAvatar() {
            return this.userAvatar;
        }

        public String getShareUrl() {
            return this.shareUrl;
        }

        public int getExperienceCollectTotalCount() {
            return this.experienceCollectTotalCount;
        }

        public int getFollowerCount() {
            return this.followerCount;
        }

        public int getExperienceLikeTotalCount() {
            return this.experienceLikeTotalCount;
        }

        public List<ExperienceBean> getExperiences() {
            // When the field is null, each call returns a new empty ArrayList that is not stored,
            // so anything added to it is lost; attach a list with setExperiences instead.
            if (experiences == null) {
                return new ArrayList<>();
            }
            return experiences;
        }

        public void setFlowerCount(int flowerCount) {
            this.flowerCount = flowerCount;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setFollowUserCount(int followUserCount) {
            this.followUserCount = followUserCount;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setExperienceCollectTotalCount(int experienceCollectTotalCount) {
            this.experienceCollectTotalCount = experienceCollectTotalCount;
        }

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }

        public void setExperienceLikeTotalCount(int experienceLikeTotalCount) {
            this.experienceLikeTotalCount = experienceLikeTotalCount;
        }

        public void setExperiences(List<ExperienceBean> experiences) {
            this.experiences = experiences;
        }
    }
}
