package com.ixlelio.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlelio.sdk.module.sdk.CAActivity;
import com.ixlelio.sdk.util.JsonUtil;
import com.ixlelio.sdk.util.RSAUtility;
import com.unionpay.UPPayAssistEx;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/** The cashier's channels come back through AllPayActivity's pay_result. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void reset() {
        UPPayAssistEx.setPayResult("cancel");
    }

    private AllPayActivity startCashier(JSONObject order) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AllPayEngine.pay(host, order.toString(), true);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AllPayEngine.REQUEST_CODE, started.requestCode);
        return Robolectric.buildActivity(AllPayActivity.class, started.intent).setup().get();
    }

    private static String state(AllPayActivity cashier) {
        assertEquals(AllPayEngine.RESULT_CODE, shadowOf(cashier).getResultCode());
        return JsonUtil.getParam(shadowOf(cashier).getResultIntent().getStringExtra("pay_result"), "state");
    }

    @Test
    public void unionPayAnswersCancelUnlessTheTestSetsItPaid() throws Exception {
        JSONObject order = new JSONObject().put("paymentSchema", "unionpay_payment").put("tn", "T1");
        AllPayActivity cashier = startCashier(order);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("cancel", state(cashier));

        UPPayAssistEx.setPayResult("success");
        cashier = startCashier(order);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("success", state(cashier));
    }

    @Test
    public void wechatPayFailsWithoutWeChat() throws Exception {
        AllPayActivity cashier = startCashier(new JSONObject().put("paymentSchema", "wx_payment"));
        assertEquals("fail", state(cashier));
    }

    @Test
    public void ccavenuePageResultReachesTheCaller() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        JSONObject order = new JSONObject().put("paymentSchema", "ca_payment").put("orderNum", "N3")
                .put("loading_url", "http://localhost/api/loading").put("access_code", "AC")
                .put("merchant_id", "M").put("order_id", "O").put("redirect_url", "r").put("cancel_url", "c")
                .put("enc_val", "amount=1")
                .put("publicKey", Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        AllPayActivity cashier = startCashier(order);
        ShadowActivity.IntentForResult ca = shadowOf(cashier).getNextStartedActivityForResult();
        CAActivity page = Robolectric.buildActivity(CAActivity.class, ca.intent).setup().get();
        WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
        client.onPageFinished(page.mWebView, "http://localhost/api/result?RespCode=01&RespMsg=declined");
        shadowOf(cashier).receiveResult(ca.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("fail", state(cashier));
    }

    @Test
    public void rsaEncryptsForThePrivateKeyHolder() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String enc = RSAUtility.encrypt("amount=1", Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        assertEquals("amount=1", new String(cipher.doFinal(Base64.decode(enc, Base64.DEFAULT)), "UTF-8"));
    }
}
