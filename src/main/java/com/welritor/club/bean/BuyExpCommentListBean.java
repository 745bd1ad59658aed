/*
 * Carries two comment lists for one item, hot comments and regular ones, each read through a
 * getter that turns null into an empty list.
 */
package com.welritor.club.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 好物评论列表
 */
public class BuyExpCommentListBean implements Serializable {

    public List<BuyExpCommentBean> hotComments;
    public List<BuyExpCommentBean> comments;

    public List<BuyExpCommentBean> getComments() {
        return comments == null ? new ArrayList<BuyExpCommentBean>() : comments;
    }

    public List<BuyExpCommentBean> getHotComments() {
        // The empty list is new on each call and is not written back to hotComments.
        return hotComments == null ? new ArrayList<BuyExpCommentBean>() : hotComments;
    }

    public void setComments(List<BuyExpCommentBean> comments) {
        this.comments = comments;
    }

    public void setHotComments(List<BuyExpCommentBean> hotComments) {
        this.hotComments = hotComments;
    }
}
