/*
 * Holds the data for one goods detail: prices, links, counters, int flags, several nested lists,
 * and a nested SiteInfoBean and TagsBean. Every field is public and also has a matching getter and
 * setter, so both paths read and write the same storage. The getters for comments, coupons,
 * experiences, promotions, tags and topics return a fresh empty list when the field is null, so
 * callers can iterate without a null check. All other getters return the field as stored, null
 * included.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class DetailGoodsBean extends BaseModel
{
    public String              redirectUrl;
    public String              currencySymbol;
    public String              rmbCurrencySymbol;
    /**
     * Prices are strings paired with their own symbol strings: price with currencySymbol, and
     * rmbPrice with rmbCurrencySymbol. No arithmetic or formatting is done on them in this class.
     */
    public String              price;
    public String              rmbPrice;
    public String              title;
    public String              picture;
    public String              detailsUrl;
    public String              shareUrl;
    /**
     * isCollected, like stockReminderState and stock below, is a bare int that only its getter and
     * setter touch. This class gives its values no meaning and checks no range.
     */
    public int                 isCollected;
    public int                 storeProductId;
    public String              sku;
    public int                 commentCount;
    public int                 collectCount;
    /**
     * Each list field may be null as delivered. Reading a field directly bypasses the empty-list
     * fallback that the getters add, so iteration should go through the getters.
     */
    public List<ExperienceBean>  experiences;
    public List<TopicBean>       topics;
    public List<BuyExpCommentBean> comments;
    public List<TagsBean>        tags;
    public List<PromotionBean>   promotions;
    public SiteInfoBean        siteInfo;
    /**
     * coupons is declared as ArrayList rather than List, so setCoupons accepts only an ArrayList
     * and getCoupons returns one.
     */
    public ArrayList<MainCouponBean> coupons;
    public String              content;
    /**
     * stockReminderState and stock are independent. Setting one never updates the other, and
     * neither is range-checked.
     */
    public int                 stockReminderState;
    public int                 stock;

    public int getCollectCount()
    {
        return collectCount;
    }

    public int getCommentCount()
    {
        return commentCount;
    }

    /**
     * When comments is null, the returned empty list is new on each call and is not stored, so
     * adding to it leaves the bean unchanged. When comments is non-null, the stored list itself is
     * returned, and edits to it show in the bean.
     */
    public List<BuyExpCommentBean> getComments()
    {
        return comments==null?new ArrayList<BuyExpCommentBean>():comments;
    }

    public String getContent()
    {
        return content;
    }

    /**
     * Same null fallback as getComments, written with the test inverted. The result keeps the
     * field's ArrayList type.
     */
    public ArrayList<MainCouponBean> getCoupons()
    {
        return coupons!=null?coupons:new ArrayList<MainCouponBean>();
    }

    public String getCurrencySymbol()
    {
        return currencySymbol;
    }

    public String getDetailsUrl()
    {
        return detailsUrl;
    }

    public List<ExperienceBean> getExperiences()
    {
        return experiences==null?new ArrayList<ExperienceBean>():experiences;
    }

    public int getIsCollected()
    {
        return isCollected;
    }

    public String getPicture()
    {
        return picture;
    }

    public String getPrice()
    {
        return price;
    }

    public List<PromotionBean> getPromotions()
    {
        return promotions==null?new ArrayList<PromotionBean>():promotions;
    }

    public String getRedirectUrl()
    {
        return redirectUrl;
    }

    public String getRmbCurrencySymbol()
    {
        return rmbCurrencySymbol;
    }

    public String getRmbPrice()
    {
        return rmbPrice;
    }

    public String getShareUrl()
    {
        return shareUrl;
    }

    /**
     * Returns the field directly, with no fallback object, so the result can be null.
     */
    public SiteInfoBean getSiteInfo()
    {
        return siteInfo;
    }

    public String getSku()
    {
        return sku;
    }

    public int getStock()
    {
        return stock;
    }

    public int getStockReminderState()
    {
        return stockReminderState;
    }

    public int getStoreProductId()
    {
        return storeProductId;
    }

    public List<TagsBean> getTags()
    {
        return tags==null?new ArrayList<TagsBean>():tags;
    }

    public String getTitle()
    {
        return title;
    }

    public List<TopicBean> getTopics()
    {
        return topics==null?new ArrayList<TopicBean>():topics;
    }

    public void setCollectCount(int collectCount)
    {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount)
    {
        this.commentCount = commentCount;
    }

    /**
     * Stores the reference as given, including null. A later getComments then returns a fresh
     * empty list instead of null.
     */
    public void setComments(List<BuyExpCommentBean> comments)
    {
        this.comments = comments;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setCoupons(ArrayList<MainCouponBean> coupons)
    {
        this.coupons = coupons;
    }

    public void setCurrencySymbol(String currencySymbol)
    {
        this.currencySymbol = currencySymbol;
    }

    public void setDetailsUrl(String detailsUrl)
    {
        this.detailsUrl = detailsUrl;
    }

    public void setExperiences(List<ExperienceBean> experiences)
    {
        this.experiences = experiences;
    }

    public void setIsCollected(int isCollected)
    {
        this.isCollected = isCollected;
    }

    public void setPicture(String picture)
    {
        this.picture = picture;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setPromotions(List<PromotionBean> promotions)
    {
        this.promotions = promotions;
    }

    public void setRedirectUrl(String redirectUrl)
    {
        this.redirectUrl = redirectUrl;
    }

    public void setRmbCurrencySymbol(String rmbCurrencySymbol)
    {
        this.rmbCurrencySymbol = rmbCurrencySymbol;
    }

    public void setRmbPrice(String rmbPrice)
    {
        this.rmbPrice = rmbPrice;
    }

    public void setShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    public void setSiteInfo(SiteInfoBean siteInfo)
    {
        this.siteInfo = siteInfo;
    }

    public void setSku(String sku)
    {
        this.sku = sku;
    }

    public void setStock(int stock)
    {
        this.stock = stock;
    }

    public void setStockReminderState(int stockReminderState)
    {
        this.stockReminderState = stockReminderState;
    }

    public void setStoreProductId(int storeProductId)
    {
        this.storeProductId = storeProductId;
    }

    public void setTags(List<TagsBean> tags)
    {
        this.tags = tags;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTopics(List<TopicBean> topics)
    {
        this.topics = topics;
    }

    /**
     * A tag entry made of a name and a numeric tagId. DetailTopicBean declares its own TagsBean
     * with the same fields, but the two are separate types and cannot be assigned to each other.
     */
    public static class TagsBean
    {
        public String name;
        public int    tagId;

        public String getName()
        {
            return name;
        }

        public int getTagId()
        {
            return tagId;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setTagId(int tagId)
        {
            this.tagId = tagId;
        }
    }

    /**
     * Site summary attached to the goods detail. It is a different type from
     * DetailTopicBean.SiteInfoBean and from the top-level SiteInfoBean. Compared with the
     * DetailTopicBean version, it adds nationalFlag and shortTitle and lacks the display helpers.
     */
    public static class SiteInfoBean
    {
        public int    siteId;
        public String siteName;
        public String siteLogo;
        public String country;
        public String nationalFlag;
        public List<String> category;
        public String shortTitle;
        public int    followCount;
        public int    isFollowed;
        public int    isOffline;

        /**
         * Returns category as stored, so it can be null. DetailTopicBean.SiteInfoBean.getCategory
         * falls back to an empty list instead.
         */
        public List<String> getCategory()
        {
            return category;
        }

        public String getCountry()
        {
            return country;
        }

        public int getFollowCount()
        {
            return followCount;
        }

        public int getIsFollowed()
        {
            return isFollowed;
        }

        public int getIsOffline()
        {
            return isOffline;
        }

        public String getNationalFlag()
        {
            return nationalFlag;
        }

        public String getShortTitle()
        {
            return shortTitle;
        }

        public int getSiteId()
        {
            return siteId;
        }

        public String getSiteLogo()
        {
            return siteLogo;
        }

        public String getSiteName()
        {
            return siteName;
        }

        public void setCategory(List<String> category)
        {
            this.category = category;
        }

        public void setCountry(String country)
        {
            this.country = country;
        }

        public void setFollowCount(int followCount)
        {
            this.followCount = followCount;
        }

        public void setIsFollowed(int isFollowed)
        {
            this.isFollowed = isFollowed;
        }

        public void setIsOffline(int isOffline)
        {
            this.isOffline = isOffline;
        }

        public void setNationalFlag(String nationalFlag)
        {
            this.nationalFlag = nationalFlag;
        }

        public void setShortTitle(String shortTitle)
        {
            this.shortTitle = shortTitle;
        }

        public void setSiteId(int siteId)
        {
            this.siteId = siteId;
        }

        public void setSiteLogo(String siteLogo)
        {
            this.siteLogo = siteLogo;
        }

        public void setSiteName(String siteName)
        {
            this.siteName = siteName;
        }
    }

}
