package com.welritor.club.bean;

/**
 * The token an image upload is signed with.
 */
public class UploadTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
