/*
 * Wraps two lists of SearchDetailBean.PromotionsBean.ListBean rows. Both getters return a new
 * empty list when the field is null and do not store it, so additions to that list are not kept.
 * Use the setter to install a list.
 */
package com.welritor.club.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchPromotionBean {
	public List<SearchDetailBean.PromotionsBean.ListBean> allSearching;
	public List<SearchDetailBean.PromotionsBean.ListBean> list;

	public List<SearchDetailBean.PromotionsBean.ListBean> getAllSearching() {
		return allSearching == null ? new ArrayList<SearchDetailBean.PromotionsBean.ListBean>() : allSearching;
	}

	public List<SearchDetailBean.PromotionsBean.ListBean> getList() {
		return list == null ? new ArrayList<SearchDetailBean.PromotionsBean.ListBean>() : list;
	}

	public void setAllSearching(List<SearchDetailBean.PromotionsBean.ListBean> allSearching) {
		this.allSearching = allSearching;
	}

	public void setList(List<SearchDetailBean.PromotionsBean.ListBean> list) {
		this.list = list;
	}
}
