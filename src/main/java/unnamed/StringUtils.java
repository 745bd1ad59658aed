package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String checks (empty, phone, e-mail, id card, amounts), phone masking and keyword highlighting.
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    protected StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSame(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Null becomes "", other values are trimmed. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    /** A mainland mobile number: 11 digits starting 13..19. */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isPhoneNumber(String s) {
        return isMobile(s);
    }

    public static boolean isValidPhone(String s) {
        return isMobile(s);
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isValidEmail(String s) {
        return isEmail(s);
    }

    /** A name of 2 to 20 characters, with no digits. */
    public static boolean isValidName(String s) {
        if (isBlank(s)) return false;
        String t = s.trim();
        return t.length() >= 2 && t.length() <= 20 && !t.matches(".*\\d.*");
    }

    /** A 15 or 18 character id card number (the last may be X). */
    public static boolean isValidIdCard(String s) {
        return s != null && ID_CARD.matcher(s.trim()).matches();
    }

    /** A phone number a code can be sent to (its one caller, the account-closing SMS step, sends one). */
    public static boolean isValidFormat(String s) {
        return isMobile(s);
    }

    public static boolean isNumeric(String s) {
        return !isEmpty(s) && s.matches("\\d+");
    }

    /** An amount is invalid when it is not a number with at most two decimals, or is zero. */
    public static boolean isInvalidAmount(String s) {
        if (s == null || !AMOUNT.matcher(s).matches()) return true;
        return Double.parseDouble(s) <= 0;
    }

    public static boolean isRmbSymbol(String symbol) {
        return "¥".equals(symbol) || "￥".equals(symbol);
    }

    /** A path on this device rather than an http(s) url. */
    public static boolean isLocalPath(String s) {
        return !isEmpty(s) && !s.startsWith("http://") && !s.startsWith("https://");
    }

    /** Adds http:// to an address that has no scheme. */
    public static String formatUrl(String url) {
        if (isEmpty(url)) return url;
        String t = url.trim();
        return t.contains("://") ? t : "http://" + t;
    }

    /** Keeps the first keep and last tail characters and stars the rest. */
    public static String maskMiddle(String s, int keep, int tail) {
        if (s == null || s.length() <= keep + tail) return s;
        StringBuilder sb = new StringBuilder(s.substring(0, keep));
        for (int i = keep; i < s.length() - tail; i++) sb.append('*');
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    public static String mask(String s, int keep, int tail) {
        return maskMiddle(s, keep, tail);
    }

    /** 13812345678 becomes 138 **** 5678. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + " **** " + phone.substring(7);
    }

    public static String formatPhoneNumber(String phone) {
        return formatPhone(phone);
    }

    /** At most the items from start (inclusive) to end (exclusive) that exist. */
    public static <T> List<T> subList(List<T> list, int start, int end) {
        if (list == null) return new ArrayList<>();
        int to = Math.min(end, list.size());
        if (start >= to) return new ArrayList<>();
        return new ArrayList<>(list.subList(start, to));
    }

    /** Fills the template: %1$s is the content, %2$s the keyword. */
    public static String formatWithKeyword(String format, String content, String keyword) {
        return String.format(format, content == null ? "" : content,
                keyword == null ? "" : keyword);
    }

    /**
     * Clips a long content to start shortly before the keyword's first match, prefixed by the
     * given ellipsis text; content without the keyword stays whole.
     */
    public static String clipAroundKeyword(String ellipsis, String content, String keyword) {
        if (isEmpty(content) || isEmpty(keyword)) return content;
        int index = content.indexOf(keyword);
        int lead = 10;
        if (index <= lead) return content;
        return (ellipsis == null ? "" : ellipsis) + content.substring(index - lead);
    }

    /** Colours every match of the keyword in the text. */
    public static SpannableString highlight(Context context, int colorRes, String text,
            String keyword) {
        return highlightAll(context, colorRes, text, new String[]{keyword});
    }

    public static SpannableString highlightKeyword(Context context, int colorRes, String text,
            String keyword) {
        return highlight(context, colorRes, text, keyword);
    }

    public static SpannableString highlightKeywords(Context context, int colorRes, String text,
            String keyword) {
        return highlight(context, colorRes, text, keyword);
    }

    public static SpannableString highlightKeywords(Context context, int colorRes, String text,
            String[] keywords) {
        return highlightAll(context, colorRes, text, keywords);
    }

    /** Colours every match of each keyword in the text. */
    public static SpannableString highlightAll(Context context, int colorRes, String text,
            String[] keywords) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int color = ContextCompat.getColor(context, colorRes);
        String s = span.toString();
        for (String keyword : keywords) {
            if (isEmpty(keyword)) continue;
            int from = 0;
            int index;
            while ((index = s.indexOf(keyword, from)) >= 0) {
                span.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = index + keyword.length();
            }
        }
        return span;
    }
}
