package com.welritor.club.bean;

/**
 * The answer of an action that may earn experience points (follow, share, collect...).
 */
public class ShareBean {
    private int exp;
    private String shareUrl;

    public int getExp() {
        return exp;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
