/*
 * Holds one experience entry: its ids, title and cover, its author, its favourite and flower
 * counts, and the viewer's favourite and follow flags. All fields are public with getters. Only
 * favCount, isFav, isFollowAuthor, isFollowed and canFollow also have setters, so those are the
 * values code is expected to change after the bean is built. Every other field can still be
 * assigned directly because it is public.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class ExperienceBean extends BaseModel {

    public int dataId;
    public int experienceId;
    public String title;
    public String coverPicture;
    public int authorId;
    public String authorName;
    public String authorAvatar;
    public int favCount;
    public int flowerCount;
    /**
     * The flag-like fields here (isFav, isFeatured, isFollowAuthor, isFollowed, status) are ints,
     * not booleans, so callers compare them against numbers; canFollow is the only boolean.
     */
    public int isFav;
    public int isFeatured;
    public int isFollowAuthor;
    public int isFollowed;
    public int status;
    public boolean canFollow;

    public int getDataId() {
        return dataId;
    }

    public int getExperienceId() {
        return experienceId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public int getFavCount() {
        return favCount;
    }

    /**
     * favCount and isFav are stored separately and nothing here keeps them in step, so code that
     * toggles a favourite must update both itself.
     */
    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public int getFlowerCount() {
        return flowerCount;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getIsFeatured() {
        return isFeatured;
    }

    public int getIsFollowAuthor() {
        return isFollowAuthor;
    }

    public void setIsFollowAuthor(int isFollowAuthor) {
        this.isFollowAuthor = isFollowAuthor;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCanFollow() {
        return canFollow;
    }

    public void setCanFollow(boolean canFollow) {
        this.canFollow = canFollow;
    }
}
