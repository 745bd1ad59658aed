/*
 * Holds a payment response made of an order number, a state, an error detail and paymentSchema,
 * which is a payment configuration string. The two constants hold the type strings for the Alipay
 * and WeChat payment channels. All four fields are strings that their getters return exactly as
 * stored.
 */
package com.welritor.club.bean;

public class PayAllResultBean {

    public static final String TYPE_ALIPAY = "allpay|alipay_payment"; // 调用支付宝支付
    public static final String TYPE_WX = "allpay|wx_payment"; // 微信支付

    public String errorDetail; // 异常信息
    public String orderNum;
    public String paymentSchema; // 支付配置
    public String state; // 支付状态

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPaymentSchema() {
        return paymentSchema;
    }

    public String getState() {
        return state;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPaymentSchema(String paymentSchema) {
        this.paymentSchema = paymentSchema;
    }

    public void setState(String state) {
        this.state = state;
    }
}
