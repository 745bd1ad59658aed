/*
 * Holds one market advert: a picture, an icon name and a link made of an int linkType and a string
 * linkId. Both link fields have setters, so code can change where the advert points after it is
 * built.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class MainMarketAdvert extends BaseModel {

    public String picture;
    public String iconName;
    public int linkType;
    public String linkId;

    public String getPicture() {
        return picture;
    }

    public String getIconName() {
        return iconName;
    }

    public int getLinkType() {
        return linkType;
    }

    /**
     * linkType and linkId are set separately; nothing here keeps them consistent, so callers
     * should update both together.
     */
    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
