/*
 * Downloads an app update in the background, shows its progress in an ongoing notification, and
 * hands the finished file to the installer. onStartCommand reads a VersionBean extra, posts the
 * first notification and starts an UpdateDownloadTask. Progress, finish and failure then arrive as
 * EventBus messages on the main thread. These update or cancel notification 10010, and the service
 * stops itself on finish or failure. The three notification fields are set only by
 * showProgressNotification, so progress events need a prior start command that had a non-empty
 * update URL.
 */
package com.welritor.club.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ixlelio.sdk.R;
import com.welritor.club.bean.VersionBean;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApkInstaller;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import androidx.core.app.NotificationCompat;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UpdateDownloadTask;

/**
 * @package com.welritor.club.service
 */
public class DownloadService extends Service {

    /**
     * Shared between showProgressNotification and the event handler, and null until the first
     * valid start command.
     */
    public NotificationManager notificationManager;
    public RemoteViews remoteViews;

    public NotificationCompat.Builder notificationBuilder;

    public final void registerBus() {
        EventBusHelper.register(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering in onCreate means the service is listening before onStartCommand starts the
        // task that posts events; onDestroy unregisters it.
        registerBus();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if (event == null || StringUtils.isEmpty(event.getAction())) {
            return;
        }
        String action = event.getAction();
        switch (action) {
            case "KEY_EVENT_ACTION_DOWNLOAD_STATUS_NORMAL":
                // The data is a percentage held as an Integer, capped to the bar maximum of 100;
                // for example, 120 is shown as 100.
                int value = (Integer) event.getData();
                if (value > 100) {
                    value = 100;
                }
                remoteViews.setProgressBar(R.id.progress_horizontal, 100, value, false);
                remoteViews.setImageViewResource(R.id.download_service_view, R.mipmap.alarm_receiver_builder);
                remoteViews.setTextViewText(R.id.download_service_view_2, getString(R.string.download_service_remote_views, String.valueOf(value)));
                notificationBuilder.setContent(remoteViews);
                // Using the same id 10010 replaces the existing notification instead of adding
                // another one.
                notificationManager.notify(10010, notificationBuilder.build());
                break;
            case "KEY_EVENT_ACTION_DOWNLOAD_STATUS_FINISH":
                // The data must be a File. The install is launched before the notification is
                // removed and the service stops.
                ApkInstaller.install(this, (File) event.getData());
                notificationManager.cancel(10010);
                stopSelf();
                break;
            case "KEY_EVENT_ACTION_DOWNLOAD_STATUS_FAILED":
                notificationManager.cancel(10010);
                // A String in the data is shown as the failure message; otherwise a default
                // resource text is used.
                if (event.getData() != null) {
                    ToastUtils.show(this, (String) event.getData());
                } else {
                    ToastUtils.show(this, R.string.download_service_toast);
                }
                stopSelf();
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null, for example on a restart by the system; in that case, or when
        // the update URL is empty, no download starts.
        VersionBean versionBean = intent == null ? null
                : (VersionBean) intent.getSerializableExtra(VersionBean.class.getName());
        if (versionBean != null && !StringUtils.isEmpty(versionBean.getUpdateUrl())) {
            showProgressNotification();
            new UpdateDownloadTask(versionBean).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void showProgressNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(getPackageName(), R.layout.item_download_service);
        remoteViews.setProgressBar(R.id.progress_horizontal, 100, 0, false);
        remoteViews.setImageViewResource(R.id.download_service_view, R.mipmap.alarm_receiver_builder);
        remoteViews.setTextViewText(R.id.download_service_view_2, getString(R.string.download_service_remote_views, String.valueOf(0)));

        Intent downloadVersionIntent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, downloadVersionIntent, 0);

        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setTicker(getString(R.string.download_service_notification_builder));
        notificationBuilder.setSmallIcon(R.mipmap.alarm_receiver_builder);
        notificationBuilder.setWhen(System.currentTimeMillis());
        // Ongoing and not auto-cancelled, so the notification stays until cancel(10010) on finish
        // or failure.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContent(remoteViews);
        notificationManager.notify(10010, notificationBuilder.build());
    }
}
