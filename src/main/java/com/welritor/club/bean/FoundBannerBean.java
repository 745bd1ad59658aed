/*
 * Holds one banner: a title, a picture, and a link given as an int linkType plus a string linkId.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class FoundBannerBean extends BaseModel {

    public String title;
    public String picture;
    /**
     * linkId is a string rather than an int, so callers that need a numeric id must parse it
     * according to linkType.
     */
    public int linkType;
    public String linkId;

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }
}
