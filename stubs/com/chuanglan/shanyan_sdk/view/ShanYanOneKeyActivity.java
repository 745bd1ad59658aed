// Stand-in for the ShanYan one-key login SDK's authorization screen (not served): the login flow
// only reads the weak reference to the open screen, which no login here ever opens.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ShanYanOneKeyActivity extends Activity {
    public static WeakReference<ShanYanOneKeyActivity> N;
}
