/*
 * Describes one tab by a classification id and a display name; the no-argument constructor leaves
 * the id 0 and the name null until the setters run.
 */
package com.welritor.club.bean;

import java.io.Serializable;

/**
 * 好物导购 tab
 */
public class BuyExpTabBean implements Serializable {
    public int classificationId;
    public String name;

    public BuyExpTabBean() {
    }

    /**
     * Fills both fields in one step.
     */
    public BuyExpTabBean(int classificationId, String name) {
        this.classificationId = classificationId;
        this.name = name;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public String getName() {
        return name;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
