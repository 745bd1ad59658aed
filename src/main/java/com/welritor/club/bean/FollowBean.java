package com.welritor.club.bean;

import java.util.List;

/**
 * A page of followed users; template "self" when the list is the signed-in user's own.
 */
public class FollowBean {
    private String template;
    private List<FollowUserBean> list;

    public String getTemplate() {
        return template;
    }

    public List<FollowUserBean> getList() {
        return list;
    }
}
