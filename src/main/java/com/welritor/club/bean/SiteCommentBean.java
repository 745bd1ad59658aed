/*
 * Holds two comment lists, the hot comments and the regular ones, of the nested Bean type. Each
 * getter returns a new empty ArrayList when its list is null, so items added to that returned list
 * are not kept in this object.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SiteCommentBean extends BaseModel {


    private List<Bean> hotComments;
    private List<Bean> comments;

    public List<Bean> getComments() {
        return comments == null ? new ArrayList<>() : comments;
    }

    public void setComments(List<Bean> comments) {
        this.comments = comments;
    }

    public List<Bean> getHotComments() {
        return hotComments == null ? new ArrayList<>() : hotComments;
    }

    public void setHotComments(List<Bean> hotComments) {
        this.hotComments = hotComments;
    }

    /**
     * One comment, plus the parent comment's author, its content and a deleted flag, all as public
     * fields.
     */
    public static class Bean implements Serializable {
        public String username;
        public String userAvatar;
        public int dataId;
        public long createdAt;
        public long favCount;
        public String content;
        public long isSelf;
        public long parentId;
        public int parentIsDeleted;
        public String parentUsername;
        public String parentContent;
        public int isFav;

    }
}
