/*
 * Holds a boot image: its picture, an int linkType with a linkId, and expiredAt as a long, all
 * exposed through getters without setters.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class BootImgBean extends BaseModel {

    public String picture;
    public int linkType;
    public String linkId;
    public long expiredAt;

    public String getPicture() {
        return picture;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public long getExpiredAt() {
        return expiredAt;
    }
}
