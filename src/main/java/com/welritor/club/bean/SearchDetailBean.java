/*
 * Holds one search result split by kind: products, promotions, topics, experiences and sites, plus
 * allSearching, a goods list kept apart from the product results. The products, promotions and
 * topics parts each hold a total count next to their own list. Every list getter returns a new
 * empty ArrayList when its field is null, so callers can iterate any part without a null check.
 * Items added to such an empty list are lost, because it is never stored back. The nested classes
 * implement Serializable.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchDetailBean extends BaseModel {

    /**
     * A goods list separate from products.list; getAllSearching turns a null here into an empty
     * list.
     */
    public List<GoodsItemBean> allSearching;
    public ProductsBean products;
    public PromotionsBean promotions;
    public TopicsBean topics;
    public SearchExperienceBean experiences;
    /**
     * The matched sites; getSiteItemBeans turns null into an empty list.
     */
    public List<SiteItemBeans> siteItemBeans;

    public List<GoodsItemBean> getAllSearching() {
        // Each call with a null field builds another empty list, so two calls return two distinct
        // objects.
        return allSearching == null ? new ArrayList<GoodsItemBean>() : allSearching;
    }

    /**
     * Unlike the list getters, the object getters return null as is, so callers must check
     * products, promotions, topics and experiences before reading inside them.
     */
    public ProductsBean getProducts() {
        return products;
    }

    public PromotionsBean getPromotions() {
        return promotions;
    }

    public TopicsBean getTopics() {
        return topics;
    }

    public SearchExperienceBean getExperiences() {
        return experiences;
    }

    public List<SiteItemBeans> getSiteItemBeans() {
        return siteItemBeans == null ? new ArrayList<SiteItemBeans>() : siteItemBeans;
    }

    /**
     * Product part of the result: a total count, a recommend word and the matching goods.
     */
    public static class ProductsBean implements Serializable {
        /**
         * total is its own field and is not computed from list, so this class does not keep the
         * two in step.
         */
        public int total;
        public String recommendWord;
        public List<GoodsItemBean> list;

        public int getTotal() {
            return total;
        }

        public String getRecommendWord() {
            return recommendWord;
        }

        /**
         * Null list reads as empty, so a missing product list and zero matches look the same
         * through this getter.
         */
        public List<GoodsItemBean> getList() {
            return list == null ? new ArrayList<GoodsItemBean>() : list;
        }
    }

    /**
     * Promotion part of the result: a total and the promotion hits.
     */
    public static class PromotionsBean implements Serializable {
        public int total;
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list == null ? new ArrayList<ListBean>() : list;
        }

        /**
         * One promotion hit. It has most of PromotionBean's fields, though not hasRead, and adds
         * promotionId, content, keyword, isEnded and total.
         */
        public static class ListBean implements Serializable {
            public int dataId;
            public int promotionId;
            public String title;
            public String shortTitle;
            public String content;
            public String keyword;
            public String picture;
            public String country;
            public String siteName;
            public String nationalFlag;
            /**
             * endAt is an int while viewCount is a long, as in PromotionBean.
             */
            public int endAt;
            public int isEnded;
            public int isRecommended;
            public long viewCount;
            /**
             * A per-item total, separate from PromotionsBean.total; nothing here ties the two
             * together.
             */
            public int total;
            /**
             * Tags use RecommendBean.TagsBean, the same type PromotionBean uses, so one
             * tag-handling path can read both.
             */
            public List<RecommendBean.TagsBean> tags;

            public int getDataId() {
                return dataId;
            }

            public int getPromotionId() {
                return promotionId;
            }

            public String getTitle() {
                return title;
            }

            public String getShortTitle() {
                return shortTitle;
            }

            public String getContent() {
                return content;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getPicture() {
                return picture;
            }

            public String getCountry() {
                return country;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getNationalFlag() {
                return nationalFlag;
            }

            public int getEndAt() {
                return endAt;
            }

            public int getIsEnded() {
                return isEnded;
            }

            public int getIsRecommended() {
                return isRecommended;
            }

            public long getViewCount() {
                return viewCount;
            }

            public int getTotal() {
                return total;
            }

            public List<RecommendBean.TagsBean> getTags() {
                // Null tags read as a new empty list, as with the other list getters.
                return tags == null ? new ArrayList<RecommendBean.TagsBean>() : tags;
            }
        }
    }

    /**
     * Topic part of the result: a total and the topic hits.
     */
    public static class TopicsBean implements Serializable {
        public int total;
        public List<ListBeanX> list;

        public int getTotal() {
            return total;
        }

        public List<ListBeanX> getList() {
            return list == null ? new ArrayList<ListBeanX>() : list;
        }

        /**
         * One topic hit; SearchTopicBean holds lists of this same type, so both search answers
         * share one item model.
         */
        public static class ListBeanX implements Serializable {
            public int topicId;
            public String title;
            public String content;
            public String keyword;
            public String picture;
            public String siteName;
            public String nationalFlag;
            /**
             * createdAt is a long here, unlike the int endAt of promotion hits.
             */
            public long createdAt;
            public long viewCount;
            public int total;

            public int getTopicId() {
                return topicId;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getPicture() {
                return picture;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getNationalFlag() {
                return nationalFlag;
            }

            public long getCreatedAt() {
                return createdAt;
            }

            public long getViewCount() {
                return viewCount;
            }

            public int getTotal() {
                return total;
            }
        }
    }

    /**
     * One matched site: id, name, logo, flag, origin description and redirect URL, all returned
     * unchanged.
     */
    public static class SiteItemBeans implements Serializable {
        public int siteId;
        public String name;
        public String logo;
        public String nationalFlag;
        public String originDesc;
        public String redirectUrl;

        public int getSiteId() {
            return siteId;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getNationalFlag() {
            return nationalFlag;
        }

        public String getOriginDesc() {
            return originDesc;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
