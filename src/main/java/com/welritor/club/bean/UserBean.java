/*
 * Holds a user's profile and account summary: nickname, avatar, phone, gender, birthday, grade,
 * sign-in state and streak, several counts, a balance string and two int flags. Only nickname,
 * phone number, gender and birthday have setters, so these are the fields callers change locally
 * after an edit; everything else is read-only once filled. Each getter returns its field
 * unchanged, with no defaults beyond Java's null and 0.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class UserBean extends BaseModel {

    public String nickname;
    public String avatar;
    public String phoneNumber;
    public int gender;
    /**
     * birthday is a long; the unit is not fixed by this class.
     */
    public long birthday;
    public int gradeId;
    public String gradeName;
    /**
     * isSignedIn, isSetPassword and siteFloat are int codes rather than booleans, so callers
     * compare them to numbers.
     */
    public int isSignedIn;
    public int signInContinuousDays;
    public int followCount;
    public int fansCount;
    public int collectCount;
    public int trailCount;
    public int consumeCount;
    public int couponCount;
    /**
     * balance is a string, so any arithmetic on it is up to the caller.
     */
    public String balance;
    public int isSetPassword;
    public int siteFloat;

    public String getNickname() {
        return nickname;
    }

    /**
     * Lets an edit screen update the cached profile without reloading it; the other three setters
     * serve the same purpose.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getIsSignedIn() {
        return isSignedIn;
    }

    public int getSignInContinuousDays() {
        return signInContinuousDays;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getTrailCount() {
        return trailCount;
    }

    public int getConsumeCount() {
        return consumeCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public String getBalance() {
        return balance;
    }

    public int getIsSetPassword() {
        return isSetPassword;
    }

    public int getSiteFloat() {
        return siteFloat;
    }
}
