/*
 * Groups three lists of ExperienceBean: featured, regular and recommended. The getters never
 * return null.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ExperienceListBean extends BaseModel {

    public List<ExperienceBean> featuredExperiences;
    public List<ExperienceBean> experiences;
    public List<ExperienceBean> recommendExperiences;

    /**
     * Returns the stored list, or a fresh empty ArrayList when the field is null. In that case
     * each call makes a new list, so items added to it are not kept in the bean.
     */
    public List<ExperienceBean> getFeaturedExperiences() {
        return featuredExperiences == null ? new ArrayList<ExperienceBean>() : featuredExperiences;
    }

    public List<ExperienceBean> getExperiences() {
        return experiences == null ? new ArrayList<ExperienceBean>() : experiences;
    }

    public List<ExperienceBean> getRecommendExperiences() {
        return recommendExperiences == null ? new ArrayList<ExperienceBean>() : recommendExperiences;
    }
}
