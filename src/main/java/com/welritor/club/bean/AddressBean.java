/*
 * Holds one province with its list of cities, each city a nested CityBean with its own id, name
 * and check value. Both levels implement Serializable, so the whole tree can travel as one object.
 * The fields are public, so code may read or write them directly and skip the accessors.
 */
package com.welritor.club.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址实体
 */
public class AddressBean implements Serializable {

    public int check;
    public int provinceId;
    public String provinceName;
    public List<CityBean> city;

    public int getCheck() {
        return check;
    }

    public List<CityBean> getCity() {
        // When city is null, a new empty list is returned on every call and is not stored, so
        // adding to it does not change this bean; call setCity to keep a list.
        return city == null ? new ArrayList<CityBean>() : city;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public static class CityBean implements Serializable {

        public int check;
        public int cityId;
        public String cityName;

        public int getCheck() {
            return check;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
