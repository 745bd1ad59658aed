/*
 * Turns a coupon alarm broadcast into a notification that opens the coupon center on top of the
 * main screen. onReceive accepts only the "action.alarm.coupon" action with an "alarmId" extra.
 * showCouponNotification uses that id as both the PendingIntent request code and the notification
 * id.
 */
package com.welritor.club.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlelio.sdk.R;
import com.welritor.club.ui.activity.CouponCenterActivity;
import com.welritor.club.ui.activity.MainActivity;

import unnamed.Logger;
import androidx.core.app.NotificationCompat;

/**
 * @package com.welritor.club.service
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action.alarm.coupon".equals(action)) {
            int alarmId = intent.getIntExtra("alarmId", -1);
            // -1 is the default, so a broadcast without an alarmId is dropped.
            if (-1 == alarmId)
                return;
            Logger.i("AlarmUtil", "提示优惠券通知:" + alarmId);
            showCouponNotification(context, alarmId);
        }
    }

    public final void showCouponNotification(Context context, int alarmId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.alarm_receiver_builder);
        builder.setAutoCancel(true);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.alarm_receiver_builder));
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // getActivities starts both activities together: MainActivity at the bottom with CLEAR_TOP
        // and the coupon center on top, so Back from the coupon center lands on the main screen.
        Intent[] intents = new Intent[2];
        intents[0] = intent;
        intents[1] = new Intent(context, CouponCenterActivity.class);
        // Different alarmIds give separate notifications, while a repeated id replaces the earlier
        // one, and FLAG_UPDATE_CURRENT refreshes its pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, alarmId, intents, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(alarmId, builder.build());
    }
}
