/*
 * Groups one site's details in the nested Bean, reached through siteInfo, with a list of HotBean
 * entries in hotGoods. The classes hold only public fields with no accessors, so null fields and
 * arrays reach callers unchanged.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.List;

public class SiteDataBean extends BaseModel {

	public static class Bean {
		public String detailsUrl;
		public long siteId;
		public String logo;
		public String siteName;
		public String[] distributionMethod;
		public String[] paymentMethod;
		public String shortTitle;
		public String summary;
		public long followCount;
		public long purchaserCount;
		public String vicePicture;
		public String[] freight;
		public String shareUrl;
		public int isFollowed;
		public String redirectUrl;
	}

	public static class HotBean {
		public String picture;
		public String redirectUrl;
		public long siteId;
		public long dataId;
		public String title;
		public String desc;
	}

	public Bean siteInfo;
	public List<HotBean> hotGoods;
}
