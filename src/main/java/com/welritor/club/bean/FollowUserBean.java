/*
 * Describes one user in a follow list: id, name, avatar, experience and follower counts, a
 * followState int and an isSelf int. followState is the only field with a setter, so follow
 * actions change it in place, while isSelf stays read-only.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class FollowUserBean extends BaseModel {

    public int userId;
    public String userName;
    public String userAvatar;
    public int experienceCount;
    public int followerCount;
    public int followState;
    public int isSelf;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getExperienceCount() {
        return experienceCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getIsSelf() {
        return isSelf;
    }
}
