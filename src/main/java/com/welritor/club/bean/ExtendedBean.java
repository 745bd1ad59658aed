/*
 * Holds counters and settings for the app shell: pending tasks, unrewarded awards, unread
 * messages, a gold-tips state, tab icon addresses, and a version name with an update time. The
 * counters, versionName and updateTime have setters, so code can change them in place, for example
 * lowering unreadMessageCount after messages are read. receiveGoldTipsState and tabIcons are
 * read-only through accessors. The nested TabIcons gives each tab a normal and an Active value.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;

public class ExtendedBean extends BaseModel {

    public int unfinishedTasks;
    public int unrewardedAward;
    public int unreadMessageCount;
    public int receiveGoldTipsState;
    /**
     * Unlike the list getters in sibling beans, this reference has no null fallback, so
     * getTabIcons returns null when it is unset and callers must check it.
     */
    public TabIcons tabIcons;
    /**
     * versionName and updateTime are plain strings; nothing here parses or compares them.
     */
    public String versionName;
    public String updateTime;

    public int getUnfinishedTasks() {
        return unfinishedTasks;
    }

    public void setUnfinishedTasks(int unfinishedTasks) {
        this.unfinishedTasks = unfinishedTasks;
    }

    public int getUnrewardedAward() {
        return unrewardedAward;
    }

    public void setUnrewardedAward(int unrewardedAward) {
        this.unrewardedAward = unrewardedAward;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public int getReceiveGoldTipsState() {
        return receiveGoldTipsState;
    }

    public TabIcons getTabIcons() {
        return tabIcons;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Each tab (index, site, pd, advertise, my) has a pair of strings, one plain and one ending in
     * Active, so a tab's look can switch between the two by state. It implements Serializable, so
     * it can be Java-serialized on its own.
     */
    public static class TabIcons implements Serializable {
        public String index;
        public String indexActive;
        public String site;
        public String siteActive;
        public String pd;
        public String pdActive;
        public String advertise;
        public String advertiseActive;
        public String my;
        public String myActive;

        public String getIndex() {
            return index;
        }

        public String getIndexActive() {
            return indexActive;
        }

        public String getSite() {
            return site;
        }

        public String getSiteActive() {
            return siteActive;
        }

        public String getPd() {
            return pd;
        }

        public String getPdActive() {
            return pdActive;
        }

        public String getAdvertise() {
            return advertise;
        }

        public String getAdvertiseActive() {
            return advertiseActive;
        }

        public String getMy() {
            return my;
        }

        public String getMyActive() {
            return myActive;
        }
    }
}
