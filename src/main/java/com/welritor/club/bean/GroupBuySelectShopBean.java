/*
 * Holds the choices for picking a group-buy shop: a recommendWord, a list of warehouses as id and
 * name pairs, and a list of products. Both list getters return a new empty list when the field is
 * null, so callers can loop without null checks, but additions to such a list are not stored.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupBuySelectShopBean extends BaseModel {

    public String recommendWord;
    public List<WarehousesBean> warehouses;
    public List<GroupBuyProductBean> products;

    public String getRecommendWord() {
        return recommendWord;
    }

    public List<WarehousesBean> getWarehouses() {
        return warehouses == null ? new ArrayList<WarehousesBean>() : warehouses;
    }

    public List<GroupBuyProductBean> getProducts() {
        return products == null ? new ArrayList<GroupBuyProductBean>() : products;
    }

    /**
     * Keeps warehouseId as a string, the same type as GroupBuyProductBean.warehouseId, so the two
     * can be compared directly.
     */
    public static class WarehousesBean implements Serializable {
        public String warehouseId;
        public String warehouseName;

        public String getWarehouseId() {
            return warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }
    }
}
