/*
 * Carries a site's ids, logo, name, flag and currency symbol as Serializable data. Unlike the
 * select bean it keeps the name in a single field called name, which two pairs of accessors share.
 */
package com.welritor.club.bean;

import java.io.Serializable;

public class GroupBuySiteBaseBean implements Serializable {

    public int siteId;
    public int storeId;
    public String logo;
    public String name;
    public String nationalFlag;
    public String currencySymbol;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public int getSiteId() {
        return siteId;
    }

    /**
     * Returns the same name field as getName, so code that calls a siteName accessor can read this
     * bean as well.
     */
    public String getSiteName() {
        return name;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNationalFlag(String nationalFlag) {
        this.nationalFlag = nationalFlag;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * Writes the same field as setName, so whichever of the two runs last decides the stored name.
     */
    public void setSiteName(String name) {
        this.name = name;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

}
