package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

/**
 * What the customer-service config call (ChatManager) emits: the name of the user the chat runs as.
 */
public class KF5Entity extends BaseModel {

    public String nickname;
}
