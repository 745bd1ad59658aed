/*
 * Serializable set of share data (description, picture, title and url), each read back as "" when
 * StringUtils.isEmpty reports it empty.
 */
package com.welritor.club.bean;

import java.io.Serializable;

import unnamed.StringUtils;

/**
 * 分享实体
 */
public class ShareInfo implements Serializable {

    public String desc;
    public String picture;
    public String title;
    public String url;

    /**
     * The accessors use the name description while the field is desc, so code that reads or writes
     * the public field directly must use desc.
     */
    public String getDescription() {
        return StringUtils.isEmpty(desc) ? "" : desc;
    }

    public String getPicture() {
        return StringUtils.isEmpty(picture) ? "" : picture;
    }

    public String getTitle() {
        return StringUtils.isEmpty(title) ? "" : title;
    }

    public String getUrl() {
        return StringUtils.isEmpty(url) ? "" : url;
    }

    public void setDescription(String desc) {
        this.desc = desc;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
