/*
 * Wraps a list of MessageCategoryBean entries together with an int follow flag. getMessages
 * returns a new empty ArrayList when the list is null, so callers can iterate without a check.
 * Items added to that returned list are not kept, because it is never stored in the field.
 */
package com.welritor.club.bean;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterBean {

    public int isFollowed;// 是否已关注
    public List<MessageCategoryBean> messages; // 具体的消息

    public int getIsFollowed() {
        return isFollowed;
    }

    public List<MessageCategoryBean> getMessages() {
        List<MessageCategoryBean> messages = this.messages;
        return messages == null ? new ArrayList<>() : messages;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setMessages(List<MessageCategoryBean> messages) {
        this.messages = messages;
    }
}
