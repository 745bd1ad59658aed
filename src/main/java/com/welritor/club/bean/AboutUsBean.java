/*
 * Holds one about-us entry as the public fields iconId, title, content and show, each read through
 * a plain getter.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class AboutUsBean extends BaseModel {

    public int iconId;
    public String title;
    public String content;
    public int show;

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getShow() {
        return show;
    }
}
