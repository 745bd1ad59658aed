/*
 * Carries a patch URL and the MD5 string given for that file, both returned unchanged by getters.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class PatchBean extends BaseModel {

    public String patchUrl;
    public String fileMD5;

    public String getPatchUrl() {
        return patchUrl;
    }

    public String getFileMD5() {
        return fileMD5;
    }
}
