/*
 * BaseModel subclass carrying one unread message count, read and written through plain accessors
 * and 0 when never set.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class UnreadBean extends BaseModel {

	public int unreadMessageCount;

	public int getUnreadMessageCount() {
		return unreadMessageCount;
	}

	public void setUnreadMessageCount(int unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
	}

}
