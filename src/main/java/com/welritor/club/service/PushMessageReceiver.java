/*
 * Subclasses JPushMessageReceiver unchanged, so it keeps the SDK's default callbacks.
 */
package com.welritor.club.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushMessageReceiver extends JPushMessageReceiver {
}
