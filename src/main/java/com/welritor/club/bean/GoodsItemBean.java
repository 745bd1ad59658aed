/*
 * Describes one site's goods result: the site's id, name, logo, country and flag, a redirect URL,
 * a search keyword, a product total and a list of nested ProductItemsBean entries. recommendWord
 * and showTypePosition are the only fields with setters, so they can be assigned after the bean is
 * built, for example to mark one item for special display. productTotal is a separate count, so it
 * need not equal the size of productItems.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsItemBean extends BaseModel {

    public int siteId;
    public String siteName;
    public String siteLogo;
    public String siteCountry;
    public String siteNationalFlag;
    public String redirectUrl;
    public String keyword;
    /**
     * productTotal comes in with the other fields and is never derived from the list.
     */
    public int productTotal;
    public List<ProductItemsBean> productItems;
    public String recommendWord;
    public boolean showTypePosition;

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteLogo() {
        return siteLogo;
    }

    public String getSiteCountry() {
        return siteCountry;
    }

    public String getSiteNationalFlag() {
        return siteNationalFlag;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getProductTotal() {
        return productTotal;
    }

    /**
     * When productItems is null, each call returns a fresh empty list, so additions to it are
     * lost.
     */
    public List<ProductItemsBean> getProductItems() {
        return productItems == null ? new ArrayList<ProductItemsBean>() : productItems;
    }

    public String getRecommendWord() {
        return recommendWord;
    }

    public void setRecommendWord(String recommendWord) {
        this.recommendWord = recommendWord;
    }

    public boolean isShowTypePosition() {
        return showTypePosition;
    }

    /**
     * showTypePosition defaults to false until something sets it.
     */
    public void setShowTypePosition(boolean showTypePosition) {
        this.showTypePosition = showTypePosition;
    }

    /**
     * Each product keeps both price and finalPrice as strings beside a currencySymbol, plus an int
     * sales count. It implements Serializable.
     */
    public static class ProductItemsBean implements Serializable {
        public String productName;
        public String productImage;
        public String currencySymbol;
        public String price;
        public String finalPrice;
        public int sales;

        public String getProductName() {
            return productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public String getPrice() {
            return price;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public int getSales() {
            return sales;
        }
    }
}
