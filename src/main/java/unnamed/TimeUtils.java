/*
 * Calendar-based time helpers in the default time zone: milliseconds until the next one- or
 * six-minute boundary, the day of the month, and a same-calendar-day test.
 */
package unnamed;

import android.text.format.DateUtils;

import java.util.Calendar;

public class TimeUtils {

    /**
     * @param nowMillis 毫秒数
     * @return 距下一个周期时间差
     */
    public static long getMillisToNextMinute(long nowMillis) {
        return getMillisToNextBoundary(nowMillis, 1001);
    }

    public static long getMillisToNextSixMinutes(long nowMillis) {
        return getMillisToNextBoundary(nowMillis, 1002);
    }

    public static int getDayOfMonth(long nowMillis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(nowMillis);
        return instance.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param boundary 1002（六分钟周期）或者 1001（一分钟周期）
     * @return 距下一个周期的时间差 单位：毫秒，其他 boundary 返回 0
     */
    public static long getMillisToNextBoundary(long nowMillis, int boundary) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        int current = calendar.get(Calendar.HOUR_OF_DAY) * 10 + (calendar.get(Calendar.MINUTE) / 6 + 1);
        int second = calendar.get(Calendar.SECOND);
        if (boundary == 1002) {
            // Subtracts the seconds already spent in the current six-minute slot from 360. For
            // example, 10:14:30 has minute % 6 = 2, so 2*60+30 = 150 and the result is 210 s, or
            // 210000 ms.
            return (360 - (calendar.get(Calendar.MINUTE) % 6 * 60 + second)) * DateUtils.SECOND_IN_MILLIS;
        }

        if (boundary == 1001) {
            // Gives (60 - second) seconds, plus 60 more when current % 6 == 0. For example, at
            // 10:14:30 current = 100 + 14/6 + 1 = 103, and 103 % 6 = 1, so the result is 30000 ms.
            return (60 - second % 60) * DateUtils.SECOND_IN_MILLIS + (current % 6 == 0 ? (60 * DateUtils.SECOND_IN_MILLIS) : 0);
        }

        return 0;
    }

    /**
     * Compares year and day of year, so two times on the same date one year apart are different
     * days.
     */
    public static boolean isSameDay(long nowMillis, long newTime) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(nowMillis);
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(newTime);
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

}
