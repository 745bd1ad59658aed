/*
 * Stores a hot search tag and a long time value on a BaseModel subclass, plus a where clause that
 * matches rows by tag.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class SearchHotBean extends BaseModel {

	public String tagHot;
	public long timeTag;
	public static final String SEARCH_WHERE = "TAG_HOT = ?";

	public String getTagHot() {
		return tagHot;
	}

	public long getTimeTag() {
		return timeTag;
	}

	public void setTagHot(String tagHot) {
		this.tagHot = tagHot;
	}

	public void setTimeTag(long timeTag) {
		this.timeTag = timeTag;
	}

}
