package com.welritor.club.bean;

/**
 * The page the group buy opens for the signed-in account.
 */
public class GroupBuyRedirectUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
