/*
 * Carries a gift type code and its description text, both returned unchanged.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class ReceiveGiftBean extends BaseModel {

    public int type;
    public String desc;

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
