/*
 * Describes a site's detail page: names, logo and pictures, summary text, redirect, share and
 * details URLs, purchaser and follow counts, a follow flag, and three string arrays for payment,
 * distribution and freight. Only the follow count and flag have setters, so a follow change can be
 * reflected locally. The array getters return a new empty array when the field is null. The other
 * getters return their fields unchanged, so a missing string stays null.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class SiteInfoBean extends BaseModel {

    public int siteId;
    public String siteName;
    public String shortTitle;
    public String country;
    public String logo;
    public String nationalFlag;
    public String vicePicture;
    public String summary;
    public String redirectUrl;
    public String shareUrl;
    public String detailsUrl;
    public int purchaserCount;
    public int followCount;
    public int isFollowed;
    /**
     * These three are arrays rather than lists, so their lengths are fixed once parsed.
     */
    public String[] paymentMethod;
    public String[] distributionMethod;
    public String[] freight;

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getCountry() {
        return country;
    }

    public String getLogo() {
        return logo;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getVicePicture() {
        return vicePicture;
    }

    public String getSummary() {
        return summary;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public int getPurchaserCount() {
        return purchaserCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    /**
     * Nothing here keeps followCount in step with isFollowed; callers must update both.
     */
    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String[] getPaymentMethod() {
        // A null array reads as new String[0], so a loop over it just runs zero times; each such
        // call builds another empty array.
        return paymentMethod == null ? new String[0] : paymentMethod;
    }

    public String[] getDistributionMethod() {
        return distributionMethod == null ? new String[0] : distributionMethod;
    }

    public String[] getFreight() {
        return freight == null ? new String[0] : freight;
    }
}
