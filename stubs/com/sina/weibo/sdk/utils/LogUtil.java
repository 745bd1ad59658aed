// Stand-in for the Weibo SDK 4.x log helper (the served 11.x has none): writes to the Android log.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
