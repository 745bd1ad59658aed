/*
 * Holds one recommendation entry as a type string plus a body of fields, filled through its public
 * fields or its setters. The type string is matched against fixed literals by the is-methods, so a
 * caller can branch on the kind of entry before reading the body. BodyBean carries the fields for
 * every kind side by side, with nested holders for its site, user and tag lists. Its list getters
 * mostly replace a null list with an empty one. getStatus works out a grant phase from the current
 * clock and the two grant bounds.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendBean extends BaseModel
{
    /**
     * Reachable both as a public field and through getBody/setBody, and both reach the same
     * reference. Nothing here creates a default body, so it is null until something assigns it.
     */
    public BodyBean body;
    /**
     * Only the is-methods below interpret this value, each by an exact, case-sensitive match. A
     * null type or any value outside their literals makes every one of them return false.
     */
    public String type;

    public BodyBean getBody()
    {
        // Can return null when no body was assigned, so callers should check before reading body
        // fields.
        return body;
    }

    public String getType()
    {
        return type;
    }

    /**
     * Each is-method tests a different literal, so for a given type at most one of them returns
     * true.
     */
    public boolean isExperience()
    {
        // Calling equals on the literal rather than on the field means a null type yields false
        // instead of throwing.
        return "experience".equals(this.getType());
    }

    public boolean isPromotion()
    {
        return "promotion".equals(this.getType());
    }

    public boolean isSite()
    {
        // The literal is the plural "sites", so a type of "site" does not match here.
        return "sites".equals(this.getType());
    }

    public boolean isTagProducts()
    {
        // Case matters: the value must be exactly "tagProducts", with the capital P.
        return "tagProducts".equals(this.getType());
    }

    public boolean isTheme()
    {
        return "theme".equals(this.getType());
    }

    public boolean isTopic()
    {
        return "topic".equals(this.getType());
    }

    public boolean isUsers()
    {
        // The literal is the plural "users", in the same form as the method name.
        return "users".equals(this.getType());
    }

    public void setBody(BodyBean body)
    {
        // Stores the given reference as is, so later changes made through the caller's BodyBean
        // show through this entry.
        this.body = body;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * The fields are public, so code can read or write them directly and bypass the getters,
     * including the null handling of the list getters.
     */
    public static class BodyBean
    {
        public String amount;
        public String conditionDesc;
        public String conditionDescSupplement;
        public String content;
        public String country;
        public String couponName;
        public String couponType;
        public String couponValue;
        public String coverPicture;
        /**
         * createdAt, endAt and the expiration and grant bounds are stored as ints, except
         * grantDateEnd, which is a long.
         */
        public int createdAt;
        public String currencySymbol;
        public int dataId;
        public String desc;
        public String enShortTitle;
        public int endAt;
        public int expirationDateBegin;
        public int expirationDateEnd;
        public int favCount;
        /**
         * getStatus compares this and grantDateEnd with the current time in whole seconds since
         * the epoch, so both bounds must be in seconds for its result to make sense.
         */
        public int grantDateBegin;
        /**
         * Declared long while grantDateBegin is int; Java widens the int in the comparisons of
         * getStatus, so the mixed widths compare correctly.
         */
        public long grantDateEnd;
        public int hasRead;
        /**
         * May be null when unset; getImages turns that into an empty list for callers, but direct
         * field access still sees null.
         */
        public List<String> images;
        /**
         * Flags like this one are stored as int rather than boolean, so callers compare them with
         * numbers instead of testing them directly.
         */
        public int isEnded;
        public int isFav;
        public int isFeatured;
        public int isFollowAuthor;
        public int isFollowed;
        public int isReceive;
        public int isRecommended;
        public int isRemind;
        public String logo;
        public String name;
        public String nationalFlag;
        public String picture;
        public List<FoundProductBean.Product> products;
        public int purpose;
        public String purposeText;
        public int quantity;
        public String redirectUrl;
        public String shortTitle;
        public int siteId;
        /**
         * Its elements, like those of userList and tags, are the nested holder types declared
         * after this class.
         */
        public List<SiteBean> siteList;
        public String siteLogo;
        public String siteName;
        public String tagDesc;
        public int tagId;
        public String tagName;
        public List<TagsBean> tags;
        public String title;
        public int topicId;
        public String userAvatar;
        public int userId;
        public List<UserBean> userList;
        public String userName;
        public int viewCount;

        public String getAmount()
        {
            return this.amount;
        }

        public String getConditionDesc()
        {
            return this.conditionDesc;
        }

        public String getConditionDescSupplement()
        {
            return this.conditionDescSupplement;
        }

        public String getContent()
        {
            return this.content;
        }

        public String getCountry()
        {
            return this.country;
        }

        public String getCouponName()
        {
            return this.couponName;
        }

        public String getCouponType()
        {
            return this.couponType;
        }

        public String getCouponValue()
        {
            return this.couponValue;
        }

        public String getCoverPicture()
        {
            return this.coverPicture;
        }

        /**
         * Returned raw as stored; no unit conversion is applied here.
         */
        public int getCreatedAt()
        {
            return this.createdAt;
        }

        public String getCurrencySymbol()
        {
            return this.currencySymbol;
        }

        public int getDataId()
        {
            return this.dataId;
        }

        public String getDesc()
        {
            return this.desc;
        }

        public String getEnShortTitle()
        {
            return this.enShortTitle;
        }

        public int getEndAt()
        {
            return this.endAt;
        }

        public int getExpirationDateBegin()
        {
            return this.expirationDateBegin;
        }

        public int getExpirationDateEnd()
        {
            return this.expirationDateEnd;
        }

        public int getFavCount()
        {
            return this.favCount;
        }

        public int getGrantDateBegin()
        {
            return this.grantDateBegin;
        }

        public long getGrantDateEnd()
        {
            return this.grantDateEnd;
        }

        public int getHasRead()
        {
            return this.hasRead;
        }

        public List<String> getImages()
        {
            // A null field yields a new empty list that is not stored, so adding to it does not
            // change the bean. A set field returns the stored list itself, so changes to it are
            // seen by the bean.
            if (this.images == null)
                return new ArrayList<>();
            return this.images;
        }

        public int getIsEnded()
        {
            return this.isEnded;
        }

        public int getIsFav()
        {
            return this.isFav;
        }

        public int getIsFeatured()
        {
            return this.isFeatured;
        }

        public int getIsFollowAuthor()
        {
            return this.isFollowAuthor;
        }

        public int getIsFollowed()
        {
            return this.isFollowed;
        }

        public int getIsReceive()
        {
            return this.isReceive;
        }

        public int getIsRecommended()
        {
            return this.isRecommended;
        }

        public int getIsRemind()
        {
            return this.isRemind;
        }

        public String getLogo()
        {
            return this.logo;
        }

        public String getName()
        {
            return this.name;
        }

        public String getNationalFlag()
        {
            return this.nationalFlag;
        }

        public String getPicture()
        {
            return this.picture;
        }

        public List<FoundProductBean.Product> getProducts()
        {
            // Same handling as getImages: a fresh, unstored empty list for null, otherwise the
            // stored list itself.
            if (this.products == null)
                return new ArrayList<>();
            return this.products;
        }

        public int getPurpose()
        {
            return this.purpose;
        }

        public String getPurposeText()
        {
            return this.purposeText;
        }

        public int getQuantity()
        {
            return this.quantity;
        }

        public String getRedirectUrl()
        {
            return this.redirectUrl;
        }

        public String getShortTitle()
        {
            return this.shortTitle;
        }

        public int getSiteId()
        {
            return this.siteId;
        }

        public List<SiteBean> getSiteList()
        {
            // Returns the stored siteList, or a throwaway empty list when it is null, so callers
            // can iterate without a null check.
            if (this.siteList == null)
                return new ArrayList<>();
            return this.siteList;
        }

        public String getSiteLogo()
        {
            return this.siteLogo;
        }

        public String getSiteName()
        {
            return this.siteName;
        }

        // 100 = grant not started, 101 = within grant period, 102 = grant ended
        public int getStatus()
        {
            // Dividing the millisecond clock by 1000 gives whole seconds since the epoch, the unit
            // the grant bounds are compared in. The clock moves between calls, so two calls near a
            // boundary can return different phases.
            long now = System.currentTimeMillis() / 1000L;
            // Checked first, so any time before the start gives 100, even when grantDateEnd is
            // also earlier.
            if (now < this.grantDateBegin)
                return 100;
            // Both bounds are inclusive. With begin 900 and end 1100, now values of 900 and 1100
            // both give 101, while 1101 falls through to 102.
            if ((now <= this.grantDateEnd) && (now >= this.grantDateBegin))
                return 101;
            // Reached when now is past grantDateEnd, and also when the bounds are inverted. With
            // begin 900, end 800 and now 950, neither test passes and the result is 102.
            return 102;
        }

        public String getTagDesc()
        {
            return this.tagDesc;
        }

        public int getTagId()
        {
            return this.tagId;
        }

        public String getTagName()
        {
            return this.tagName;
        }

        public List<TagsBean> getTags()
        {
            // Like the other guarded list getters, this substitutes an unstored empty list for
            // null.
            if (this.tags == null)
                return new ArrayList<>();
            return this.tags;
        }

        public String getTitle()
        {
            return this.title;
        }

        public int getTopicId()
        {
            return this.topicId;
        }

        public String getUserAvatar()
        {
            return this.userAvatar;
        }

        public int getUserId()
        {
            return this.userId;
        }

        public List<UserBean> getUserList()
        {
            // Unlike the guarded list getters, this returns the field directly, so it yields null
            // when userList was never set, and callers must check before iterating.
            return this.userList;
        }

        public String getUserName()
        {
            return this.userName;
        }

        public int getViewCount()
        {
            return this.viewCount;
        }

        public void setAmount(String amount)
        {
            this.amount = amount;
        }

        public void setConditionDesc(String conditionDesc)
        {
            this.conditionDesc = conditionDesc;
        }

        public void setConditionDescSupplement(String conditionDescSupplement)
        {
            this.conditionDescSupplement = conditionDescSupplement;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public void setCountry(String country)
        {
            this.country = country;
        }

        public void setCouponName(String couponName)
        {
            this.couponName = couponName;
        }

        public void setCouponType(String couponType)
        {
            this.couponType = couponType;
        }

        public void setCouponValue(String couponValue)
        {
            this.couponValue = couponValue;
        }

        public void setCoverPicture(String coverPicture)
        {
            this.coverPicture = coverPicture;
        }

        public void setCreatedAt(int createdAt)
        {
            this.createdAt = createdAt;
        }

        public void setCurrencySymbol(String currencySymbol)
        {
            this.currencySymbol = currencySymbol;
        }

        public void setDataId(int dataId)
        {
            this.dataId = dataId;
        }

        public void setDesc(String desc)
        {
            this.desc = desc;
        }

        public void setEnShortTitle(String enShortTitle)
        {
            this.enShortTitle = enShortTitle;
        }

        public void setEndAt(int endAt)
        {
            this.endAt = endAt;
        }

        public void setExpirationDateBegin(int expirationDateBegin)
        {
            this.expirationDateBegin = expirationDateBegin;
        }

        public void setExpirationDateEnd(int expirationDateEnd)
        {
            this.expirationDateEnd = expirationDateEnd;
        }

        public void setFavCount(int favCount)
        {
            this.favCount = favCount;
        }

        public void setGrantDateBegin(int grantDateBegin)
        {
            this.grantDateBegin = grantDateBegin;
        }

        /**
         * Takes a long to match its field, while setGrantDateBegin takes an int.
         */
        public void setGrantDateEnd(long grantDateEnd)
        {
            this.grantDateEnd = grantDateEnd;
        }

        public void setHasRead(int hasRead)
        {
            this.hasRead = hasRead;
        }

        public void setImages(List<String> images)
        {
            // Stores the caller's list reference, so later changes to that list are visible
            // through getImages.
            this.images = images;
        }

        public void setIsEnded(int isEnded)
        {
            this.isEnded = isEnded;
        }

        public void setIsFav(int isFav)
        {
            this.isFav = isFav;
        }

        public void setIsFeatured(int isFeatured)
        {
            this.isFeatured = isFeatured;
        }

        public void setIsFollowAuthor(int isFollowAuthor)
        {
            this.isFollowAuthor = isFollowAuthor;
        }

        public void setIsFollowed(int isFollowed)
        {
            this.isFollowed = isFollowed;
        }

        public void setIsReceive(int isReceive)
        {
            this.isReceive = isReceive;
        }

        public void setIsRecommended(int isRecommended)
        {
            this.isRecommended = isRecommended;
        }

        public void setIsRemind(int isRemind)
        {
            this.isRemind = isRemind;
        }

        public void setLogo(String logo)
        {
            this.logo = logo;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setNationalFlag(String nationalFlag)
        {
            this.nationalFlag = nationalFlag;
        }

        public void setPicture(String picture)
        {
            this.picture = picture;
        }

        public void setProducts(List<FoundProductBean.Product> products)
        {
            // Stores the reference directly; passing null is allowed and getProducts then returns
            // an empty list.
            this.products = products;
        }

        public void setPurpose(int purpose)
        {
            this.purpose = purpose;
        }

        public void setPurposeText(String purposeText)
        {
            this.purposeText = purposeText;
        }

        public void setQuantity(int quantity)
        {
            this.quantity = quantity;
        }

        public void setRedirectUrl(String redirectUrl)
        {
            this.redirectUrl = redirectUrl;
        }

        public void setShortTitle(String shortTitle)
        {
            this.shortTitle = shortTitle;
        }

        public void setSiteId(int siteId)
        {
            this.siteId = siteId;
        }

        public void setSiteList(List<SiteBean> siteList)
        {
            this.siteList = siteList;
        }

        public void setSiteLogo(String siteLogo)
        {
            this.siteLogo = siteLogo;
        }

        public void setSiteName(String siteName)
        {
            this.siteName = siteName;
        }

        public void setTagDesc(String tagDesc)
        {
            this.tagDesc = tagDesc;
        }

        public void setTagId(int tagId)
        {
            this.tagId = tagId;
        }

        public void setTagName(String tagName)
        {
            this.tagName = tagName;
        }

        public void setTags(List<TagsBean> tags)
        {
            this.tags = tags;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public void setTopicId(int topicId)
        {
            this.topicId = topicId;
        }

        public void setUserAvatar(String userAvatar)
        {
            this.userAvatar = userAvatar;
        }

        public void setUserId(int userId)
        {
            this.userId = userId;
        }

        public void setUserList(List<UserBean> userList)
        {
            // Passing null here makes getUserList return null, since that getter has no empty-list
            // fallback.
            this.userList = userList;
        }

        public void setUserName(String userName)
        {
            this.userName = userName;
        }

        public void setViewCount(int viewCount)
        {
            this.viewCount = viewCount;
        }
    }

    /**
     * Holds a product's id, name, picture, price and currency symbol. The price is a string, so
     * any numeric parsing or formatting is up to the caller.
     */
    public static class Product
    {
        public String currencySymbol;
        public String picture;
        public String price;
        public int productId;
        public String productName;

        public String getCurrencySymbol()
        {
            return this.currencySymbol;
        }

        public String getPicture()
        {
            return this.picture;
        }

        public String getPrice()
        {
            return this.price;
        }

        public int getProductId()
        {
            return this.productId;
        }

        public String getProductName()
        {
            return this.productName;
        }

        public void setCurrencySymbol(String currencySymbol)
        {
            this.currencySymbol = currencySymbol;
        }

        public void setPicture(String picture)
        {
            this.picture = picture;
        }

        public void setPrice(String price)
        {
            this.price = price;
        }

        public void setProductId(int productId)
        {
            this.productId = productId;
        }

        public void setProductName(String productName)
        {
            this.productName = productName;
        }
    }

    /**
     * Holds one element of BodyBean.siteList, with site fields that BodyBean also carries at its
     * top level; isFollowed is an int flag here too.
     */
    public static class SiteBean
    {
        public String country;
        public int isFollowed;
        public String logo;
        public String name;
        public String nationalFlag;
        public String picture;
        public int siteId;

        public String getCountry()
        {
            return this.country;
        }

        public int getIsFollowed()
        {
            return this.isFollowed;
        }

        public String getLogo()
        {
            return this.logo;
        }

        public String getName()
        {
            return this.name;
        }

        public String getNationalFlag()
        {
            return this.nationalFlag;
        }

        public String getPicture()
        {
            return this.picture;
        }

        public int getSiteId()
        {
            return this.siteId;
        }

        public void setCountry(String country)
        {
            this.country = country;
        }

        public void setIsFollowed(int isFollowed)
        {
            this.isFollowed = isFollowed;
        }

        public void setLogo(String logo)
        {
            this.logo = logo;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setNationalFlag(String nationalFlag)
        {
            this.nationalFlag = nationalFlag;
        }

        public void setPicture(String picture)
        {
            this.picture = picture;
        }

        public void setSiteId(int siteId)
        {
            this.siteId = siteId;
        }
    }

    /**
     * Holds one element of BodyBean.tags, pairing a tag id with its name.
     */
    public static class TagsBean
    {
        public int tagId;
        public String tagName;

        public int getTagId()
        {
            return this.tagId;
        }

        public String getTagName()
        {
            return this.tagName;
        }

        public void setTagId(int tagId)
        {
            this.tagId = tagId;
        }

        public void setTagName(String tagName)
        {
            this.tagName = tagName;
        }
    }

    /**
     * Holds one element of BodyBean.userList. Because getUserList can return null, reach these
     * through a null check.
     */
    public static class UserBean
    {
        public int isFollowed;
        public String userAvatar;
        public int userId;
        public String userName;

        public int getIsFollowed()
        {
            return this.isFollowed;
        }

        public String getUserAvatar()
        {
            return this.userAvatar;
        }

        public int getUserId()
        {
            return this.userId;
        }

        public String getUserName()
        {
            return this.userName;
        }

        public void setIsFollowed(int isFollowed)
        {
            this.isFollowed = isFollowed;
        }

        public void setUserAvatar(String userAvatar)
        {
            this.userAvatar = userAvatar;
        }

        public void setUserId(int userId)
        {
            this.userId = userId;
        }

        public void setUserName(String userName)
        {
            this.userName = userName;
        }
    }
}
