/*
 * Holds an exp total and a list of exp records, each record with a description, an exp amount and
 * createdAt.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpBean extends BaseModel {

    public int exp;
    public List<ExpRecordBean> records;

    public int getExp() {
        return exp;
    }

    public List<ExpRecordBean> getRecords() {
        // A null records field returns a new empty ArrayList each time, so loops need no null
        // check, but any items added to that list are lost.
        return records == null ? new ArrayList<ExpRecordBean>() : records;
    }

    public static class ExpRecordBean implements Serializable {
        public String desc;
        public int exp;
        public long createdAt;

        public String getDesc() {
            return desc;
        }

        public int getExp() {
            return exp;
        }

        public long getCreatedAt() {
            return createdAt;
        }
    }
}
