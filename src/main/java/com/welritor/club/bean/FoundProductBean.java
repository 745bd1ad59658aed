/*
 * Groups products under one tag: the tag's id, name and description plus a list of nested Product
 * entries. The getter never returns a null list.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoundProductBean extends BaseModel {

    public int tagId;
    public String tagName;
    public String tagDesc;
    public List<Product> products;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    /**
     * When products is null, each call returns a new empty list, so additions to it are not stored
     * in the bean.
     */
    public List<Product> getProducts() {
        return products == null ? new ArrayList<Product>() : products;
    }

    /**
     * Product keeps price as a string with a separate currencySymbol, so display needs no number
     * formatting but arithmetic needs parsing. It implements Serializable.
     */
    public static class Product implements Serializable {
        public int productId;
        public String productName;
        public String picture;
        public String currencySymbol;
        public String price;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPicture() {
            return picture;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public String getPrice() {
            return price;
        }
    }
}
