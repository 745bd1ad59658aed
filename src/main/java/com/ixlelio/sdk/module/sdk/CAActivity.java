/*
 * Runs a payment page in a WebView and returns its outcome to the calling activity. The JSON
 * string passed as the "ca" extra supplies the first page URL and the fields that are posted, with
 * an RSA-encrypted value, to a fixed transaction endpoint once a page under /api/loading finishes.
 * The outcome arrives in one of three ways: a finished /api/result URL whose query is parsed, any
 * finished URL containing "cancel", or page script calling backApp. Each path sets result code 100
 * with "state" and "errorDetail" extras and finishes the activity.
 */
package com.ixlelio.sdk.module.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixlelio.sdk.R;
import com.ixlelio.sdk.util.JsonUtil;
import com.ixlelio.sdk.util.RSAUtility;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
@NBSInstrumented
public class CAActivity extends Activity {
	public final String TAG = "CAModule";

	public WebView mWebView;

	/**
	 * JSON text from the "ca" intent extra, read with JsonUtil.getParam for loading_url, enc_val,
	 * publicKey, access_code, merchant_id, order_id, redirect_url and cancel_url.
	 */
	public String mCa;

	@Override
	@SuppressLint("InlinedApi")
	public void onCreate(Bundle savedInstanceState) {
        // Starts the trace for this activity, which activityCreateEndIns closes at the end of
        // onCreate.
        NBSTraceEngine.startTracing(CAActivity.class.getName());

        super.onCreate(savedInstanceState);

		Log.i(TAG, "CAActivity");
		mCa = getIntent().getStringExtra("ca");

		setContentView(R.layout.activity_webview);
		mWebView = (WebView)findViewById(R.id.webview);
		NBSWebViewClient tempClient = new NBSWebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
			    super.onPageFinished(view, url);

				try
				{
                    // A finished URL containing "cancel" ends the flow here; the later checks
                    // still run for the same URL.
                    if (url.indexOf("cancel") != -1) {
                        Intent intent = new Intent();
                        intent.putExtra("state", "calcel");
                        intent.putExtra("errorDetail", "user cancel operation");
                        setResult(100, intent);
                        finish();
                    }

					if(url.indexOf("/api/loading") != -1)
					{
                        // enc_val is RSA-encrypted with the publicKey carried in the same JSON
                        // before it is form-encoded below.
                        String enc_val = RSAUtility.encrypt(JsonUtil.getParam(mCa, "enc_val"), JsonUtil.getParam(mCa, "publicKey"));

						// Each value is URL-encoded as UTF-8, so the body is ASCII and getBytes
						// yields the same bytes under any default charset.
						String params = "access_code=" + URLEncoder.encode(JsonUtil.getParam(mCa, "access_code"), "UTF-8")
										+ "&merchant_id=" + URLEncoder.encode(JsonUtil.getParam(mCa, "merchant_id"), "UTF-8")
										+ "&order_id=" + URLEncoder.encode(JsonUtil.getParam(mCa, "order_id"), "UTF-8")
										+ "&redirect_url=" + URLEncoder.encode(JsonUtil.getParam(mCa, "redirect_url"), "UTF-8")
										+ "&cancel_url=" + URLEncoder.encode(JsonUtil.getParam(mCa, "cancel_url"), "UTF-8")
										+ "&enc_val=" + URLEncoder.encode(enc_val, "UTF-8");

						Log.i(TAG, "posting initTrans");

						// postUrl sends the form body as a POST and loads the response in the same
						// WebView.
						mWebView.postUrl("https://secure.ccavenue.com/transaction/initTrans", params.getBytes());
					}

                    if((url.indexOf("/api/result") != -1) && (url.indexOf("?") > 0))
					{
						// The decoded URL must carry both RespCode and RespMsg. For example,
						// ".../api/result?RespCode=00&RespMsg=OK" gives {RespCode: "00", RespMsg:
						// "OK"} and state "success". Splitting each pair with a limit of 2 keeps
						// any '=' inside a value, and a key with no '=' maps to "".
						String[] params = URLDecoder.decode(url,"utf-8").split("\\?");
					    String[] arr = params[1].split("&");
					    Map<String, String> map = new HashMap<>();
					    for (int i = 0; i < arr.length; i++) {
					         String[] str = arr[i].split("=", 2);
					         map.put(str[0], str.length > 1 ? str[1] : "");
					    }
					    String respCode = map.get("RespCode").toString();
					    String respMsg = map.get("RespMsg").toString();
					    String state = respCode.equals("00") ? "success" : "fail";

						Intent intent = new Intent();
						intent.putExtra("state", state);
						intent.putExtra("errorDetail", respMsg);
                        setResult(100, intent);
						finish();
					}

				}catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error)
			{
				// Any SSL error cancels that load instead of proceeding.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation is loaded in this same WebView, and returning true stops the
				// system from handling the URL itself.
				view.loadUrl(url);
				return true;
			}
		};

		if (!(mWebView instanceof WebView)){
            mWebView.setWebViewClient(tempClient);
        }else{
            NBSWebLoadInstrument.setWebViewClient(mWebView, tempClient);
        }
		mWebView.setWebChromeClient(new WebChromeClient());

		WebSettings settings = mWebView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptEnabled(true);
		// Page script reaches JavaScriptObject as "app", for example app.backApp(json).
		mWebView.addJavascriptInterface(new JavaScriptObject(), "app");

		// 从 URL 载入页面
		mWebView.loadUrl(JsonUtil.getParam(mCa, "loading_url"));


        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        NBSActionInstrumentation.onKeyDownAction(keyCode,CAActivity.class.getName());
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Each lifecycle override brackets its super call with begin/end tracing calls named after
     * this class.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CAActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CAActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CAActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CAActivity.class.getName());
        super.onStop();
    }

    /**
     * backApp reads respCode and respMsg_En from the payresult JSON. "calcel" is passed through
     * unchanged, "00" maps to "success", and any other code maps to "fail"; it then uses the same
     * result code 100 as the page-finished paths.
     */
    public class JavaScriptObject {
		@JavascriptInterface
		public void backApp(String payresult) {
			Log.i(TAG, "payresult:" + payresult);
			String respCode = JsonUtil.getParam(payresult, "respCode");
			String respMsg = JsonUtil.getParam(payresult, "respMsg_En");
			String state = !respCode.equals("calcel") ?
                    (respCode.equals("00") ? "success" : "fail" ) : "calcel";

			Intent intent = new Intent();
			intent.putExtra("state", state);
			intent.putExtra("errorDetail", respMsg);
            setResult(100, intent);
            finish();
		}
	}

    public NBSTraceUnit _nbs_trace;
}
