/*
 * Serializable goods entry whose identity is its dataId alone. equals and hashCode read only that
 * id, so two beans with id 5 but different names count as equal, and a HashSet keeps just one of
 * them. The name and picture getters give "" in place of a value StringChecker reports as empty.
 */
package com.welritor.club.bean;

import java.io.Serializable;

import unnamed.StringChecker;

public class ShowOrderGoodBean implements Serializable {

    private Integer dataId;
    private String name;
    private String picture;

    public Integer getDataId() {
        return dataId;
    }

    public void setDataId(Integer dataId) {
        this.dataId = dataId;
    }

    public String getName() {
        return StringChecker.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return StringChecker.isEmpty(picture) ? "" : picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (this == o) {
            return true;
        }

        ShowOrderGoodBean target = (ShowOrderGoodBean) o;
        // Two beans whose ids are both null also count as equal.
        return dataId == null ? target.dataId == null : dataId.equals(target.dataId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashCode in line with equals for null ids.
        return dataId == null ? 0 : dataId.hashCode();
    }

}
