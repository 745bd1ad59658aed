/*
 * Holds one collected product: goodsId, title, description, picture, siteId, storeProductId and
 * redirectUrl. These are read through getters only, although the fields themselves are public.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class CollectProductBean extends BaseModel {

    public int goodsId;
    public String goodsTitle;
    public String goodsDesc;
    public String goodsPicture;
    public int siteId;
    public int storeProductId;
    public String redirectUrl;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getStoreProductId() {
        return storeProductId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
