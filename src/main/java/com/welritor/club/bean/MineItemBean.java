/*
 * Holds one row of a personal menu: a title, a subtitle, an int resourceId and a redPoint int.
 * Every field has a setter, so rows can be built and updated entirely in code.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class MineItemBean extends BaseModel {

    public String title;
    public String subTitle;
    /**
     * resourceId is an int meant for a drawable or similar resource reference, and redPoint is an
     * int rather than a boolean.
     */
    public int resourceId;
    public int redPoint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }
}
