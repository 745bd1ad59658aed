/*
 * Drives a floating window through EventBus. onStartCommand initialises the FloatWindowManager
 * singleton with this service. "action.float_show" shows the window with the URL carried in the
 * event data, and "action.float_hint" hides it. onDestroy unregisters and hides the window.
 */
package com.welritor.club.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FloatWindowManager;
import org.greenrobot.eventbus.Subscribe;

/**
 * @package com.welritor.club.service
 */
public class FloatService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // There is no null check on event here, unlike in DownloadService.
        String action = event.getAction();
        if ("action.float_show".equals(action)) {
            String url = (String) event.getData();
            FloatWindowManager.getInstance().show(url, getApplicationContext());
        } else if ("action.float_hint".equals(action)) {
            FloatWindowManager.getInstance().hide();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FloatWindowManager.getInstance().init(this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
        // Hiding after the service is destroyed keeps the window from staying on screen once the
        // service is gone.
        FloatWindowManager.getInstance().hide();
    }
}
