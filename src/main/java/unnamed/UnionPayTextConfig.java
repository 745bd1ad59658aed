/*
 * Fills every payment screen text field of the base constants class with Chinese wording: titles,
 * labels, hints, button captions, ID document names and error messages.
 */
package unnamed;

/**
 * 中文文案
 */

public final class UnionPayTextConfig extends PayConstants {
    public UnionPayTextConfig() {
        // The parent constructor runs first, and each assignment below then overwrites that
        // field's inherited value.
        super();
        this.copyrightText = "© 2020 中国银联版权所有";
        this.supportedBanksTitle = "支持银行";
        this.supportedBanksLabel = "支持银行";
        this.payDirectlyText = "直接付款";
        this.loginPayText = "登录付款";
        this.loginText = "登录";
        this.loginPayButtonText = "登录付款";
        this.confirmPayText = "确认付款";
        this.otherPayMethodText = "使用其他付款方式";
        this.activationFailedText = "开通失败";
        this.retryText = "重试";
        this.skipText = "跳过";
        this.getCodeText = "免费获取";
        // This and the two format fields further down each hold one %s placeholder, for the caller
        // to fill with a countdown or a field label.
        this.getCodeAgainFormat = "再次获取(%s)";
        this.agreeText = "同意";
        this.changeCardText = "换一张";
        this.instantDiscountCouponText = "立减券";
        this.noIndustryPointsText = "无行业积分可以使用";
        this.returnToMerchantText = "返回商户";
        // Names of the identity document types a user can choose from, for example ID card,
        // passport and officer ID.
        this.idCardText = "身份证";
        this.officerIdText = "军官证";
        this.passportText = "护照";
        this.homeReturnPermitText = "回乡证";
        this.taiwanCompatriotPermitText = "台胞证";
        this.policeIdText = "警官证";
        this.soldierIdText = "士兵证";
        this.otherIdText = "其他证件";
        // Input field labels. Several also appear as the %s argument of the empty-field and
        // invalid-field formats.
        this.cardNumberLabel = "银联卡号";
        this.verificationCodeLabel = "验证码";
        this.passwordLabel = "密码";
        this.phoneNumberLabel = "手机号";
        this.userNameLabel = "用户名";
        this.loginPasswordLabel = "密码";
        this.cvn2Label = "CVN2";
        this.nameLabel = "姓名";
        this.unionPayPointsLabel = "银联积分";
        this.emptyLabel = "";
        this.expiryDateLabel = "有效期";
        this.idNumberLabel = "证件号";
        this.idTypeLabel = "证件类型";
        this.countryCodeLabel = "国际区号";
        // Placeholder hints for the country code and ID type pickers, plus a generic "please
        // select".
        this.selectCountryCodeHint = "请选择国际区号";
        this.selectIdTypeHint = "请选择证件类型";
        this.selectHint = "请选择";
        this.changeBankCardText = "更换银行卡";
        this.editLabel = "编辑";
        this.editBankCardText = "编辑银行卡";
        this.doneText = "完成";
        // Texts for the NFC card-tap flow: turning NFC on, going to settings, holding the card to
        // the reader and reading card information.
        this.enableNfcHint = "请开启您手机的NFC功能     ";
        this.goToSettingsText = "去设置";
        this.tapCardHint = "请将银行卡靠在手机NFC感应区域";
        this.tapCardPayText = "拍卡支付";
        this.samsungPayText = "Samsung Pay";
        this.readingCardInfoText = "正在获取卡信息";
        this.backText = "返回";
        this.otherMethodText = "使用其他方式";
        this.accountHint = "手机号/邮箱/用户名";
        this.passwordHint = "请输入密码";
        this.payWithoutLoginText = "直接付款(免登录)";
        this.pleaseWaitText = "请稍候...";
        // Captions for dialog buttons and for the version upgrade prompt. "Cancel" is stored in
        // two separate fields.
        this.okText = "确定";
        this.cancelText = "取消";
        this.tipTitle = "提示";
        this.newVersionTitle = "新版本";
        this.upgradeNowText = "立即升级";
        this.upgradeCancelText = "取消";
        this.abandonTransactionPrompt = "交易尚未完成，确定放弃？";
        // Error messages shown to the user, covering network, clock, system, signature, rooted
        // device, order and timeout failures.
        this.clockErrorMessage = "网络连接失败，可能由于手机时间异常导致，请检查。";
        this.networkErrorMessage = "网络错误，请重试。";
        this.systemErrorMessage = "系统错误，请重试。";
        this.emptyFieldFormat = "%s不能为空";
        this.invalidFieldFormat = "请输入正确的%s";
        this.bankCardNumberLabel = "银行卡卡号";
        this.agreementRequiredMessage = "请阅读并同意《用户协议》";
        this.untrustedAppMessage = "软件异常，请核实来源。";
        this.orderErrorMessage = "订单错误，请联系商户。";
        this.rootedDeviceMessage = "手机已经被破解，请注意个人信息安全。";
        this.sessionTimeoutMessage = "由于您长时间未操作,请退出重试。";
        this.noStorageCardMessage = "存储卡未找到，请插入存储卡重试。";
        this.signatureErrorMessage = "数字签名验证不通过，请核实网络的安全性。";
        this.payTimeoutMessage = "支付超时,请联系商户确认支付结果。";
        this.activationTimeoutMessage = "开通超时,请重试。";
        this.systemTimeoutMessage = "系统超时,请重试。";
    }
}
