/*
 * Describes one hot tag by id, name and picture. It has no setters.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class HotTagBean extends BaseModel {

    public int tagId;
    public String tagName;
    public String tagPicture;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagPicture() {
        return tagPicture;
    }
}
