/*
 * Holds one site a user can pick for group buying: its site and store ids, display texts, flag and
 * currency symbol. It is plain Serializable data, and each field can be read and written either
 * directly, since all are public, or through the matching getter and setter.
 */
package com.welritor.club.bean;

import java.io.Serializable;

public class GroupBuySelectSiteBean implements Serializable {
    public String logo;
    public String shortTitle;
    public String siteName;
    public String currencySymbol;
    public String nationalFlag;

    /**
     * Both ids are plain ints that read as 0 whenever neither constructor nor setter has assigned
     * them.
     */
    public int siteId;
    public int storeId;

    /**
     * Leaves every int at 0 and every String at null, so a caller fills the fields afterwards, for
     * example through the setters.
     */
    public GroupBuySelectSiteBean() {

    }

    /**
     * Sets five of the seven fields; logo and shortTitle stay null until setLogo and setShortTitle
     * run.
     */
    public GroupBuySelectSiteBean(int siteId, String siteName, int storeId,
                                  String nationalFlag, String currencySymbol) {
        super();
        this.siteId = siteId;
        this.siteName = siteName;
        this.storeId = storeId;
        this.nationalFlag = nationalFlag;
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getLogo() {
        return logo;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNationalFlag(String nationalFlag) {
        this.nationalFlag = nationalFlag;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

}
