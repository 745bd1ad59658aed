// Stand-in for the JPush push SDK (not served): the SDK's message receiver, which here hands
// nothing on, as no push channel runs.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
