/*
 * Parses a payment result string made of semicolon-separated key={value} pieces into resultStatus,
 * result and memo. The constructor splits the input on ";" and passes each piece to gatValue
 * together with the key the piece starts with. An empty or null input returns at once and leaves
 * all three fields null.
 */
package com.welritor.club.bean;

import android.text.TextUtils;

public class PayAliResultBean {

    public String resultStatus; // 结果状态码
    public String result; // 交易结果详细信息
    public String memo; // 错误信息

    public PayAliResultBean(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    /**
     * Takes the text after the first key={ and before the last } in the piece. Example: content
     * "memo={ok}" with key "memo" gives "ok".
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
