package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

/**
 * Birthday gift in the app popup (AppPopBean.birthdayGift); callers only test that it is there.
 */
public class BirthGiftBean extends BaseModel {
}
