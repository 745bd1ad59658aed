/*
 * Formats timestamps into date strings in the default locale. formatTime accepts seconds or
 * milliseconds, and every named format delegates to it. formatRelativeTime takes seconds and picks
 * a label by comparing against the current time.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 通用 时间格式化
     *
     * @param time   时间戳（秒或毫秒）
     * @param format 时间格式  "yyyy-MM-dd HH:mm:ss"
     * @return 时间字符串
     */
    public static String formatTime(long time, String format) {
        // Zero is treated as no time and gives an empty string for every format that goes through
        // here.
        if (0 == time) {
            return "";
        }
        // 自动判断 是否是毫秒，转成 秒
        if (time / 1000000000000l >= 1) {
            time = time / 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // The seconds are turned back into milliseconds for Date, so any sub-second part of a
        // millisecond input is dropped.
        time = time * 1000;
        String strDate = sdf.format(new Date(time));
        return strDate;
    }

    /**
     * yyyy-MM-dd HH:mm 格式化
     */
    public static String formatDateTime(long time) {

        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd 格式化
     */
    public static String formatDate(long time) {

        return formatTime(time, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm, as formatDateTime.
     */
    public static String formatTime(long time) {
        return formatDateTime(time);
    }

    /**
     * yyyy-MM-dd, as formatDate.
     */
    public static String formatDay(long time) {
        return formatDate(time);
    }


    /**
     * 时间戳格式化，传入 10 位 消息时间.获取友好字符串 xx分钟前
     *
     * @param time 10 位 消息时间
     * @return "xx分钟前、HH:mm、MM-dd 或 yyyy-MM-dd"
     */
    public static String formatRelativeTime(long time) {
        if (0 == time) {
            return "";
        }
        String relativeTime = "";
        SimpleDateFormat formatDf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat formatDfDate = new SimpleDateFormat("MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Unlike formatTime, this method does not detect milliseconds; the input must be in
        // seconds.
        calendar.setTimeInMillis(time * 1000l);
        Calendar currentDay = Calendar.getInstance();
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int currentDayOfMonth = currentDay.get(Calendar.DAY_OF_MONTH);
        int monOfYear = calendar.get(Calendar.MONTH);
        int currentMonOfYear = currentDay.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        int currentYear = currentDay.get(Calendar.YEAR);

        // The age is in seconds; a future time gives a negative value, which falls into the
        // under-a-minute branch.
        long timeDeley = (currentDay.getTimeInMillis() - calendar.getTimeInMillis()) / 1000;


        if (dayOfMonth == currentDayOfMonth && monOfYear == currentMonOfYear && year == currentYear) {
            // Same-day results: under 60 s, or a future time, gives "1分钟前"; 90 s gives 90/60 = 1
            // minute; 3599 s gives 59 minutes; an hour or more gives HH:mm.
            if (timeDeley < 60) {
                relativeTime = "1分钟前";
            } else if (timeDeley < 60 * 60) {
                relativeTime = timeDeley / 60 + "分钟前";
            } else {
                relativeTime = formatDf.format(new Date(time * 1000l));
            }
        } else {
            // Other days in the same year show MM-dd, and earlier years fall back to the full
            // yyyy-MM-dd date.
            if (year == currentYear) {
                relativeTime = formatDfDate.format(new Date(time * 1000l));
            } else {
                relativeTime = formatDate(time);
            }
        }


        return relativeTime;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式化
     */
    public static String formatDateTimeSeconds(long time) {

        return formatTime(time, "yyyy-MM-dd HH:mm:ss");
    }

}
