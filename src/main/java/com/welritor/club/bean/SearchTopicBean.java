package com.welritor.club.bean;

import java.util.List;

/**
 * Topics found for a keyword, and the topics everyone is searching when none are found.
 */
public class SearchTopicBean {
    private List<SearchDetailBean.TopicsBean.ListBeanX> list;
    private List<SearchDetailBean.TopicsBean.ListBeanX> allSearching;

    public List<SearchDetailBean.TopicsBean.ListBeanX> getList() {
        return list;
    }

    public List<SearchDetailBean.TopicsBean.ListBeanX> getAllSearching() {
        return allSearching;
    }
}
