/*
 * Holds the values returned with a token: token, userId, exp, wxAccessToken and wxOpenId. token
 * and userId are read as public fields, since only exp and the two wx values have getters.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class TokenBean extends BaseModel {

    public String token;
    public String userId;
    /**
     * exp is an int that defaults to 0 when absent.
     */
    public int exp;
    public String wxAccessToken;
    public String wxOpenId;

    public int getExp() {
        return exp;
    }

    public String getWxAccessToken() {
        return wxAccessToken;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }
}
