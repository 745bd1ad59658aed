/*
 * Carries fans data: the fan count as text, a promotion id, reward rules per grade as FansRateBean
 * entries, and fan records as FansListBean entries. Both list getters return a new empty ArrayList
 * when their field is null, so loops over them need no null check. Anything added to that returned
 * list is lost, because it is not written back to the field. The two nested classes are plain
 * holders whose getters and setters pass values through unchanged.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class MyFansBean extends BaseModel {

    /**
     * The count is a string and is returned raw, so it is null when never set.
     */
    public String fansCount; // 粉丝数量
    public int promotionId; // 活动编号
    public List<FansRateBean> gradeRewardTerm; // 粉丝提成规则
    public List<FansListBean> records; // 粉丝列表

    public String getFansCount() {
        return fansCount;
    }

    public List<FansRateBean> getGradeRewardTerm() {
        List<FansRateBean> gradeRewardTerm = this.gradeRewardTerm;
        return gradeRewardTerm == null ? new ArrayList<>() : gradeRewardTerm;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public List<FansListBean> getRecords() {
        List<FansListBean> records = this.records;
        // Example: when records is null, the caller gets a list of size 0 instead of a
        // NullPointerException.
        return records == null ? new ArrayList<>() : records;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setGradeRewardTerm(List<FansRateBean> gradeRewardTerm) {
        this.gradeRewardTerm = gradeRewardTerm;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setRecords(List<FansListBean> records) {
        this.records = records;
    }

    /**
     * Holds one reward rule per grade. rewardTerm is an int that reads 0 when unset.
     */
    public static final class FansRateBean {
        public String gradeName;
        public String gradeSymbol;
        public int rewardTerm;

        public String getGradeName() {
            return gradeName;
        }

        public String getGradeSymbol() {
            return gradeSymbol;
        }

        public int getRewardTerm() {
            return rewardTerm;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setGradeSymbol(String gradeSymbol) {
            this.gradeSymbol = gradeSymbol;
        }

        public void setRewardTerm(int rewardTerm) {
            this.rewardTerm = rewardTerm;
        }
    }

    /**
     * Holds one fan row. fansId and term read 0 and the string fields read null when unset,
     * because no getter here substitutes defaults.
     */
    public static final class FansListBean {
        public String contribution; // 贡献pv值
        public String fansAvatar; // 粉丝头像地址
        public int fansId; // 粉丝id
        public String fansName; // 粉丝名字
        public long term;

        public String getContribution() {
            return contribution;
        }

        public String getFansAvatar() {
            return fansAvatar;
        }

        public int getFansId() {
            return fansId;
        }

        public String getFansName() {
            return fansName;
        }

        public long getTerm() {
            return term;
        }

        public void setContribution(String contribution) {
            this.contribution = contribution;
        }

        public void setFansAvatar(String fansAvatar) {
            this.fansAvatar = fansAvatar;
        }

        public void setFansId(int fansId) {
            this.fansId = fansId;
        }

        public void setFansName(String fansName) {
            this.fansName = fansName;
        }

        public void setTerm(long term) {
            this.term = term;
        }
    }
}
