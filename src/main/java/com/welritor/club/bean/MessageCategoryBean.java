/*
 * Holds one message entry as a flat set of public fields, with each kind of message filling only
 * its own group of fields, such as withdrawal amounts, coupon reminders, new fans, member
 * applications, orders or topics. Most text getters pass the field through StringUtils.isEmpty and
 * return "" when it reports the value empty, so a view can bind them without a null check. The
 * getters for experience content and title, product picture and title, promotion picture and
 * title, redirect URL, site picture and topic picture and title return the stored value as is.
 * Setters store values unchanged, so this normalising happens only on read, and code that reads
 * the public fields directly sees the raw values.
 */
package com.welritor.club.bean;

import unnamed.StringUtils;

public class MessageCategoryBean {

    /**
     * The money values here are held as strings and are returned without any parsing or number
     * formatting.
     */
    public String amount; // 提现佣金
    public String content; // 提现消息文案
    public String country; // 会员申请-国家
    public String couponValue; // 优惠券面值
    public String currencySymbol; // 钱的单位
    public String expenditureAmount;
    public String experienceContent; // 购活经历-内容
    public String experiencePicture; // 购活经历-图片
    public String experienceTitle; // 购活经历-标题
    /**
     * fansCreatedAt and fansExpireAt are plain longs that their getters pass through, so an unset
     * value reads as 0.
     */
    public long fansCreatedAt; // 新增粉丝的日期
    public long fansExpireAt; // 新增粉丝的截止日期
    public String fansName; // 新增粉丝是谁
    public String linkId;
    /**
     * linkType reads 0 when it was never set, because int fields default to 0; the same holds for
     * messageId, state and type.
     */
    public int linkType; // 跳转的类型
    public int messageId;
    public String nationalFlag; // 会员申请-国旗
    public String picture; // 提现头部图片
    public String productPicture; // 优惠券提醒-商品图片
    public String productTitle; // 优惠券提醒-商品标题
    public String profitAmount; // 提现收益
    public String promotionPicture; // 推广美图-商品图片
    public String promotionTitle; // 推广美图-标题
    /**
     * Although marked deprecated, it can still be read and written through getRedirectUrl and
     * setRedirectUrl. Unlike most getters here, getRedirectUrl can return null.
     */
    @Deprecated
    public String redirectUrl; // 跳转url
    public String showOrderPicture; // 秀订单-商品图片
    public String showOrderTitle; // 秀订单-标题
    public String siteName;
    public String sitePicture;
    public int state;
    public String tips; // 提现提示信息
    public String title;
    public String topicPicture; // 超级话题-图片
    public String topicTitle; // 超级话题-标题
    public int type;
    public String userAvatar; // 会员申请-用户头像
    public String userName; // 会员申请-用户名

    /**
     * createdAt gets no empty check because it is a primitive long; an unset value reads as 0.
     */
    public long createdAt;

    /**
     * Example: a null amount, or one that StringUtils.isEmpty reports empty, gives "", while an
     * amount of "12.50" comes back unchanged.
     */
    public String getAmount() {
        return StringUtils.isEmpty(amount) ? "" : amount;
    }

    public String getContent() {
        return StringUtils.isEmpty(content) ? "" : content;
    }

    public String getCountry() {
        return StringUtils.isEmpty(country) ? "" : country;
    }

    public String getCouponValue() {
        return StringUtils.isEmpty(couponValue) ? "" : couponValue;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCurrencySymbol() {
        return StringUtils.isEmpty(currencySymbol) ? "" : currencySymbol;
    }

    public String getExpenditureAmount() {
        return StringUtils.isEmpty(expenditureAmount) ? "" : expenditureAmount;
    }

    /**
     * Returns the raw field, so the caller must handle null here, unlike getExperiencePicture
     * below.
     */
    public String getExperienceContent() {
        return experienceContent;
    }

    public String getExperiencePicture() {
        return StringUtils.isEmpty(experiencePicture) ? "" : experiencePicture;
    }

    /**
     * Also returns the raw field, so the experience title can be null even when the experience
     * picture reads as "".
     */
    public String getExperienceTitle() {
        return experienceTitle;
    }

    public long getFansCreatedAt() {
        return fansCreatedAt;
    }

    public long getFansExpireAt() {
        return fansExpireAt;
    }

    public String getFansName() {
        return StringUtils.isEmpty(fansName) ? "" : fansName;
    }

    public String getLinkId() {
        return StringUtils.isEmpty(linkId) ? "" : linkId;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getNationalFlag() {
        return StringUtils.isEmpty(nationalFlag) ? "" : nationalFlag;
    }

    public String getPicture() {
        return StringUtils.isEmpty(picture) ? "" : picture;
    }

    /**
     * productPicture and productTitle are returned raw and are null when they were never set.
     */
    public String getProductPicture() {
        return productPicture;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProfitAmount() {
        return StringUtils.isEmpty(profitAmount) ? "" : profitAmount;
    }

    /**
     * Both promotion getters return the raw field, with no "" fallback.
     */
    public String getPromotionPicture() {
        return promotionPicture;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getShowOrderPicture() {
        return StringUtils.isEmpty(showOrderPicture) ? "" : showOrderPicture;
    }

    public String getShowOrderTitle() {
        return StringUtils.isEmpty(showOrderTitle) ? "" : showOrderTitle;
    }

    public String getSiteName() {
        return StringUtils.isEmpty(siteName) ? "" : siteName;
    }

    /**
     * sitePicture is returned raw, while siteName above is turned into "" when empty, so the two
     * need different handling.
     */
    public String getSitePicture() {
        return sitePicture;
    }

    public int getState() {
        return state;
    }

    public String getTips() {
        return StringUtils.isEmpty(tips) ? "" : tips;
    }

    /**
     * title uses the same "" fallback as most text getters, so a missing title never comes back as
     * null.
     */
    public String getTitle() {
        return StringUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Both topic getters return the raw field, so null reaches the caller.
     */
    public String getTopicPicture() {
        return topicPicture;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public int getType() {
        return type;
    }

    public String getUserAvatar() {
        return StringUtils.isEmpty(userAvatar) ? "" : userAvatar;
    }

    public String getUserName() {
        return StringUtils.isEmpty(userName) ? "" : userName;
    }

    /**
     * Setters store the argument as given, null included; the "" substitution happens only in the
     * getters.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setExpenditureAmount(String expenditureAmount) {
        this.expenditureAmount = expenditureAmount;
    }

    /**
     * A second setter for expenditureAmount that writes the same field as setExpenditureAmount, so
     * whichever of the two runs last decides the value.
     */
    public void setExpenditureAmountAt(String expenditureAmount) {
        this.expenditureAmount = expenditureAmount;
    }

    public void setExperienceContent(String experienceContent) {
        this.experienceContent = experienceContent;
    }

    public void setExperiencePicture(String experiencePicture) {
        this.experiencePicture = experiencePicture;
    }

    public void setExperienceTitle(String experienceTitle) {
        this.experienceTitle = experienceTitle;
    }

    public void setFansCreatedAt(long fansCreatedAt) {
        this.fansCreatedAt = fansCreatedAt;
    }

    public void setFansExpireAt(long fansExpireAt) {
        this.fansExpireAt = fansExpireAt;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setNationalFlag(String nationalFlag) {
        this.nationalFlag = nationalFlag;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setProfitAmount(String profitAmount) {
        this.profitAmount = profitAmount;
    }

    public void setPromotionPicture(String promotionPicture) {
        this.promotionPicture = promotionPicture;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setShowOrderPicture(String showOrderPicture) {
        this.showOrderPicture = showOrderPicture;
    }

    public void setShowOrderTitle(String showOrderTitle) {
        this.showOrderTitle = showOrderTitle;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSitePicture(String sitePicture) {
        this.sitePicture = sitePicture;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicPicture(String topicPicture) {
        this.topicPicture = topicPicture;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
