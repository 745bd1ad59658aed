/*
 * Turns timestamps into calendar comparisons and display strings. The timestamp formatters take
 * seconds since the epoch and multiply by 1000, while isExpired and isAtLeastFifteenDays take
 * milliseconds. Day, month and year checks read fields from Calendar.getInstance, so they follow
 * the default time zone. formatTimeInfo and formatRecentTime build on isSameDay, isSameYear and
 * formatTimestamp. A zero timestamp returns an empty string or an empty DateInfo rather than
 * formatting the epoch.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    /**
     * Compares calendar year, month and day in the default time zone and ignores the time of day;
     * the +1 on the month does not change the result.
     */
    public static boolean isSameDay(Date left, Date right) {
        Calendar leftCS = Calendar.getInstance();
        leftCS.setTime(left);
        int leftYear = leftCS.get(Calendar.YEAR);
        int leftMonth = leftCS.get(Calendar.MONTH) + 1;
        int leftDay = leftCS.get(Calendar.DATE);

        Calendar rightCS = Calendar.getInstance();
        rightCS.setTime(right);
        int rightYear = rightCS.get(Calendar.YEAR);
        int rightMonth = rightCS.get(Calendar.MONTH) + 1;
        int rightDay = rightCS.get(Calendar.DATE);

        return leftYear == rightYear && leftMonth == rightMonth && leftDay == rightDay;
    }

    public static boolean isSameYear(Date left, Date right) {
        Calendar leftCS = Calendar.getInstance();
        leftCS.setTime(left);
        int leftYear = leftCS.get(Calendar.YEAR);

        Calendar rightCS = Calendar.getInstance();
        rightCS.setTime(right);
        int rightYear = rightCS.get(Calendar.YEAR);

        return leftYear == rightYear;
    }


    /**
     * Result of formatTimeInfo; a field stays null unless the branch taken there fills it, so
     * callers must check whether relativeDay or day/month/fullDate is set.
     */
    public static class DateInfo {
        public String day;
        public String fullDate;
        public String month;
        public String time;
        public String relativeDay;
    }

    /** A time (seconds) as yyyy-MM-dd. */
    public static String formatDate(long time) {
        return formatTimestamp(time, "yyyy-MM-dd");
    }

    /** Whether left is strictly before right. */
    public static boolean isBefore(Date left, Date right) {
        return left.before(right);
    }

    /** Remaining seconds as HH:mm:ss; see formatDuration. */
    public static String formatCountdown(long secs) {
        return formatDuration(secs);
    }

    public static String formatDateDots(long time) {
        return formatTimestamp(time, "yyyy.MM.dd");
    }

    public static String formatMonthDay(long time) {
        return formatTimestamp(time, "MM.dd");
    }

    public static String formatDateTime(long time) {
        return formatTimestamp(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Splits the count with integer division and zero-pads each part to two digits: 3725 gives min
     * 62, hour 1, then min 2 and secs 5, so 01:02:05. Hours do not wrap at 24, so 90000 gives
     * 25:00:00.
     */
    public static String formatDuration(long secs) {
        long min = secs / 60;
        long hour = min / 60;
        min = min - 60 * hour;
        secs = secs % 60;
        return (hour < 10 ? ("0" + hour) : ("" + hour)) + ":"
                + (min < 10 ? ("0" + min) : ("" + min)) + ":"
                + (secs < 10 ? ("0" + secs) : ("" + secs));
    }

    /**
     * Takes seconds; zero returns a DateInfo with every field null, and any other value always
     * gets time filled.
     */
    public static DateInfo formatTimeInfo(long time) {
        DateInfo dateInfo = new DateInfo();
        if (0 == time) {
            return dateInfo;
        }

        Date dateTime = new Date(time * 1000);
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());

        SimpleDateFormat infoFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        dateInfo.time = infoFormat.format(dateTime);

        if (isSameDay(dateTime, nowTime)) {
            dateInfo.relativeDay = "今天";
        } else if (isSameDay(dateTime, new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000))) { // 昨天
            dateInfo.relativeDay = "昨天";
        } else {
            // Only this branch sets day, month and fullDate, and it leaves relativeDay null.
            dateInfo.day = dayFormat.format(dateTime);
            dateInfo.month = monthFormat.format(dateTime);
            yearFormat.format(dateTime);

            // fullDate drops the year when it matches the current year: MM.dd versus yyyy.MM.dd.
            if (isSameYear(dateTime, nowTime)) {
                dateInfo.fullDate = formatMonthDay(time);
            } else {
                dateInfo.fullDate = formatDateDots(time);
            }
        }
        return dateInfo;
    }

    /**
     * Takes milliseconds. Returns true only when today's calendar date is strictly after the date
     * of lastUpdatedAt, so an update stays valid for the rest of its day: one at 23:59 on the 3rd
     * is expired at 00:01 on the 4th. A nonpositive value always counts as expired.
     */
    public static boolean isExpired(long lastUpdatedAt) {
        if (lastUpdatedAt <= 0) {
            return true;
        }

        long nowTime = System.currentTimeMillis();
        Calendar lastcalendar = Calendar.getInstance();
        lastcalendar.setTimeInMillis(lastUpdatedAt);
        int lastYear = lastcalendar.get(Calendar.YEAR);
        int lastMonth = lastcalendar.get(Calendar.MONTH) + 1;
        int lastDay = lastcalendar.get(Calendar.DAY_OF_MONTH);

        Calendar nowcalendar = Calendar.getInstance();
        nowcalendar.setTimeInMillis(nowTime);
        int nowYear = nowcalendar.get(Calendar.YEAR);
        int nowMonth = nowcalendar.get(Calendar.MONTH) + 1;
        int nowDay = nowcalendar.get(Calendar.DAY_OF_MONTH);

        // 有效期为当天
        return !(nowYear <= lastYear
                && (nowYear != lastYear || nowMonth <= lastMonth)
                && (nowYear != lastYear || nowMonth != lastMonth || nowDay <= lastDay));
    }

    /**
     * Takes seconds. Times from today show minutes ago below one hour and HH:mm after that; other
     * days this year show MM-dd, and any other year yyyy-MM-dd.
     */
    public static String formatRecentTime(long time) {
        if (0 == time) {
            return "";
        }

        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());

        //通过时间戳设置Calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);

        Calendar theDate = Calendar.getInstance();

        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        int day2 = theDate.get(Calendar.DAY_OF_MONTH);
        int month1 = calendar.get(Calendar.MONTH);
        int month2 = theDate.get(Calendar.MONTH);
        int year1 = calendar.get(Calendar.YEAR);
        int year2 = theDate.get(Calendar.YEAR);

        String dayTime = null;
        long diffTime = theDate.getTimeInMillis() - calendar.getTimeInMillis();
        diffTime = diffTime / 1000L;
        if (day1 == day2 && month1 == month2 && year1 == year2) {
            // A difference under 60 seconds, including a negative one from a future time today,
            // reads as one minute.
            if (diffTime < 60L) {
                dayTime = "1分钟前";
            } else if (diffTime < 60 * 60) {
                // Minutes are truncated, so 150 seconds ago reads as 2.
                dayTime = (diffTime / 60L) + "分钟前";
            } else {
                dayTime = hourFormat.format(new Date(time * 1000));
            }
        } else if (year1 == year2) {
            dayTime = monthFormat.format(new Date(time * 1000));
        } else {
            dayTime = formatTimestamp(time, "yyyy-MM-dd");
        }
        return dayTime;
    }

    /**
     * Both arguments are milliseconds; the difference is truncated to whole days, so 14.9 days
     * yields 14 and false, and timeTo before timeFrom gives false.
     */
    public static boolean isAtLeastFifteenDays(long timeFrom, long timeTo) {
        long timeSub = timeTo - timeFrom;
        int duration = (int) (timeSub / (24 * 60 * 60 * 1000));
        return duration >= 15;
    }

    /**
     * Zero yields an empty string; any other value is scaled to milliseconds and formatted with
     * the given pattern in the default locale.
     */
    public static String formatTimestamp(long time, String format) {
        if (0 == time) {
            return "";
        }
        //24小时是：HH
        //12小时是：hh
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        Date date = new Date(time * 1000);
        String ret = sdf.format(date);
        return ret;
    }

    /**
     * Takes seconds. Under ten minutes reads as just updated and under one hour as one hour ago;
     * after that come whole hours up to a day, then whole days, so 7200 gives 2 hours and 90000
     * gives 1 day.
     */
    public static String formatUpdatedAgo(long lastUpdatedAt) {
        if (0 == lastUpdatedAt) {
            return "无更新";
        }

        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeInMillis(lastUpdatedAt * 1000);

        Calendar nowCalendar = Calendar.getInstance();
        long diffTime = (nowCalendar.getTimeInMillis() - lastCalendar.getTimeInMillis()) / 1000;
        if (diffTime < 10 * 60) {
            return "刚刚更新";
        } else if (diffTime < 60 * 60 * 1) {
            return "1小时前更新";
        } else if (diffTime < 60 * 60 * 24) {
            return diffTime / (60 * 60) + "小时前更新";
        } else {
            return diffTime / (60 * 60 * 24) + "天前更新";
        }
    }

    /**
     * month is 1-based to match the +1 applied to Calendar.MONTH, both startDay and endDay are
     * inclusive, and only today's date is tested.
     */
    public static boolean isDayInRange(int year, int month, int startDay, int endDay) {
        long timestamp = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DATE);

        San.quiet("isBetween", "year = " + year + "month = " + month + "day = " + nowDay);

        // 判断当前日期是否在给定年月的日期区间内
        return nowYear == year && nowMonth == month && nowDay >= startDay && nowDay <= endDay;
    }
}
