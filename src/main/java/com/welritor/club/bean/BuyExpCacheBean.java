/*
 * Keeps a draft's title, content and chosen photos so they can be stored and restored, with
 * getters that supply empty defaults.
 */
package com.welritor.club.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public class BuyExpCacheBean implements Serializable{
    public String buyExpTitle;
    public String buyExpContent;
    public List<PhotoBean> selectPhotos;

    public String getBuyExpContent() {
        // Returns "" whenever StringUtils.isEmpty reports the content empty, otherwise the stored
        // text; the title getter follows the same rule.
        return StringUtils.isEmpty(buyExpContent) ? "" : buyExpContent;
    }

    public String getBuyExpTitle() {
        return StringUtils.isEmpty(buyExpTitle) ? "" : buyExpTitle;
    }

    public List<PhotoBean> getSelectPhotos() {
        // A null list yields a fresh empty list per call; items added to it are not saved, so use
        // setSelectPhotos.
        return selectPhotos == null ? new ArrayList<PhotoBean>() : selectPhotos;
    }

    public void setBuyExpContent(String buyExpContent) {
        this.buyExpContent = buyExpContent;
    }

    public void setBuyExpTitle(String buyExpTitle) {
        this.buyExpTitle = buyExpTitle;
    }

    public void setSelectPhotos(List<PhotoBean> selectPhotos) {
        this.selectPhotos = selectPhotos;
    }
}
