/*
 * Gathers the home screen payload: eight lists (coupons, recommendations, offers, bulletins,
 * promotion categories, adverts, menu icons and today's picks), two single adverts and a new-user
 * flag. Every list getter returns a fresh empty list instead of null, while the two single adverts
 * can come back null. equals and hashCode cover all eleven fields, so two payloads match only when
 * every list and advert matches by its own equals and the flag is the same.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class HomeBean extends BaseModel {

    public List<MainCouponBean> coupons;
    public List<RecommendBean> recommends; //活动
    public List<MainActivityBean> preferential; //今日特惠
    public List<RecommendTodayBean> recommendToday;
    public List<NoticesBean> bulletins;
    public List<PromotionCateBean> promotionCategories;
    public List<MainMarketAdvert> advertisements;
    public List<HomeMenuIcons> homeMenuIcons;
    /**
     * floatBall and capsule have no null guard in their getters, unlike the lists, so callers must
     * check them before use.
     */
    public MainMarketAdvert floatBall;

    public MainMarketAdvert capsule;

    public int isNovice;//0-老用户，1-新用户

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a HomeBean. Each
     * reference field treats two nulls as equal and a single null as unequal. A null list and an
     * empty list therefore differ here, even though their getters both hand back an empty list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || HomeBean.class != o.getClass()) return false;

        HomeBean homeBean = (HomeBean) o;

        if (isNovice != homeBean.isNovice) return false;
        if (coupons != null ? !coupons.equals(homeBean.coupons) : homeBean.coupons != null)
            return false;
        if (recommends != null ? !recommends.equals(homeBean.recommends) : homeBean.recommends != null)
            return false;
        if (preferential != null ? !preferential.equals(homeBean.preferential) : homeBean.preferential != null)
            return false;
        if (recommendToday != null ? !recommendToday.equals(homeBean.recommendToday) : homeBean.recommendToday != null)
            return false;
        if (bulletins != null ? !bulletins.equals(homeBean.bulletins) : homeBean.bulletins != null)
            return false;
        if (promotionCategories != null ? !promotionCategories.equals(homeBean.promotionCategories) : homeBean.promotionCategories != null)
            return false;
        if (advertisements != null ? !advertisements.equals(homeBean.advertisements) : homeBean.advertisements != null)
            return false;
        if (homeMenuIcons != null ? !homeMenuIcons.equals(homeBean.homeMenuIcons) : homeBean.homeMenuIcons != null)
            return false;
        if (floatBall != null ? !floatBall.equals(homeBean.floatBall) : homeBean.floatBall != null)
            return false;
        return capsule != null ? capsule.equals(homeBean.capsule) : homeBean.capsule == null;

    }

    /**
     * Multiplies the running result by 31 and adds each field's hash, counting null as 0, over the
     * same fields equals compares, so equal beans hash alike. Example: with only coupons set,
     * hashing to 5, the other references null and isNovice 1, the result is 5·31^10 + 1, wrapped
     * to int.
     */
    @Override
    public int hashCode() {
        int result = coupons != null ? coupons.hashCode() : 0;
        result = 31 * result + (recommends != null ? recommends.hashCode() : 0);
        result = 31 * result + (preferential != null ? preferential.hashCode() : 0);
        result = 31 * result + (recommendToday != null ? recommendToday.hashCode() : 0);
        result = 31 * result + (bulletins != null ? bulletins.hashCode() : 0);
        result = 31 * result + (promotionCategories != null ? promotionCategories.hashCode() : 0);
        result = 31 * result + (advertisements != null ? advertisements.hashCode() : 0);
        result = 31 * result + (homeMenuIcons != null ? homeMenuIcons.hashCode() : 0);
        result = 31 * result + (floatBall != null ? floatBall.hashCode() : 0);
        result = 31 * result + (capsule != null ? capsule.hashCode() : 0);
        result = 31 * result + isNovice;
        return result;
    }

    /**
     * The empty list handed back for a null field is new on each call and is not stored, so adding
     * to it leaves the bean unchanged; use setAdvertisements to attach a list.
     */
    public List<MainMarketAdvert> getAdvertisements() {
        if (advertisements == null) {
            return new ArrayList<>();
        }
        return advertisements;
    }

    public List<NoticesBean> getBulletins() {
        if (bulletins == null) {
            return new ArrayList<>();
        }
        return bulletins;
    }

    public MainMarketAdvert getCapsule() {
        return capsule;
    }

    public List<MainCouponBean> getCoupons() {
        if (coupons == null) {
            return new ArrayList<>();
        }
        return coupons;
    }

    public MainMarketAdvert getFloatBall() {
        return floatBall;
    }

    public List<HomeMenuIcons> getHomeMenuIcons() {
        if (homeMenuIcons == null) {
            return new ArrayList<>();
        }
        return homeMenuIcons;
    }

    public int getIsNovice() {
        return isNovice;
    }

    public List<MainActivityBean> getPreferential() {
        if (preferential == null) {
            return new ArrayList<>();
        }
        return preferential;
    }

    public List<PromotionCateBean> getPromotionCategories() {
        if (promotionCategories == null) {
            return new ArrayList<>();
        }
        return promotionCategories;
    }

    public List<RecommendTodayBean> getRecommendToday() {
        if (recommendToday == null) {
            return new ArrayList<>();
        }
        return recommendToday;
    }

    public List<RecommendBean> getRecommends() {
        if (recommends == null) {
            return new ArrayList<>();
        }
        return recommends;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through the
     * getter and change equals and hashCode results.
     */
    public void setAdvertisements(List<MainMarketAdvert> advertisements) {
        this.advertisements = advertisements;
    }

    public void setBulletins(List<NoticesBean> bulletins) {
        this.bulletins = bulletins;
    }

    public void setCapsule(MainMarketAdvert capsule) {
        this.capsule = capsule;
    }

    public void setCoupons(List<MainCouponBean> coupons) {
        this.coupons = coupons;
    }

    public void setFloatBall(MainMarketAdvert floatBall) {
        this.floatBall = floatBall;
    }

    public void setHomeMenuIcons(List<HomeMenuIcons> homeMenuIcons) {
        this.homeMenuIcons = homeMenuIcons;
    }

    public void setIsNovice(int isNovice) {
        this.isNovice = isNovice;
    }

    public void setPreferential(List<MainActivityBean> preferential) {
        this.preferential = preferential;
    }

    public void setPromotionCategories(List<PromotionCateBean> promotionCategories) {
        this.promotionCategories = promotionCategories;
    }

    public void setRecommendToday(List<RecommendTodayBean> recommendToday) {
        this.recommendToday = recommendToday;
    }

    public void setRecommends(List<RecommendBean> recommends) {
        this.recommends = recommends;
    }
}
