/*
 * Holds the data for a topic detail, and adds two text helpers on the nested SiteInfoBean that
 * build display strings. The outer getters return fields as stored, except getGoods and
 * getRelations, which fall back to a new empty list on null. SiteInfoBean.getDescInfo joins the
 * follow count with the categories, and getTitleInfo joins the country with the site name. Both
 * helpers read only that object's fields and rely on getCategory or StringUtils.isEmpty, so absent
 * parts are left out.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public class DetailTopicBean extends BaseModel
{
    public int                    collectCount;
    public int                    dataId;
    public String                 picture;
    public int                    commentCount;
    public String                 title;
    public String                 details;
    public String                 shareUrl;
    public String                 content;
    public String                 redirectUrl;
    public List<BuyExpCommentBean> comments;
    public String                 h5Url;
    public String                 shortTitle;
    public int                    isCollected;
    public int                    createdAt;
    public List<TagsBean>         tags;
    /**
     * coupons is a single String here, not the coupon list that DetailGoodsBean holds under the
     * same name. getCoupons and setCoupons pass it through unchanged.
     */
    public String                 coupons;
    public List<GoodsBean>        goods;
    public List<TopicBean>        relations;
    public SiteInfoBean           siteInfo;
    public int                    siteId;

    public int getCollectCount()
    {
        return collectCount;
    }

    public int getCommentCount()
    {
        return commentCount;
    }

    /**
     * Returns comments as stored, so the result may be null, unlike getGoods and getRelations.
     */
    public List<BuyExpCommentBean> getComments()
    {
        return comments;
    }

    public String getContent()
    {
        return content;
    }

    public String getCoupons()
    {
        return coupons;
    }

    public int getCreatedAt()
    {
        return createdAt;
    }

    public int getDataId()
    {
        return dataId;
    }

    public String getDetails()
    {
        return details;
    }

    /**
     * A null field gives a fresh, unsaved empty list on each call. A non-null field is returned
     * itself, so changes made through the result reach the bean.
     */
    public List<GoodsBean> getGoods()
    {
        return goods==null?new ArrayList<GoodsBean>():goods;
    }

    public String getH5Url()
    {
        return h5Url;
    }

    public int getIsCollected()
    {
        return isCollected;
    }

    public String getPicture()
    {
        return picture;
    }

    public String getRedirectUrl()
    {
        return redirectUrl;
    }

    public List<TopicBean> getRelations()
    {
        return relations==null?new ArrayList<TopicBean>():relations;
    }

    public String getShareUrl()
    {
        return shareUrl;
    }

    public String getShortTitle()
    {
        return shortTitle;
    }

    public int getSiteId()
    {
        return siteId;
    }

    public SiteInfoBean getSiteInfo()
    {
        return siteInfo;
    }

    /**
     * May return null, so check the result before iterating.
     */
    public List<TagsBean> getTags()
    {
        return tags;
    }

    public String getTitle()
    {
        return title;
    }

    public void setCollectCount(int collectCount)
    {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount)
    {
        this.commentCount = commentCount;
    }

    public void setComments(List<BuyExpCommentBean> comments)
    {
        this.comments = comments;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setCoupons(String coupons)
    {
        this.coupons = coupons;
    }

    public void setCreatedAt(int createdAt)
    {
        this.createdAt = createdAt;
    }

    public void setDataId(int dataId)
    {
        this.dataId = dataId;
    }

    public void setDetails(String details)
    {
        this.details = details;
    }

    public void setGoods(List<GoodsBean> goods)
    {
        this.goods = goods;
    }

    public void setH5Url(String h5Url)
    {
        this.h5Url = h5Url;
    }

    public void setIsCollected(int isCollected)
    {
        this.isCollected = isCollected;
    }

    public void setPicture(String picture)
    {
        this.picture = picture;
    }

    public void setRedirectUrl(String redirectUrl)
    {
        this.redirectUrl = redirectUrl;
    }

    public void setRelations(List<TopicBean> relations)
    {
        this.relations = relations;
    }

    public void setShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    public void setShortTitle(String shortTitle)
    {
        this.shortTitle = shortTitle;
    }

    public void setSiteId(int siteId)
    {
        this.siteId = siteId;
    }

    public void setSiteInfo(SiteInfoBean siteInfo)
    {
        this.siteInfo = siteInfo;
    }

    public void setTags(List<TagsBean> tags)
    {
        this.tags = tags;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Site summary for the topic, with a non-null getCategory and two display-string helpers. It
     * is a separate type from DetailGoodsBean.SiteInfoBean, and the two cannot be assigned to each
     * other.
     */
    public static class SiteInfoBean
    {
        public String country;
        public int    siteId;
        public String siteName;
        public String siteLogo;
        public List<String> category;
        public int    followCount;
        public int    isFollowed;
        public int    isOffline;

        /**
         * Never returns null: a null category becomes a new empty list. getDescInfo depends on
         * this to call isEmpty without its own null check.
         */
        public List<String> getCategory()
        {
            return category==null?new ArrayList<String>():category;
        }

        public String getCountry()
        {
            return country;
        }

        /**
         * Starts from the follow count and appends each category after a slash. Example:
         * followCount 12, followStr " fans" and category [a, b] give "12 fans/a/b". With
         * followCount 0 the count part is skipped but the slashes are still added, so the same
         * categories give "/a/b". With no categories either, the result is "".
         */
        public String getDescInfo(String followStr)
        {
            String info = "";
            if (followCount != 0)
            {
                // String.concat throws NullPointerException for a null argument, so followStr must
                // be non-null whenever followCount is nonzero.
                info = String.valueOf(followCount).concat(followStr);
            }
            // This local shadows the field and takes getCategory's non-null value, so the loop
            // below never sees null.
            List<String> category = getCategory();
            if (!category.isEmpty())
            {
                for (String item : category)
                {
                    info = info.concat("/").concat(item);
                }
            }
            return info;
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

        /**
         * Picks one of four cases by which of country and siteName StringUtils.isEmpty reports as
         * empty. Both empty gives "", and one empty gives the other value alone. Both present are
         * joined by a single space, so country "X" and siteName "Y" give "X Y".
         */
        public String getTitleInfo()
        {
            String country = getCountry();
            String siteName = getSiteName();
            if (StringUtils.isEmpty(country))
            {
                if (StringUtils.isEmpty(siteName))
                {
                    return "";
                }
                else
                {
                    return siteName;
                }
            }
            else if (StringUtils.isEmpty(siteName))
            {
                return country;
            }
            else
            {
                return country.concat(" ").concat(siteName);
            }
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

    /**
     * Same fields as DetailGoodsBean.TagsBean but a separate type, so a list of one cannot be
     * passed to the other class's setTags.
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
}
