/*
 * Holds a user record as parsed: type, openid, unionid, nickname, headimgurl, and errcode with
 * errmsg. type, openid, nickname and headimgurl have setters, while unionid, errcode and errmsg
 * are read-only once filled. Field names match the keys of the answer as they stand, so renaming a
 * field would break parsing by name.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class UserWeixinBean extends BaseModel {

    public int type;
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
    /**
     * errcode defaults to 0 when absent, so 0 cannot be told apart from a missing code through
     * this getter.
     */
    public int errcode;
    public String errmsg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
