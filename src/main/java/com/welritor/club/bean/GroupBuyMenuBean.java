/*
 * Holds a group-buy menu: a showWelfareThree int and a list of GroupBuyProductBean. The list
 * getter returns a new empty list when the field is null.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyMenuBean extends BaseModel {

    public int showWelfareThree;
    public List<GroupBuyProductBean> products;

    public int getShowWelfareThree() {
        return showWelfareThree;
    }

    public List<GroupBuyProductBean> getProducts() {
        return products == null ? new ArrayList<GroupBuyProductBean>() : products;
    }
}
