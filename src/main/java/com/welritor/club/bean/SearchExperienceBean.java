/*
 * Holds one page of experience search results, a second list of results and an overall count, with
 * each result row in the nested ListBean. Fields are public and can be filled directly or through
 * setters, and the two list getters never return null. getList also copies the outer total into
 * the first row, so code that only receives the row list can still read the overall count from its
 * first element.
 */
package com.welritor.club.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchExperienceBean {

	public List<ListBean> allSearching;
	public List<ListBean> list;

	public int total;

	/**
	 * Returns a fresh empty list when the field is null but does not store it, so items added to
	 * that returned list are lost on the next call.
	 */
	public List<ListBean> getAllSearching() {
		return allSearching == null ? new ArrayList<ListBean>() : allSearching;
	}

	/**
	 * Unlike getAllSearching, a null list is replaced and stored, so repeated calls return the
	 * same instance. When rows exist, each call overwrites the total on row 0: with total 37 and
	 * ten rows, getList().get(0).getTotal() returns 37, while the other nine rows keep whatever
	 * total they were given.
	 */
	public List<ListBean> getList() {
		if (list == null) {
			list = new ArrayList<>();
		} else if (!list.isEmpty()) {
			// the first item carries the overall total
			list.get(0).setTotal(getTotal());
		}
		return list;
	}

	public int getTotal() {
		return total;
	}

	public void setAllSearching(List<ListBean> allSearching) {
		this.allSearching = allSearching;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public static class ListBean {
		public String content; // 内容
		public long createdAt;
		public int experienceId;
		public int favCount;
		public int flowerCount;
		public int isFav;
		public int isFeatured;
		public String keyword;
		public String picture;
		public String title;
		public int total;
		public String userAvatar;
		public int userId;
		public String userName;

		public String getContent() {
			return content;
		}

		public long getCreatedAt() {
			return createdAt;
		}

		public int getExperienceId() {
			return experienceId;
		}

		public int getFavCount() {
			return favCount;
		}

		public int getFlowerCount() {
			return flowerCount;
		}

		public int getIsFav() {
			return isFav;
		}

		public int getIsFeatured() {
			return isFeatured;
		}

		public String getKeyword() {
			return keyword;
		}

		public String getPicture() {
			return picture;
		}

		public String getTitle() {
			return title;
		}

		public int getTotal() {
			return total;
		}

		public String getUserAvatar() {
			return userAvatar;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreatedAt(long createdAt) {
			this.createdAt = createdAt;
		}

		public void setExperienceId(int experienceId) {
			this.experienceId = experienceId;
		}

		public void setFavCount(int favCount) {
			this.favCount = favCount;
		}

		public void setFlowerCount(int flowerCount) {
			this.flowerCount = flowerCount;
		}

		public void setIsFav(int isFav) {
			this.isFav = isFav;
		}

		public void setIsFeatured(int isFeatured) {
			this.isFeatured = isFeatured;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		public void setPicture(String picture) {
			this.picture = picture;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public void setUserAvatar(String userAvatar) {
			this.userAvatar = userAvatar;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
