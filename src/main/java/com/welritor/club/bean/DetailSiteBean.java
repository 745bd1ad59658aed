/*
 * Holds the data for a site detail: the site's own description in a nested DetailBean, two lists
 * of goods entries, a list of promotion entries, and a SiteInfoBean. The three nested static
 * classes define the detail and element types, and nothing in the file links one instance to
 * another. Of the list getters, only getHotGoods substitutes an empty list for null. getNewGoods
 * and getNewPromotions return the stored reference, which may be null.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class DetailSiteBean extends BaseModel
{
    /**
     * newGoods and hotGoods share the element type HotGoodsBean, so an entry from either list has
     * the same fields and can be handled by the same code.
     */
    public List<HotGoodsBean>  newGoods;
    public List<HotGoodsBean>  hotGoods;
    public List<NewPromotions> newPromotions;
    public DetailBean          detail;
    /**
     * SiteInfoBean is neither nested here nor imported, so it resolves to the class of that name
     * in com.welritor.club.bean. It is not DetailGoodsBean.SiteInfoBean or
     * DetailTopicBean.SiteInfoBean.
     */
    public SiteInfoBean        siteInfo;

    public DetailBean getDetail()
    {
        return detail;
    }

    /**
     * A null hotGoods yields a new empty list on each call, and that list is not saved back, so
     * adding to it does not change the bean. A non-null field is returned itself, and edits to it
     * are shared with the bean.
     */
    public List<HotGoodsBean> getHotGoods()
    {
        return hotGoods==null?new ArrayList<HotGoodsBean>():hotGoods;
    }

    /**
     * There is no null fallback here, unlike getHotGoods, so callers that iterate the result must
     * check for null first.
     */
    public List<HotGoodsBean> getNewGoods()
    {
        return newGoods;
    }

    /**
     * Returns the stored list or null, so callers carry the same null check as for getNewGoods.
     */
    public List<NewPromotions> getNewPromotions()
    {
        return newPromotions;
    }

    public SiteInfoBean getSiteInfo()
    {
        return siteInfo;
    }

    /**
     * Stores the reference as given. A null detail is kept, and getDetail then returns null.
     */
    public void setDetail(DetailBean detail)
    {
        this.detail = detail;
    }

    public void setHotGoods(List<HotGoodsBean> hotGoods)
    {
        this.hotGoods = hotGoods;
    }

    public void setNewGoods(List<HotGoodsBean> newGoods)
    {
        this.newGoods = newGoods;
    }

    public void setNewPromotions(List<NewPromotions> newPromotions)
    {
        this.newPromotions = newPromotions;
    }

    public void setSiteInfo(SiteInfoBean siteInfo)
    {
        this.siteInfo = siteInfo;
    }

    /**
     * Descriptive record for the site itself. Its siteId and siteName overlap with fields on the
     * site info type, but this class holds no link to siteInfo, and nothing here keeps the two in
     * step.
     */
    public static class DetailBean
    {
        public int    siteId;
        public String details;
        public String logo;
        public String siteName;
        public String summaryPicture;
        public String redirectUrl;
        public String vicePicture;
        public String shortTitle;
        /**
         * isFollowed is a plain int. This class gives its values no meaning and does not check
         * them.
         */
        public int    isFollowed;

        public String getDetails()
        {
            return details;
        }

        public int getIsFollowed()
        {
            return isFollowed;
        }

        public String getLogo()
        {
            return logo;
        }

        public String getRedirectUrl()
        {
            return redirectUrl;
        }

        public String getShortTitle()
        {
            return shortTitle;
        }

        public int getSiteId()
        {
            return siteId;
        }

        public String getSiteName()
        {
            return siteName;
        }

        public String getSummaryPicture()
        {
            return summaryPicture;
        }

        public String getVicePicture()
        {
            return vicePicture;
        }

        public void setDetails(String details)
        {
            this.details = details;
        }

        public void setIsFollowed(int isFollowed)
        {
            this.isFollowed = isFollowed;
        }

        public void setLogo(String logo)
        {
            this.logo = logo;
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

        public void setSiteName(String siteName)
        {
            this.siteName = siteName;
        }

        public void setSummaryPicture(String summaryPicture)
        {
            this.summaryPicture = summaryPicture;
        }

        public void setVicePicture(String vicePicture)
        {
            this.vicePicture = vicePicture;
        }
    }

    /**
     * Element type shared by newGoods and hotGoods. dataId and siteId are plain ints with no
     * validation, and the four strings are stored exactly as set.
     */
    public static class HotGoodsBean
    {
        public String  desc;
        public String picture;
        public int    siteId;
        public int    dataId;
        public String title;
        public String redirectUrl;

        public int getDataId()
        {
            return dataId;
        }

        public String getDesc()
        {
            return desc;
        }

        public String getPicture()
        {
            return picture;
        }

        public String getRedirectUrl()
        {
            return redirectUrl;
        }

        public int getSiteId()
        {
            return siteId;
        }

        public String getTitle()
        {
            return title;
        }

        public void setDataId(int dataId)
        {
            this.dataId = dataId;
        }

        public void setDesc(String desc)
        {
            this.desc = desc;
        }

        public void setPicture(String picture)
        {
            this.picture = picture;
        }

        public void setRedirectUrl(String redirectUrl)
        {
            this.redirectUrl = redirectUrl;
        }

        public void setSiteId(int siteId)
        {
            this.siteId = siteId;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

    }

    /**
     * Promotion entry held in newPromotions. Its timestamps are declared as int, so any time value
     * they carry must fit in 32 bits, and the class neither compares nor converts them.
     */
    public static class NewPromotions
    {
        public int    viewCount;
        public int    dataId;
        public String title;
        public int    endAt;
        public int    createdAt;
        public String siteName;
        public String country;
        /**
         * isRecommended is a bare int that only its getter and setter touch, with no
         * interpretation in this class.
         */
        public int    isRecommended;
        public String shortTitle;
        public String coverPicture;
        public String nationalFlag;

        public String getCountry()
        {
            return country;
        }

        public String getCoverPicture()
        {
            return coverPicture;
        }

        public int getCreatedAt()
        {
            return createdAt;
        }

        public int getDataId()
        {
            return dataId;
        }

        public int getEndAt()
        {
            return endAt;
        }

        public int getIsRecommended()
        {
            return isRecommended;
        }

        public String getNationalFlag()
        {
            return nationalFlag;
        }

        public String getShortTitle()
        {
            return shortTitle;
        }

        public String getSiteName()
        {
            return siteName;
        }

        public String getTitle()
        {
            return title;
        }

        public int getViewCount()
        {
            return viewCount;
        }

        public void setCountry(String country)
        {
            this.country = country;
        }

        public void setCoverPicture(String coverPicture)
        {
            this.coverPicture = coverPicture;
        }

        public void setCreatedAt(int createdAt)
        {
            this.createdAt = createdAt;
        }

        public void setDataId(int dataId)
        {
            this.dataId = dataId;
        }

        public void setEndAt(int endAt)
        {
            this.endAt = endAt;
        }

        public void setIsRecommended(int isRecommended)
        {
            this.isRecommended = isRecommended;
        }

        public void setNationalFlag(String nationalFlag)
        {
            this.nationalFlag = nationalFlag;
        }

        public void setShortTitle(String shortTitle)
        {
            this.shortTitle = shortTitle;
        }

        public void setSiteName(String siteName)
        {
            this.siteName = siteName;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public void setViewCount(int viewCount)
        {
            this.viewCount = viewCount;
        }
    }
}
