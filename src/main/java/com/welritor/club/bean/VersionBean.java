/*
 * Carries update info: an int force code, the update text and the update URL, each returned
 * unchanged.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class VersionBean extends BaseModel {

    public int force;
    public String updateInfo;
    public String updateUrl;

    public int getForce() {
        return force;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
