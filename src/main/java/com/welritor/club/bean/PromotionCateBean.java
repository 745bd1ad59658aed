/*
 * Pairs a category id with its name, both returned unchanged.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class PromotionCateBean extends BaseModel {

    public int dataId;
    public String name;

    public int getDataId() {
        return dataId;
    }

    public String getName() {
        return name;
    }
}
