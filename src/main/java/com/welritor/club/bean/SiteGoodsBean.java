/*
 * One goods entry shown under a site (SiteBean.goods): a data id, title and picture, returned
 * unchanged.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class SiteGoodsBean extends BaseModel {

    public int dataId;
    public String title;
    public String picture;

    public int getDataId() {
        return dataId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }
}
