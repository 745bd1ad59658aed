package com.ixlelio.sdk;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.controller;
import static com.welritor.club.AppRunner.installWeChat;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signInNew;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.toast;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;


import com.ixlelio.sdk.module.sdk.CAActivity;
import com.ixlelio.sdk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;
import com.welritor.club.R;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.ShareImageActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.welritor.club.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.security.KeyPairGenerator;
import java.util.concurrent.atomic.AtomicReference;

import backend.FileRoutes;
import unnamed.AppContext;
import unnamed.FileProviders;
import unnamed.ShareHelper;
import unnamed.UserManager;

/**
 * Payment and sharing from a site's web page. The page asks for payment through its js bridge
 * (nativePayment); the cashier (AllPayEngine) runs the order's channel and its result comes back to
 * the page as emitPayResult. Its share button opens the share panel, which hands the page (or its
 * poster) to WeChat.
 * (The app has no share to Weibo or QQ: it uses their SDKs for sign-in only.)
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void reset() throws ReflectiveOperationException {
        unionPayAnswers("cancel");
        closeAll();
        UserManager.clearUser(RuntimeEnvironment.getApplication());
    }

    /** Sets the pay_result that the UnionPay control answers next: only a test may, so it sets the control's field. */
    private static void unionPayAnswers(String result) throws ReflectiveOperationException {
        Field answer = UPPayAssistEx.class.getDeclaredField("payResult");
        answer.setAccessible(true);
        answer.set(null, result);
    }

    /** A signed-in user's site page, opened as the app opens it. */
    private CecsWebActivity sitePage() {
        signInNew();
        return open(CecsWebActivity.class, home -> CecsWebActivity.startActivity(home, "http://127.0.0.1:9/site/1", 1));
    }

    /** The page's payment call; returns the cashier it opened. */
    private AllPayEngine pay(CecsWebActivity page, JSONObject order) {
        page.nativePayment("allpay|alipay_payment", order.toString());
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AllPayEngine.REQUEST_CODE, started.requestCode);
        return open(AllPayEngine.class, started.intent);
    }

    /** Hands the cashier's result back to the page and returns what the page was told. */
    private static String told(CecsWebActivity page, Activity cashier) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());
        shadowOf(page).receiveResult(cashier.getIntent(), shadowOf(cashier).getResultCode(),
                shadowOf(cashier).getResultIntent());
        return lastLoaded(page);
    }

    private static String lastLoaded(CecsWebActivity page) {
        return shadowOf((WebView) page.mWebView.getView()).getLastLoadedUrl();
    }

    private static String emitted(String outcome) {
        return "javascript:azoyaclub.emitPayResult('allpay|alipay_payment." + outcome + "')";
    }

    /** The last screen of WeChat started (when the SDK hands it a request), waiting for it. */
    private static Intent sentToWeChat() {
        AtomicReference<Intent> found = new AtomicReference<>();
        until("a screen of WeChat", () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found.set("com.tencent.mm".equals(next.getComponent().getPackageName()) ? next : found.get());
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void unionPayIsUnpaidUntilTheTestPaysIt() throws Exception {
        CecsWebActivity page = sitePage();
        JSONObject order = new JSONObject().put("paymentSchema", "unionpay_payment").put("tn", "T1");
        assertEquals(emitted("fail"), told(page, pay(page, order)));

        unionPayAnswers("success");
        assertEquals(emitted("success"), told(page, pay(page, order)));
    }

    @Test
    public void wechatPayAnswersThroughWXPayEntryActivity() throws Exception {
        CecsWebActivity page = sitePage();
        JSONObject order = new JSONObject().put("paymentSchema", "wx_payment").put("prepayid", "wx42")
                .put("partnerid", "P").put("noncestr", "n").put("timestamp", "1").put("package", "Sign=WXPay")
                .put("sign", "S");
        assertEquals("without WeChat", emitted("fail"), told(page, pay(page, order)));

        installWeChat();
        AllPayEngine cashier = pay(page, order);
        PayReq sent = new PayReq();
        sent.fromBundle(sentToWeChat().getExtras());
        assertEquals("wx42", sent.prepayId);
        assertFalse(cashier.isFinishing());

        PayResp paid = new PayResp();
        paid.errCode = 0;
        open(WXPayEntryActivity.class, new Intent()).onResp(paid);
        controller(cashier).pause().resume();
        assertEquals(emitted("success"), told(page, cashier));
    }

    /** Alipay's SDK can't pay here: both the page's own Alipay call and the cashier's report a failure. */
    @Test
    public void alipayFailureReachesThePage() throws Exception {
        CecsWebActivity page = sitePage();
        String direct = "javascript:azoyaclub.emitPayResult('alipay\\u005fpayment.fail')";
        page.nativePayment("alipay_payment", "app_id=1&biz_content=x&sign=s");
        until(direct, () -> direct.equals(lastLoaded(page)));

        AllPayEngine cashier = pay(page, new JSONObject().put("paymentSchema", "alipay_payment")
                .put("orderInfo", "app_id=1&biz_content=x&sign=s"));
        until("the cashier's result", cashier::isFinishing);
        assertEquals(emitted("fail"), told(page, cashier));
    }

    @Test
    public void ccavenuePageDeclineReachesTheWebPage() throws Exception {
        CecsWebActivity page = sitePage();
        JSONObject order = new JSONObject().put("paymentSchema", "ca_payment").put("orderNum", "N3")
                .put("loading_url", "http://localhost/api/loading").put("access_code", "AC")
                .put("merchant_id", "M").put("order_id", "O").put("redirect_url", "r").put("cancel_url", "c")
                .put("enc_val", "amount=1").put("publicKey", Base64.encodeToString(
                        KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
        AllPayEngine cashier = pay(page, order);
        ShadowActivity.IntentForResult ca = shadowOf(cashier).getNextStartedActivityForResult();
        CAActivity ccavenue = open(CAActivity.class, ca.intent);
        assertEquals("http://localhost/api/loading", shadowOf(ccavenue.mWebView).getLastLoadedUrl());
        shadowOf(ccavenue.mWebView).getWebViewClient()
                .onPageFinished(ccavenue.mWebView, "http://localhost/api/result?RespCode=01&RespMsg=declined");
        shadowOf(cashier).receiveResult(ca.intent, shadowOf(ccavenue).getResultCode(), shadowOf(ccavenue).getResultIntent());
        assertEquals(emitted("fail"), told(page, cashier));
    }

    /**
     * The page's share button asks it for its share info; the panel's WeChat entry sends that page to
     * WeChat, and WeChat's answer has the page report the share and show the experience it earned.
     */
    @Test
    public void sitePageSharesToWeChatFromThePanel() throws Exception {
        installWeChat();
        CecsWebActivity page = sitePage();
        page.findViewById(R.id.iv_title_right).performClick();
        assertEquals("javascript:azoyaclub.getPageShareInfo()", shadowOf((WebView) page.mWebView.getView()).getLastEvaluatedJavascript());
        page.pageShareInfoCallbackNew("{\"shareUrl\":\"http://127.0.0.1:9/site/1/p\",\"title\":\"Sale\",\"desc\":\"All -20%\"}");
        tapDialog(page, R.id.tv_share_wechat);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(sentToWeChat().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("Sale", req.message.title);
        assertEquals("All -20%", req.message.description);
        assertEquals(ShareHelper.buildTargetUrl(AppContext.getCurrent(), "http://127.0.0.1:9/site/1/p"),
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        open(WXEntryActivity.class, new Intent()).onResp(new SendMessageToWX.Resp());
        toast(page.getString(R.string.exp_gained, 1));
    }

    /** The poster (ShareView) of a web page goes to the share-image screen, which sends it to WeChat as an image. */
    @Test
    public void webPagePosterIsSharedToWeChatAsAnImage() throws Exception {
        installWeChat();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        FileRoutes.files.put("poster.png", png.toByteArray());
        backend();
        WebActivity web = open(WebActivity.class, home -> WebActivity.openWebPage(home, "http://127.0.0.1:9/help", false, "home"));
        web.pageShareInfoCallbackNew("{\"title\":\"Sale\",\"image\":\"" + AppContext.getBaseUrl() + "files/poster.png\"}");
        tapDialog(web, R.id.tv_share_image);

        Intent poster = started(web, ShareImageActivity.class);
        FileRoutes.files.remove("poster.png");
        File image = new File(poster.getStringExtra("KEY_IMAGE_FILE"));
        assertTrue(image.length() > 0);
        ShareImageActivity share = open(ShareImageActivity.class, poster);
        tap(share, R.id.ll_wechat_friend_circle);
        Intent sent = sentToWeChat();
        assertEquals(FileProviders.uriFor(share, image), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A web page's poster whose picture can't be had still reaches the share-image screen, drawn without it. */
    @Test
    public void webPagePosterWithoutItsPictureStillReachesTheShareScreen() throws Exception {
        installWeChat();
        backend();
        WebActivity web = open(WebActivity.class, home -> WebActivity.openWebPage(home, "http://127.0.0.1:9/help", false, "home"));
        web.pageShareInfoCallbackNew("{\"title\":\"Sale\",\"image\":\"" + AppContext.getBaseUrl() + "files/no-poster.png\"}");
        tapDialog(web, R.id.tv_share_image);

        Intent poster = started(web, ShareImageActivity.class);
        assertTrue(new File(poster.getStringExtra("KEY_IMAGE_FILE")).length() > 0);
    }
}
