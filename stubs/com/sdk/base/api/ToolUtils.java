// Stand-in for China Unicom's one-key login SDK helper (not served): it keeps no cache here, so
// clearing it has nothing to do.
package com.sdk.base.api;

import android.content.Context;

public class ToolUtils {

    public static void clearCache(Context context) {
    }
}
