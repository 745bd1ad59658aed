/*
 * Extends the inherited advert data with one int flag, showRedDots, for a menu icon.
 */
package com.welritor.club.bean;

public class HomeMenuIcons extends MainMarketAdvert {
    public int showRedDots;

    public int getShowRedDots() {
        return showRedDots;
    }

    public void setShowRedDots(int showRedDots) {
        this.showRedDots = showRedDots;
    }
}
