/*
 * Carries a comment id, an exp value and a long expiredAt, as fields only.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class SitePostCommentBean extends BaseModel {

	public int commentId;
	public int exp;
	public long expiredAt;

}
