/*
 * Serializable theme entry with an id, title, description, picture and experience count. Its
 * String getters return "" whenever StringUtils.isEmpty reports the stored value empty, so readers
 * need no empty check. The int fields default to 0, and the setters store whatever they are given,
 * leaving the public fields raw.
 */
package com.welritor.club.bean;

import java.io.Serializable;

import unnamed.StringUtils;

public class ShareBuyExpThemeBean implements Serializable {

	public int experienceCount;
	public String themeDesc;
	public int themeId;
	public String themePicture;
	public String themeTitle;

	public int getExperienceCount() {
		return experienceCount;
	}

	public String getThemeDesc() {
		return StringUtils.isEmpty(themeDesc) ? "" : themeDesc;
	}

	public int getThemeId() {
		return themeId;
	}

	public String getThemePicture() {
		return StringUtils.isEmpty(themePicture) ? "" : themePicture;
	}

	public String getThemeTitle() {
		return StringUtils.isEmpty(themeTitle) ? "" : themeTitle;
	}

	public void setExperienceCount(int experienceCount) {
		this.experienceCount = experienceCount;
	}

	public void setThemeDesc(String themeDesc) {
		this.themeDesc = themeDesc;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public void setThemePicture(String themePicture) {
		this.themePicture = themePicture;
	}

	public void setThemeTitle(String themeTitle) {
		this.themeTitle = themeTitle;
	}
}
