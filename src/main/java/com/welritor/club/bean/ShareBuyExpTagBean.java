package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class ShareBuyExpTagBean extends BaseModel {

    public int tagId;
    public String tagName;
    public boolean check;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** Two tags with one tagId are one tag (the picker gets the chosen ones back as parcelled copies). */
    @Override
    public boolean equals(Object other) {
        return other instanceof ShareBuyExpTagBean && ((ShareBuyExpTagBean) other).tagId == tagId;
    }

    @Override
    public int hashCode() {
        return tagId;
    }
}
