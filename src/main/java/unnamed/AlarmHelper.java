/*
 * Schedules and cancels one wake-up alarm per coupon id and mirrors each in the local store;
 * hasAlarm reads only the store. Every alarm PendingIntent comes from pending, so setting and
 * cancelling match on the same request code, action and target.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welritor.club.bean.AlarmBean;
import com.welritor.club.service.AlarmReceiver;

/**
 * Coupon reminders: an alarm at the coupon's start time (seconds) wakes AlarmReceiver, which
 * shows the notification. Set reminders are kept in the local store (AlarmBean), by coupon id.
 */
public class AlarmHelper {

    public static final String ACTION_COUPON = "action.alarm.coupon";

    protected AlarmHelper() {
    }

    private static PendingIntent pending(Context context, int alarmId) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ACTION_COUPON);
        intent.putExtra(AlarmBean.ALARM_ID, alarmId);
        // The alarm id is the request code, so each coupon gets its own PendingIntent, and a new
        // alarm for the same id replaces the old one; recent Android versions require
        // FLAG_IMMUTABLE.
        return PendingIntent.getBroadcast(context, alarmId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void setAlarm(Context context, AlarmBean alarm) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The target is in seconds, and multiplying by 1000 gives the milliseconds AlarmManager
        // expects: 90 becomes 90000.
        am.set(AlarmManager.RTC_WAKEUP, alarm.getTarget() * 1000,
                pending(context, alarm.getAlarmId()));
        // Deleting before saving keeps at most one stored row per coupon id.
        DatabaseHelper.delete(AlarmBean.class, AlarmBean.ALARM_ID_WHERE, String.valueOf(alarm.getAlarmId()));
        DatabaseHelper.save(alarm);
    }

    public static void cancelAlarm(Context context, int alarmId) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pending(context, alarmId));
        DatabaseHelper.delete(AlarmBean.class, AlarmBean.ALARM_ID_WHERE, String.valueOf(alarmId));
    }

    /** Whether a reminder is set for the coupon. */
    public static boolean hasAlarm(int alarmId) {
        return DatabaseHelper.find(AlarmBean.class, AlarmBean.ALARM_ID_WHERE, String.valueOf(alarmId)) != null;
    }

    public static boolean hasRemind(int alarmId) {
        return hasAlarm(alarmId);
    }
}
