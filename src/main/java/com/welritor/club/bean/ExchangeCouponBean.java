/*
 * Holds a promotion id, an amount kept as text, and a list of site entries. Each site entry is a
 * nested SiteBean with a link, an id, categories and display strings. Getters return the fields as
 * stored with no fallbacks, so getSiteSelections and SiteBean.getCategory may return null.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ExchangeCouponBean extends BaseModel
{
    public int promotionId;
    /**
     * amount is a String, so any numeric use needs parsing by the caller; this class does none.
     */
    public String amount;
    public List<SiteBean> siteSelections;

    public String getAmount()
    {
        return amount;
    }

    public int getPromotionId()
    {
        return promotionId;
    }

    /**
     * Returns the stored list or null, and edits to a non-null result are shared with the bean.
     */
    public List<SiteBean> getSiteSelections()
    {
        return siteSelections;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setPromotionId(int promotionId)
    {
        this.promotionId = promotionId;
    }

    public void setSiteSelections(List<SiteBean> siteSelections)
    {
        this.siteSelections = siteSelections;
    }

    /**
     * SiteBean implements Serializable directly, whereas the outer class only extends BaseModel,
     * so the two carry their types independently.
     */
    public static class SiteBean implements Serializable
    {
        public String redirectUrl;
        public int siteId;
        public List<String> category;
        public String country;
        public String nationalFlag;
        public String siteLogo;
        public String siteName;

        /**
         * Returns category as stored, possibly null, so check it before iterating.
         */
        public List<String> getCategory()
        {
            return category;
        }

        public String getCountry()
        {
            return country;
        }

        public String getNationalFlag()
        {
            return nationalFlag;
        }

        public String getRedirectUrl()
        {
            return redirectUrl;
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

        public void setNationalFlag(String nationalFlag)
        {
            this.nationalFlag = nationalFlag;
        }

        public void setRedirectUrl(String redirectUrl)
        {
            this.redirectUrl = redirectUrl;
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
