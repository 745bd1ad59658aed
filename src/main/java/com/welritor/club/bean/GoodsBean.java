/*
 * Describes one goods entry with its own id, site id, title, picture, redirect URL and store
 * product id. It has no setters.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class GoodsBean extends BaseModel {

    public int dataId;
    public int siteId;
    public String title;
    public String picture;
    public String redirectUrl;
    public int storeProductId;

    public int getDataId() {
        return dataId;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getStoreProductId() {
        return storeProductId;
    }
}
