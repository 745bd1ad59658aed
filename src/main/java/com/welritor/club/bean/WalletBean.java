/*
 * Carries wallet data on top of BaseModel: the balance and the unavailable balance, kept as
 * strings exactly as given, and a list of exchangeable products. getProducts is the only method
 * with logic. It turns a null list into a new empty list on each call without storing it, so items
 * added to that result are dropped.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class WalletBean extends BaseModel {

    public String balance;//余额
    public String unavailableBalance;//不可用余额
    public List<ExchangeGoodsBean> products;//商品列表

    public String getBalance() {
        return balance;
    }

    public String getUnavailableBalance() {
        return unavailableBalance;
    }

    public List<ExchangeGoodsBean> getProducts() {
        if (products == null) {
            return new ArrayList<>();
        }
        return products;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setUnavailableBalance(String unavailableBalance) {
        this.unavailableBalance = unavailableBalance;
    }

    public void setProducts(List<ExchangeGoodsBean> products) {
        this.products = products;
    }

}
