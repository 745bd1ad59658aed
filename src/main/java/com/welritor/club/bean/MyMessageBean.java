/*
 * Groups four message channels (follow updates, asset changes, share promotions and system
 * notices), each stored as a count, a text title and a long time of the latest item. Every getter
 * returns the stored value except getSystemTitle, which returns "" when StringUtils.isEmpty
 * reports the system title empty. The follow, asset and promotion titles can therefore come back
 * null. Counts and times read 0 when never set.
 */
package com.welritor.club.bean;

import unnamed.StringUtils;

public class MyMessageBean {

    /**
     * Each channel repeats the same three-field pattern, so adding a channel means adding a count,
     * a title and a createdAt field, each with a matching getter and setter.
     */
    public int followCount; // 关注的人更新的数量
    public String followTitle; // 文案
    public long followCreatedAt; // 最近一次时间

    public int assetCount; // 收益变化数量
    public String assetTitle; // 文案
    public long assetCreatedAt; // 最近一次时间

    public int promotionCount; // 好分享活动待处理数量
    public String promotionTitle; // 文案
    public long promotionCreatedAt; // 最近一次时间

    public int systemCount; // 系统消息通知数量
    public String systemTitle; // 文案
    public long systemCreatedAt; // 最近一次时间

    public int getAssetCount() {
        return assetCount;
    }

    public long getAssetCreatedAt() {
        return assetCreatedAt;
    }

    public String getAssetTitle() {
        return assetTitle;
    }

    public int getFollowCount() {
        return followCount;
    }

    public long getFollowCreatedAt() {
        return followCreatedAt;
    }

    public String getFollowTitle() {
        return followTitle;
    }

    public int getPromotionCount() {
        return promotionCount;
    }

    public long getPromotionCreatedAt() {
        return promotionCreatedAt;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public long getSystemCreatedAt() {
        return systemCreatedAt;
    }

    /**
     * This is the only title getter here with an empty fallback. Example: a null systemTitle
     * returns "", while a null followTitle is returned as null.
     */
    public String getSystemTitle() {
        return StringUtils.isEmpty(systemTitle) ? "" : systemTitle;
    }

    public void setAssetCount(int assetCount) {
        this.assetCount = assetCount;
    }

    public void setAssetCreatedAt(long assetCreatedAt) {
        this.assetCreatedAt = assetCreatedAt;
    }

    public void setAssetTitle(String assetTitle) {
        this.assetTitle = assetTitle;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFollowCreatedAt(long followCreatedAt) {
        this.followCreatedAt = followCreatedAt;
    }

    public void setFollowTitle(String followTitle) {
        this.followTitle = followTitle;
    }

    public void setPromotionCount(int promotionCount) {
        this.promotionCount = promotionCount;
    }

    public void setPromotionCreatedAt(long promotionCreatedAt) {
        this.promotionCreatedAt = promotionCreatedAt;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public void setSystemCreatedAt(long systemCreatedAt) {
        this.systemCreatedAt = systemCreatedAt;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }
}
