/*
 * Subclasses the JPush JCommonService without adding any members.
 */
package com.welritor.club.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
