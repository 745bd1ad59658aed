/*
 * Collects the results for one tag name across experiences, products, promotions and topics, in
 * four lists of separate bean types.
 */
package com.welritor.club.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签搜索全部Bean
 */
public class TagAllBean {

	public List<ExperienceBean> experiences;
	public List<ProductBean> products;
	public List<PromotionBean> promotions;
	public String tagName;
	public List<TopicBean> topics;

	/**
	 * The four list getters share one rule: a null field gives a new empty list that is not
	 * stored, so the field stays null and later changes to the returned list are not kept.
	 * getTagName has no such fallback and can return null.
	 */
	public List<ExperienceBean> getExperiences() {
		return experiences == null ? new ArrayList<ExperienceBean>() : experiences;
	}

	public List<ProductBean> getProducts() {
		return products == null ? new ArrayList<ProductBean>() : products;
	}

	public List<PromotionBean> getPromotions() {
		return promotions == null ? new ArrayList<PromotionBean>() : promotions;
	}

	public String getTagName() {
		return tagName;
	}

	public List<TopicBean> getTopics() {
		return topics == null ? new ArrayList<TopicBean>() : topics;
	}

	public void setExperiences(List<ExperienceBean> experiences) {
		this.experiences = experiences;
	}

	public void setProducts(List<ProductBean> products) {
		this.products = products;
	}

	public void setPromotions(List<PromotionBean> promotions) {
		this.promotions = promotions;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setTopics(List<TopicBean> topics) {
		this.topics = topics;
	}

}
