/*
 * Holds an advert's picture, its click target given as linkType plus linkId, and a hashKey. The
 * three string getters return "" when StringUtils.isEmpty reports the value empty, so a missing
 * key reads and compares as "" rather than null. linkType reads 0 when unset.
 */
package com.welritor.club.bean;

import java.io.Serializable;

import unnamed.StringUtils;

/**
 * 弹窗广告
 */
public class PopAdvertBean implements Serializable {

    public String hashKey; //唯一key值
    public String linkId; //点击后的参数
    public int linkType; //点击后跳转的页面
    public String picture; //弹窗图片

    public String getHashKey() {
        return StringUtils.isEmpty(hashKey) ? "" : hashKey;
    }

    public String getLinkId() {
        return StringUtils.isEmpty(linkId) ? "" : linkId;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getPicture() {
        return StringUtils.isEmpty(picture) ? "" : picture;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
