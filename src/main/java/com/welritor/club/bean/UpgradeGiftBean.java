package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

/**
 * Level-up gift in the app popup (AppPopBean.upgradeGift); callers only test that it is there.
 */
public class UpgradeGiftBean extends BaseModel {
}
