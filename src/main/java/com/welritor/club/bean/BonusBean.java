/*
 * Holds a bonus summary: a total amount kept as text, a list of bonus records and a list of
 * per-grade reward ratios, with a nested Serializable type for each kind of list item.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BonusBean extends BaseModel {

    public String totalAmount;
    public List<BonusListBean> records;
    public List<BonusRateBean> gradeRewardRatio;

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<BonusListBean> getRecords() {
        // A null list gives a new empty ArrayList on each call, so callers can loop without a null
        // check. Items added to that returned list are not kept in the bean.
        return records == null ? new ArrayList<BonusListBean>() : records;
    }

    public List<BonusRateBean> getGradeRewardRatio() {
        return gradeRewardRatio == null ? new ArrayList<BonusRateBean>() : gradeRewardRatio;
    }

    /**
     * Serializable, so a single record can go through Java serialization, for example as an Intent
     * extra. The amount stays a String while createdAt is a long.
     */
    public static class BonusListBean implements Serializable {
        public String amount;
        public long createdAt;
        public String desc;

        public String getAmount() {
            return amount;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Serializable like the record type. gradeSymbol, gradeName and rewardRatio are all kept as
     * Strings, not numbers.
     */
    public static class BonusRateBean implements Serializable {
        public String gradeSymbol;
        public String gradeName;
        public String rewardRatio;

        public String getGradeSymbol() {
            return gradeSymbol;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getRewardRatio() {
            return rewardRatio;
        }
    }
}
