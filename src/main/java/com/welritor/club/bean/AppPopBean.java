/*
 * Groups four pop-up payloads (novice gift, upgrade gift, birthday gift and pop advertisement) in
 * one Serializable object; each getter returns its field unchanged, so any of them may be null.
 */
package com.welritor.club.bean;

import java.io.Serializable;

/**
 * app 弹框
 */
public class AppPopBean implements Serializable {

    public NewerGiftBean noviceGift;
    public UpgradeGiftBean upgradeGift;
    public BirthGiftBean birthdayGift;
    public PopAdvertBean popAd;

    public BirthGiftBean getBirthdayGift() {
        return birthdayGift;
    }

    public NewerGiftBean getNoviceGift() {
        return noviceGift;
    }

    /**
     * The accessor pair is named popAdvertisement but reads and writes the field popAd.
     */
    public PopAdvertBean getPopAdvertisement() {
        return popAd;
    }

    public UpgradeGiftBean getUpgradeGift() {
        return upgradeGift;
    }

    public void setBirthdayGift(BirthGiftBean birthdayGift) {
        this.birthdayGift = birthdayGift;
    }

    public void setNoviceGift(NewerGiftBean noviceGift) {
        this.noviceGift = noviceGift;
    }

    public void setPopAdvertisement(PopAdvertBean popAdvertisement) {
        this.popAd = popAdvertisement;
    }

    public void setUpgradeGift(UpgradeGiftBean upgradeGift) {
        this.upgradeGift = upgradeGift;
    }
}
