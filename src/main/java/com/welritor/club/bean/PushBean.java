/*
 * Holds a data id, a redirect type code and a redirect resource string, each returned unchanged by
 * a getter.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class PushBean extends BaseModel {

    public int dataId;
    public int redirectType;
    public String redirectResource;

    public int getDataId() {
        return dataId;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectResource() {
        return redirectResource;
    }
}
