/*
 * Holds one comment record: the author's id, name and avatar, the content, createdAt, favCount
 * with the isFav and isSelf flags, exp with expiredAt, and four parent fields.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class BuyExpCommentBean extends BaseModel {

    public int dataId;
    public int userId;
    public String username;
    public String userAvatar;
    public String content;
    public long createdAt;
    public int favCount;
    /**
     * isFav, isSelf and parentIsDeleted are ints rather than booleans, so callers compare them
     * against numbers. This class does not fix which values are used.
     */
    public int isFav;
    public int isSelf;
    public int exp;
    public long expiredAt;
    /**
     * The four parent fields are independent values here. Nothing in this class clears
     * parentUsername or parentContent based on parentIsDeleted.
     */
    public int parentId;
    public int parentIsDeleted;
    public String parentUsername;
    public String parentContent;

    public int getDataId() {
        return dataId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters exist only for username, userAvatar, content, createdAt, favCount and isFav. The
     * other fields change only through their public field.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getExp() {
        return exp;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public int getParentId() {
        return parentId;
    }

    public int getParentIsDeleted() {
        return parentIsDeleted;
    }

    public String getParentUsername() {
        return parentUsername;
    }

    public String getParentContent() {
        return parentContent;
    }
}
