package com.welritor.club.bean;

import java.util.List;

/**
 * One promotion category: its title and a page of its promotions.
 */
public class PromotionCateListBean {
    private String title;
    private List<PromotionBean> lists;

    public String getTitle() {
        return title;
    }

    public List<PromotionBean> getLists() {
        return lists;
    }
}
