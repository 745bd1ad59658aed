/*
 * Stores one past search: the keyword and the long insert time. Both have setters, so an entry can
 * be built locally and its time refreshed when the same keyword is searched again.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class SearchHistoryBean extends BaseModel {

    public String keyWord;
    public long insertTime;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
