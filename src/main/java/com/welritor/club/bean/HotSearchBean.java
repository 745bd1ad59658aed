/*
 * Holds hot search keywords and a tip text. The keyword getter returns a new empty list when the
 * field is null, but does not store it, so additions to it are lost.
 */
package com.welritor.club.bean;

import java.util.ArrayList;
import java.util.List;

public class HotSearchBean {
    public List<String> hotKeywords;
    public String searchTips;

    public List<String> getHotKeywords() {
        if (hotKeywords == null) {
            return new ArrayList<>();
        }
        return hotKeywords;
    }

    public String getSearchTips() {
        return searchTips;
    }

    public void setHotKeywords(List<String> hotKeywords) {
        this.hotKeywords = hotKeywords;
    }

    public void setSearchTips(String searchTips) {
        this.searchTips = searchTips;
    }
}
