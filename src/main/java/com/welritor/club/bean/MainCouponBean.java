/*
 * Describes one coupon shown to the user: its site, value texts, grant and use windows, claim
 * rate, and the user's claim and reminder flags. getStatus and canShare read the clock in epoch
 * seconds and compare it with the grant window. getStatus places now before, inside or after that
 * window, and canShare also checks the claim rate and the claim flag. equals and hashCode cover
 * every field except purpose and purposeText.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class MainCouponBean extends BaseModel {

    /**
     * Codes returned by getStatus, one for each position of the current time against the grant
     * window.
     */
    public static final class CouponStatus {
        public static final int BEFORE_TIME = 100;
        public static final int IN_TIME = 101;
        public static final int AFTER_TIME = 102;
    }

    public int dataId;
    public int siteId;
    public String couponName; // 优惠券名称
    public String amount; // 金额
    public String currencySymbol; // 币种
    public String conditionDesc; // 使用条件
    /**
     * getStatus and canShare compare the grant fields with System.currentTimeMillis() divided by
     * 1000, so grantDateBegin and grantDateEnd must hold epoch seconds, not milliseconds. The
     * expiration fields are read by no method in this class.
     */
    public long expirationDateBegin;// 使用日期开始
    public long expirationDateEnd;// 使用日期结束
    public long grantDateBegin;// 领用日期开始
    public long grantDateEnd;// 领用日期结束
    public String siteName;// 当前仓库名称
    public String siteLogo;// 当前仓logo
    public String country;// 国家全名
    /**
     * canShare treats exactly 100 as fully claimed; any other value, even one above 100, counts as
     * still available.
     */
    public int quantity;// 领取率：0-100分别为0%-100%
    public int isReceive;// 是否领取 0 . 未领取 1 . 已领取
    public int isRemind;// 是否提醒 0 . 未提醒 1 . 已提醒
    public String redirectUrl;// 跳转url
    public String couponValue;// 红包面值
    public String couponType;//优惠券类型
    public String conditionDescSupplement;//补充条件
    public String shareUrl;
    public String purposeText;
    public int purpose;

    /**
     * Returns true only when all three hold: now is at or before grantDateEnd, quantity is not
     * 100, and isReceive is 1. Example: grantDateEnd 5000, now 4999, quantity 60, isReceive 1
     * gives true, while now 5001 gives false. grantDateBegin is not consulted.
     */
    public boolean canShare() {
        // Integer division truncates, so a clock reading of 5000999 ms becomes 5000 and still
        // counts as inside a window ending at 5000.
        long nowSeconds = System.currentTimeMillis() / 1000;

        // 领用期内、未领完且已领取时才可分享
        return !(nowSeconds > grantDateEnd || 100 == quantity || 1 != isReceive);
    }

    /**
     * Requires the exact same class. Primitive fields are compared first, then each String, where
     * two nulls match and a single null differs. purpose and purposeText are not compared, so
     * coupons that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MainCouponBean.class != o.getClass()) return false;

        MainCouponBean that = (MainCouponBean) o;

        if (dataId != that.dataId) return false;
        if (siteId != that.siteId) return false;
        if (expirationDateBegin != that.expirationDateBegin) return false;
        if (expirationDateEnd != that.expirationDateEnd) return false;
        if (grantDateBegin != that.grantDateBegin) return false;
        if (grantDateEnd != that.grantDateEnd) return false;
        if (quantity != that.quantity) return false;
        if (isReceive != that.isReceive) return false;
        if (isRemind != that.isRemind) return false;
        if (couponName != null ? !couponName.equals(that.couponName) : that.couponName != null)
            return false;
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
        if (currencySymbol != null ? !currencySymbol.equals(that.currencySymbol) : that.currencySymbol != null)
            return false;
        if (conditionDesc != null ? !conditionDesc.equals(that.conditionDesc) : that.conditionDesc != null)
            return false;
        if (siteName != null ? !siteName.equals(that.siteName) : that.siteName != null)
            return false;
        if (siteLogo != null ? !siteLogo.equals(that.siteLogo) : that.siteLogo != null)
            return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        if (redirectUrl != null ? !redirectUrl.equals(that.redirectUrl) : that.redirectUrl != null)
            return false;
        if (couponValue != null ? !couponValue.equals(that.couponValue) : that.couponValue != null)
            return false;
        if (couponType != null ? !couponType.equals(that.couponType) : that.couponType != null)
            return false;
        if (conditionDescSupplement != null ? !conditionDescSupplement.equals(that.conditionDescSupplement) : that.conditionDescSupplement != null)
            return false;
        return shareUrl != null ? shareUrl.equals(that.shareUrl) : that.shareUrl == null;

    }

    /**
     * Uses the same multiply-by-31 folding over the same fields as equals, so equal coupons hash
     * alike. Each long is cut to an int by XORing its upper 32 bits into the lower ones and
     * casting. For example, 4294967297 (2^32 + 1) gives 1 ^ 1 in the low bits, so it hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = dataId;
        result = 31 * result + siteId;
        result = 31 * result + (couponName != null ? couponName.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (currencySymbol != null ? currencySymbol.hashCode() : 0);
        result = 31 * result + (conditionDesc != null ? conditionDesc.hashCode() : 0);
        result = 31 * result + (int) (expirationDateBegin ^ (expirationDateBegin >>> 32));
        result = 31 * result + (int) (expirationDateEnd ^ (expirationDateEnd >>> 32));
        result = 31 * result + (int) (grantDateBegin ^ (grantDateBegin >>> 32));
        result = 31 * result + (int) (grantDateEnd ^ (grantDateEnd >>> 32));
        result = 31 * result + (siteName != null ? siteName.hashCode() : 0);
        result = 31 * result + (siteLogo != null ? siteLogo.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + quantity;
        result = 31 * result + isReceive;
        result = 31 * result + isRemind;
        result = 31 * result + (redirectUrl != null ? redirectUrl.hashCode() : 0);
        result = 31 * result + (couponValue != null ? couponValue.hashCode() : 0);
        result = 31 * result + (couponType != null ? couponType.hashCode() : 0);
        result = 31 * result + (conditionDescSupplement != null ? conditionDescSupplement.hashCode() : 0);
        result = 31 * result + (shareUrl != null ? shareUrl.hashCode() : 0);
        return result;
    }

    public String getAmount() {
        return amount;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    public String getConditionDescSupplement() {
        return conditionDescSupplement;
    }

    public String getCountry() {
        return country;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getDataId() {
        return dataId;
    }

    public long getExpirationDateBegin() {
        return expirationDateBegin;
    }

    public long getExpirationDateEnd() {
        return expirationDateEnd;
    }

    public long getGrantDateBegin() {
        return grantDateBegin;
    }

    public long getGrantDateEnd() {
        return grantDateEnd;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public int getPurpose() {
        return purpose;
    }

    public String getPurposeText() {
        return purposeText;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteLogo() {
        return siteLogo;
    }

    public String getSiteName() {
        return siteName;
    }

    /**
     * Both ends of the window count as IN_TIME. With grantDateBegin 100 and grantDateEnd 200, now
     * 99 gives BEFORE_TIME, now 100 or 200 gives IN_TIME, and now 201 gives AFTER_TIME. If
     * grantDateEnd is below grantDateBegin, no time yields IN_TIME.
     */
    public int getStatus() {
        long now = System.currentTimeMillis() / 1000;

        // This check must come first: a time before the window also satisfies now <= grantDateEnd
        // and would otherwise be reported as IN_TIME.
        if (now < grantDateBegin) {
            return CouponStatus.BEFORE_TIME;
        } else if (now <= grantDateEnd) {
            return CouponStatus.IN_TIME;
        }

        return CouponStatus.AFTER_TIME;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setConditionDesc(String conditionDesc) {
        this.conditionDesc = conditionDesc;
    }

    public void setConditionDescSupplement(String conditionDescSupplement) {
        this.conditionDescSupplement = conditionDescSupplement;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setExpirationDateBegin(long expirationDateBegin) {
        this.expirationDateBegin = expirationDateBegin;
    }

    public void setExpirationDateEnd(long expirationDateEnd) {
        this.expirationDateEnd = expirationDateEnd;
    }

    public void setGrantDateBegin(long grantDateBegin) {
        this.grantDateBegin = grantDateBegin;
    }

    public void setGrantDateEnd(long grantDateEnd) {
        this.grantDateEnd = grantDateEnd;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public void setPurposeText(String purposeText) {
        this.purposeText = purposeText;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteLogo(String siteLogo) {
        this.siteLogo = siteLogo;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
