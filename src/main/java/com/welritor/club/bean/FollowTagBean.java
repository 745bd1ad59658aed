/*
 * Describes one followable tag with its id, name, picture, update time and an isFollowed int. Only
 * the follow flag has a setter.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class FollowTagBean extends BaseModel {

    public int tagId;
    public String name;
    public String picture;
    /**
     * updatedAt is a long; its unit is not fixed by this class.
     */
    public long updatedAt;
    public int isFollowed;

    public int getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }
}
