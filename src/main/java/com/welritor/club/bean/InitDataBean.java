/*
 * Holds startup data: a boot image, a search tip and an account deletion state. Its getters pass
 * nulls through unchanged.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class InitDataBean extends BaseModel {
    public BootImgBean bootImage;
    public String searchTips;
    /**
     * Reads as 0 when never set; nothing in this class gives its values a meaning.
     */
    public int deleteAccountState;

    public BootImgBean getBootImage() {
        return bootImage;
    }

    public int getDeleteAccountState() {
        return deleteAccountState;
    }

    public String getSearchTips() {
        return searchTips;
    }

    public void setBootImage(BootImgBean bootImage) {
        this.bootImage = bootImage;
    }

    public void setDeleteAccountState(int deleteAccountState) {
        this.deleteAccountState = deleteAccountState;
    }

    public void setSearchTips(String searchTips) {
        this.searchTips = searchTips;
    }
}
