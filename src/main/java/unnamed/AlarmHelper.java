package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welritor.club.bean.AlarmBean;
import com.welritor.club.service.AlarmReceiver;

/**
 * Coupon reminders: an alarm at the coupon's start time (seconds) wakes AlarmReceiver, which
 * shows the notification. Set reminders are remembered by coupon id.
 */
public class AlarmHelper {

    public static final String ACTION_COUPON = "action.alarm.coupon";
    public static final String ALARM_FILE = "KEY_ALARM_FILE";

    protected AlarmHelper() {
    }

    private static PendingIntent pending(Context context, int alarmId) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ACTION_COUPON);
        intent.putExtra(AlarmBean.ALARM_ID, alarmId);
        return PendingIntent.getBroadcast(context, alarmId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void setAlarm(Context context, AlarmBean alarm) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, alarm.getTarget() * 1000,
                pending(context, alarm.getAlarmId()));
        PreferenceUtils.put(ALARM_FILE, String.valueOf(alarm.getAlarmId()), alarm.getTarget());
    }

    public static void cancelAlarm(Context context, int alarmId) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pending(context, alarmId));
        PreferenceUtils.remove(ALARM_FILE, String.valueOf(alarmId));
    }

    /** Whether a reminder is set for the coupon. */
    public static boolean hasAlarm(int alarmId) {
        return PreferenceUtils.getValue(ALARM_FILE, String.valueOf(alarmId)) != null;
    }

    public static boolean hasRemind(int alarmId) {
        return hasAlarm(alarmId);
    }
}
