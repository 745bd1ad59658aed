/*
 * Carries level data: a list of LevelBean grade rules, each with its own list of PrivilegesBean
 * entries, plus a UserLevelBean with the user's grade and experience figures. getGrades and
 * LevelBean.getPrivileges return a new empty ArrayList when their list is null, so nested loops
 * over grades and then privileges need no null checks. getUserGradeInfo has no such fallback and
 * returns null when unset. The three nested classes implement Serializable themselves, apart from
 * the outer class.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyLevelBean extends BaseModel {

    public List<LevelBean> grades; // 等级规则
    public UserLevelBean userGradeInfo; // 用户信息

    public List<LevelBean> getGrades() {
        List<LevelBean> grades = this.grades;
        // The fallback list is not stored, so adding grades to it leaves this bean unchanged.
        return grades == null ? new ArrayList<>() : grades;
    }

    public UserLevelBean getUserGradeInfo() {
        return userGradeInfo;
    }

    public void setGrades(List<LevelBean> grades) {
        this.grades = grades;
    }

    public void setUserGradeInfo(UserLevelBean userGradeInfo) {
        this.userGradeInfo = userGradeInfo;
    }

    /**
     * No method here relates currentGradeExp, exp and nextGradeExp to one another. Each getter
     * returns its int as stored, or 0 when unset, so any progress between grades has to be worked
     * out by the caller from the three values.
     */
    public static class UserLevelBean implements Serializable {
        public int currentGradeExp; // 当前等级开始的经验值
        public int exp; // 当前经验值
        public String gradeBG; // 背景图
        public String gradeEnName; // 英文等级名称
        public String gradeIcon; // 图标
        public int gradeId; // id
        public String gradeName; // 名称
        public int nextGradeExp; // 下一个等级的经验值
        public int useAppTime;

        public int getCurrentGradeExp() {
            return currentGradeExp;
        }

        public int getExp() {
            return exp;
        }

        public String getGradeBG() {
            return gradeBG;
        }

        public String getGradeEnName() {
            return gradeEnName;
        }

        public String getGradeIcon() {
            return gradeIcon;
        }

        public int getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public int getNextGradeExp() {
            return nextGradeExp;
        }

        public int getUseAppTime() {
            return useAppTime;
        }

        public void setCurrentGradeExp(int currentGradeExp) {
            this.currentGradeExp = currentGradeExp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public void setGradeBG(String gradeBG) {
            this.gradeBG = gradeBG;
        }

        public void setGradeEnName(String gradeEnName) {
            this.gradeEnName = gradeEnName;
        }

        public void setGradeIcon(String gradeIcon) {
            this.gradeIcon = gradeIcon;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setNextGradeExp(int nextGradeExp) {
            this.nextGradeExp = nextGradeExp;
        }

        public void setUseAppTime(int useAppTime) {
            this.useAppTime = useAppTime;
        }
    }

    /**
     * Pairs a grade id with that grade's privilege list, linking the grade rules to the entries
     * shown for each grade.
     */
    public static class LevelBean implements Serializable {
        public int gradeId; // 等级id
        public List<PrivilegesBean> privileges; // 每个等级下面的规则

        public int getGradeId() {
            return gradeId;
        }

        /**
         * Returns a new empty list rather than null, but adding to it does not change this bean,
         * because the field stays null.
         */
        public List<PrivilegesBean> getPrivileges() {
            List<PrivilegesBean> privileges = this.privileges;
            return privileges == null ? new ArrayList<>() : privileges;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public void setPrivileges(List<PrivilegesBean> privileges) {
            this.privileges = privileges;
        }
    }

    /**
     * Holds one privilege row. isActivated is an int whose values are not checked here, and every
     * getter returns its field raw, so strings may be null.
     */
    public static class PrivilegesBean implements Serializable {
        public String desc; // 等级描述
        public String icon; // 等级图标
        public int isActivated;
        public String name; // 等级名称
        public int privilegeId; // 等级id
        public String tipIcon; // 规则说明 对勾标示

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getIsActivated() {
            return isActivated;
        }

        public String getName() {
            return name;
        }

        public int getPrivilegeId() {
            return privilegeId;
        }

        public String getTipIcon() {
            return tipIcon;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsActivated(int isActivated) {
            this.isActivated = isActivated;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrivilegeId(int privilegeId) {
            this.privilegeId = privilegeId;
        }

        public void setTipIcon(String tipIcon) {
            this.tipIcon = tipIcon;
        }
    }
}
