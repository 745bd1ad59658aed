// Stand-in for the KF5 SDK's image path helper (not served): turns a path into a URI string of
// the given scheme.
package com.kf5.sdk.im.expression.utils;

import android.content.Context;

public class ImageBase {

    public enum Scheme {
        FILE("file");

        private final String prefix;

        Scheme(String scheme) {
            prefix = scheme + "://";
        }
    }

    public static String getImagePath(Scheme scheme, Context context, String path) {
        return path.startsWith(scheme.prefix) ? path : scheme.prefix + path;
    }
}
