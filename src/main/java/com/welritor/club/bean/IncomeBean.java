/*
 * Describes one income entry: an amount string, a description and a long createdAt.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class IncomeBean extends BaseModel {

    /**
     * The amount is text, so totals need parsing.
     */
    public String amount;
    public String desc;
    public long createdAt;

    public String getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
