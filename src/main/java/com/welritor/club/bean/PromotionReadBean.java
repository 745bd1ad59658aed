/*
 * Pairs a data id with a type string; both fields have setters, so a caller can fill one in itself
 * instead of only reading a parsed one.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class PromotionReadBean extends BaseModel {

    public int dataId;
    public String type;

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
