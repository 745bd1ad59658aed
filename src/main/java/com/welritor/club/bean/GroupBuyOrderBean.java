/*
 * Holds only the string pdId of a group-buy order.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class GroupBuyOrderBean extends BaseModel {

    public String pdId;

    public String getPdId() {
        return pdId;
    }
}
