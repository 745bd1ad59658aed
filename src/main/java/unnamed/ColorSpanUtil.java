/*
 * Wraps a string in a SpannableString colored over its whole length, using a fixed default color
 * unless a list of color codes overrides it.
 */
package unnamed;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;

public final class ColorSpanUtil {

    static {
        new HashMap<>();
    }

    public static SpannableString colorize(String image, String text) {
        SpannableString spannableString = new SpannableString(image);
        int i = 0xFF666666;
        spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, image.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (text == null) {
            return spannableString;
        }
        // Each part is tried as a hex code with '#' prefixed; valid ones overwrite i, so the last
        // wins, invalid ones are skipped, and a color name ends the scan: "ff0000;zz;00ff00" gives
        // 00ff00, while "ff0000;red;00ff00" gives ff0000.
        for (String part : text.split(";")) {
            if (isNamedColor(part)) {
                break;
            }
            try {
                i = Color.parseColor("#" + part);
            } catch (Exception ignored) {
            }
        }
        spannableString.setSpan(new ForegroundColorSpan(i), 0, image.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Case-insensitive match against a fixed list of names.
     */
    public static final boolean isNamedColor(String str) {
        if (StringUtil.isEmpty(str)) {
            return false;
        }
        String[] strArray = new String[]{"black", "darkgray", "gray", "lightgray", "white", "red", "green", "blue", "yellow", "cyan", "magenta"};
        for (int i = 0; i < strArray.length; i++) {
            if (strArray[i].equalsIgnoreCase(str)) {
                return true;
            }
        }
        return false;
    }
}
