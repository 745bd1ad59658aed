/*
 * Describes one experience entry in a shop listing: id, title, content, cover, the user's name and
 * avatar, a favourite count, an isFav flag and a status. Only favCount and isFav have setters, so
 * a favourite toggle can be shown in place while the rest stays read-only through accessors.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class MyShopExperienceBean extends BaseModel {

    public int dataId;
    public String title;
    public String content;
    public String coverPicture;
    public String userName;
    public String userAvatar;
    public int favCount;
    public int isFav;
    public int status;

    public int getDataId() {
        return dataId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getFavCount() {
        return favCount;
    }

    /**
     * favCount and isFav are separate fields; nothing here keeps them matched, so code that flips
     * isFav must also raise or lower favCount itself.
     */
    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getStatus() {
        return status;
    }
}
