/*
 * Describes one order in the user's group-buy order list: a string pdId, site and logo, warehouse,
 * state, memberType, two long times, share info and member avatars. endTime is the only field with
 * a setter, so it can be changed after the bean is built, while expireAt stays read-only. The
 * members getter never returns null; getShareInfo can.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupBuyMyOrderListBean extends BaseModel {

    public String pdId;
    public int siteId;
    public String siteName;
    public String logo;
    public String warehouseName;
    public int state;
    public int memberType;
    public long expireAt;
    /**
     * endTime sits apart from expireAt and is the only value here that code may reassign; nothing
     * in this class derives one from the other.
     */
    public long endTime;
    public ShareInfoBean shareInfo;
    public List<MembersBean> members;

    public String getPdId() {
        return pdId;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getLogo() {
        return logo;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public int getState() {
        return state;
    }

    public int getMemberType() {
        return memberType;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    /**
     * When members is null, each call returns a new empty list, so additions to it are lost.
     */
    public List<MembersBean> getMembers() {
        return members == null ? new ArrayList<MembersBean>() : members;
    }

    /**
     * Holds only an avatar and an isSelf int for each member, enough to draw a row of member
     * pictures with the viewer marked.
     */
    public static class MembersBean implements Serializable {
        public String avatar;
        public int isSelf;

        public String getAvatar() {
            return avatar;
        }

        public int getIsSelf() {
            return isSelf;
        }
    }

    /**
     * Has the same two fields as the share type in the detail bean but is a separate class, so one
     * cannot be assigned to the other.
     */
    public static class ShareInfoBean implements Serializable {
        public String picture;
        public String text;

        public String getPicture() {
            return picture;
        }

        public String getText() {
            return text;
        }
    }
}
