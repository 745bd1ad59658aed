/*
 * Holds an editable record made of a template string and an Info object carrying text, ids, a
 * state, pictures and three related lists. Unlike the other beans, it implements Serializable
 * instead of extending BaseModel, and Info does the same. String getters return "" for any value
 * StringUtils.isEmpty reports as empty, and list getters return a new empty list for null. Readers
 * therefore get non-null values while the fields themselves may stay null.
 */
package com.welritor.club.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public class EditShareBuyExpBean implements Serializable
{
    public Info info;
    public String template;
    public Info getInfo()
    {
        return info;
    }
    /**
     * Returns "" in place of an empty template, while setTemplate still stores whatever it is
     * given, null included.
     */
    public String getTemplate()
    {
        return StringUtils.isEmpty(template)? "":template;
    }
    public void setInfo(Info info)
    {
        this.info = info;
    }
    public void setTemplate(String template)
    {
        this.template = template;
    }

    /**
     * dataId, draftId and orderId are independent ints. Nothing here checks which of them are set
     * or that they agree, and state is likewise stored unchecked.
     */
    public static class Info implements Serializable
    {
        public int dataId;
        public int draftId;
        public int orderId;
        public String content;
        public String rejectReason;
        public int state;
        public String title;
        public List<String> pictures;
        public List<ShareBuyExpProductBean> products;
        public List<ShareBuyExpTagBean> tags;
        public List<ShareBuyExpThemeBean> themes;

        public String getContent()
        {
            // Returns "" instead of an empty or absent content, matching getTitle and
            // getRejectReason.
            return StringUtils.isEmpty(content)?"":content;
        }

        public int getDataId()
        {
            return dataId;
        }

        public int getDraftId()
        {
            return draftId;
        }

        public int getOrderId()
        {
            return orderId;
        }

        /**
         * A null list yields a fresh empty list that is not stored, so pictures added to the
         * result are lost. Call setPictures to keep them, and the same holds for the other three
         * list getters.
         */
        public List<String> getPictures()
        {
            return pictures==null?new ArrayList<String>():pictures;
        }

        public List<ShareBuyExpProductBean> getProducts()
        {
            return products==null?new ArrayList<ShareBuyExpProductBean>():products;
        }

        public String getRejectReason()
        {
            return StringUtils.isEmpty(rejectReason)?"":rejectReason;
        }

        public int getState()
        {
            return state;
        }

        public List<ShareBuyExpTagBean> getTags()
        {
            return tags==null?new ArrayList<ShareBuyExpTagBean>():tags;
        }

        public List<ShareBuyExpThemeBean> getThemes()
        {
            return themes==null?new ArrayList<ShareBuyExpThemeBean>():themes;
        }

        public String getTitle()
        {
            return StringUtils.isEmpty(title)?"":title;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public void setDataId(int dataId)
        {
            this.dataId = dataId;
        }

        public void setDraftId(int draftId)
        {
            this.draftId = draftId;
        }

        public void setOrderId(int orderId)
        {
            this.orderId = orderId;
        }

        public void setPictures(List<String> pictures)
        {
            this.pictures = pictures;
        }

        public void setProducts(List<ShareBuyExpProductBean> products)
        {
            this.products = products;
        }

        public void setRejectReason(String rejectReason)
        {
            this.rejectReason = rejectReason;
        }

        public void setState(int state)
        {
            this.state = state;
        }

        public void setTags(List<ShareBuyExpTagBean> tags)
        {
            this.tags = tags;
        }

        public void setThemes(List<ShareBuyExpThemeBean> themes)
        {
            this.themes = themes;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }
    }

}
