/*
 * Three mutable boolean flags for a title bar: whether the hot entry is selected, whether hot
 * goods are shown and whether single goods are shown. The constructor sets all three, and the
 * fields have no initializers of their own that could override those values.
 */
package com.welritor.club.bean;

public class TitleBean {
    private boolean isSelectHot;

    public TitleBean(boolean isSelectHot, boolean hotGoodsShow, boolean singleGoodsShow) {
        this.isSelectHot = isSelectHot;
        this.hotGoodsShow = hotGoodsShow;
        this.singleGoodsShow = singleGoodsShow;
    }

    private boolean hotGoodsShow;

    private boolean singleGoodsShow;

    public boolean isSelectHot() {
        return isSelectHot;
    }

    public void setSelectHot(boolean selectHot) {
        isSelectHot = selectHot;
    }

    public boolean isHotGoodsShow() {
        return hotGoodsShow;
    }

    public void setHotGoodsShow(boolean hotGoodsShow) {
        this.hotGoodsShow = hotGoodsShow;
    }

    public boolean isSingleGoodsShow() {
        return singleGoodsShow;
    }

    public void setSingleGoodsShow(boolean singleGoodsShow) {
        this.singleGoodsShow = singleGoodsShow;
    }
}
