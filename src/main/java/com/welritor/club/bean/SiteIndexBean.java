/*
 * Holds the list of SiteBean entries together with lists of category and country names. Each
 * getter returns a new empty list when its field is null and does not store it, so changes made to
 * that fallback list are dropped. Use the setters to keep a list.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有网站
 */
public class SiteIndexBean extends BaseModel {

	public List<SiteBean> allSite;
	public List<String> categories;
	public List<String> countries;

	public List<SiteBean> getAllSite() {
		return allSite == null ? new ArrayList<SiteBean>() : allSite;
	}

	public List<String> getCategories() {
		return categories == null ? new ArrayList<String>() : categories;
	}

	public List<String> getCountries() {
		return countries == null ? new ArrayList<String>() : countries;
	}

	public void setAllSite(List<SiteBean> allSite) {
		this.allSite = allSite;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public void setCountries(List<String> countries) {
		this.countries = countries;
	}

}
