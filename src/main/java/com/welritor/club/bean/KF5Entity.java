package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

/**
 * What the customer-service config call (ChatManager) emits; callers only wait for it.
 */
public class KF5Entity extends BaseModel {
}
