/*
 * Holds a notice title with a redirect type code and a redirect URL, each returned unchanged by a
 * plain getter.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class NoticesBean extends BaseModel {

    public String title;
    public int redirectType;
    public String redirectUrl;

    public String getTitle() {
        return title;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
