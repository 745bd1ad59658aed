package com.welritor.club.bean;

/**
 * The answer of an image upload: the key the file is stored under.
 */
public class QiNiuBean {
    private String key;
    private String hash;

    public String getKey() {
        return key;
    }

    public String getHash() {
        return hash;
    }
}
