package com.welritor.club.chat.util;

/**
 * The customer-service chat's settings: the app id it signs in with and the user agent it sends.
 */
public class SPUtils {

    public static String appId = "";
    public static String userAgent = System.getProperty("http.agent", "");

    public static String getAppid() {
        return appId;
    }

    public static String getUserAgent() {
        return userAgent;
    }
}
