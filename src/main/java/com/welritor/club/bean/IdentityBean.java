/*
 * Holds one stored identity and address record. It has a name, phone, email, identity card number,
 * a province, city and area split, a street address and postcode, plus isDefault and isInvalid
 * ints. It has no setters, so changing a record means building a new one or assigning the public
 * fields.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class IdentityBean extends BaseModel {

    public int dataId;
    public String name;
    public String phoneNumber;
    public String email;
    /**
     * identityCard is a plain string; this class does no format checking on it or on the phone,
     * email or postcode.
     */
    public String identityCard;
    public String province;
    public String city;
    public String area;
    public String address;
    public String postcode;
    /**
     * isDefault and isInvalid are ints, not booleans, and nothing here stops several records from
     * carrying the default flag.
     */
    public int isDefault;
    public int isInvalid;

    public int getDataId() {
        return dataId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getPostcode() {
        return postcode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsInvalid() {
        return isInvalid;
    }
}
