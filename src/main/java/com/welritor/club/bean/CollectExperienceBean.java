/*
 * Serializable holder for one collected experience entry, with ids, text, avatar and cover
 * picture, favourite count and two int flags. The title and user name getters replace a value that
 * StringChecker reports as empty with "", while the other string getters return what was stored,
 * which may be null.
 */
package com.welritor.club.bean;

import java.io.Serializable;

import unnamed.StringChecker;

public class CollectExperienceBean implements Serializable {

    public static final int COLLECTION_TYPE = 4;
    private int dataId;
    private int experienceId;
    private String title;
    private String userName;
    private String coverPicture;
    private String content;
    private String userAvatar;
    private int favCount;
    /**
     * isFeatured and isFav are kept as ints rather than booleans, and this class sets no limit on
     * their values.
     */
    private int isFeatured;
    private int isFav;

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getExperienceId() {
        return experienceId;
    }

    public void setExperienceId(int experienceId) {
        this.experienceId = experienceId;
    }

    public String getTitle() {
        // If StringChecker.isEmpty reports the title empty, "" is returned in its place, so a
        // caller doing string work on it gets text rather than the stored value.
        return StringChecker.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return StringChecker.isEmpty(userName) ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCoverPicture() {
        // Returned exactly as stored, so it is null when never set, unlike the title and user
        // name.
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public int getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(int isFeatured) {
        this.isFeatured = isFeatured;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

}
