/*
 * Holds one gift's detail: ids, sku, name, an int type, price and walletAmount as text, stock, a
 * thumbnail, a picture list, a details url and a count.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class DetailGiftBean extends BaseModel {

    public int dataId;
    public int siteId;
    public String sku;
    public String name;
    public int type;
    public String price;
    public String walletAmount;
    public int stock;
    public String thumbnail;
    public List<String> pictures;
    public String detailsUrl;
    /**
     * count and dataId are the only fields with setters; setCount and setDataId store the value
     * exactly as given.
     */
    public int count;

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public int getStock() {
        return stock;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<String> getPictures() {
        // A null pictures list gives a fresh empty list on each call, and anything added to that
        // list is lost.
        return pictures == null ? new ArrayList<String>() : pictures;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
