/*
 * Holds one exchangeable item: dataId, name, picture, a price kept as a String, and an int stock,
 * each read through a getter.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class ExchangeGoodsBean extends BaseModel {

    public int dataId;
    public String name;
    public String picture;
    public String price;
    public int stock;

    public int getDataId() {
        return dataId;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }
}
