/*
 * Sets up Android system WebViews and com.tencent.smtt.sdk WebViews for in-app pages and routes
 * their navigation. attachWebView picks the matching setup path, which configures settings, a
 * download listener and a page client, then asks WebPageCallback for custom configuration and
 * installs an image long-press listener. Both page clients share the overridden flag:
 * shouldOverrideUrlLoading sets it, onPageStarted clears it, and onPageFinished reads it. HTTP(S)
 * loads carry three AC-X headers only when isTrustedHost accepts the host. Other schemes go to
 * handleUrl.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welritor.club.R;
import com.welritor.club.bean.KF5Entity;
import com.welritor.club.ui.activity.BonusActivity;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.ExchangeCouponActivity;
import com.welritor.club.ui.activity.ExchangeGiftListActivity;
import com.welritor.club.ui.activity.IncomeDetailActivity;
import com.welritor.club.ui.activity.MyAddressActivity;
import com.welritor.club.ui.activity.MyCastRecordActivity;
import com.welritor.club.ui.activity.MyCouponActivity;
import com.welritor.club.ui.activity.MyEmpiricValueActivity;
import com.welritor.club.ui.activity.MyFansActivity;
import com.welritor.club.ui.activity.MyInfoActivity;
import com.welritor.club.ui.activity.MyLevelActivity;
import com.welritor.club.ui.activity.MyWalletActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.activity.ShareGoldCoinsActivity;
import com.welritor.club.ui.activity.TaskCenterActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class WebViewController {

	public Activity activity;
	public WebPageCallback callback;
	/**
	 * Set when a navigation is intercepted and cleared when a page starts. While it is set,
	 * onPageFinished skips the finish callback and the script injection.
	 */
	public boolean overridden;

	/**
	 * The activity starts intents and supplies the cache directory. The callback receives page,
	 * title and long-press events. Neither is null-checked.
	 */
	public WebViewController(Activity activity, WebPageCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public final void configureWebView(WebView webView) {
		if (webView == null) {
			return;
		}

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setBlockNetworkImage(false);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		// The app cache lives under the application context's cache directory, so activity must
		// already be set.
		String appCachePath = activity.getApplicationContext().getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);

		//Mixed content is 'http' and 'https'
		try {
			// setMixedContentMode is looked up by reflection. If the method is missing on the
			// running platform, the exception is only logged and configuration goes on.
			Method setMixedContentModeMethod = WebSettings.class.getMethod("setMixedContentMode", int.class);
			final int modeMixedContentCompatibilityMode = 2;
			setMixedContentModeMethod.invoke(webView.getSettings(), modeMixedContentCompatibilityMode);
			Logger.log("WebView", "Successfully set MIXED_CONTENT_COMPATIBILITY_MODE");
		} catch (Exception ex) {
			Logger.log("WebView", "Error calling setMixedContentMode: " + ex.getMessage());
		}
		// Downloads are not handled in the WebView: the download URL is handed to whatever app
		// handles ACTION_VIEW, and a failure only prints a stack trace.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
				try {
					Uri uri = Uri.parse(s);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}
		});
		// NBSWebViewClient comes from the instrumentation library. Its callbacks below coordinate
		// through the shared overridden flag.
		final NBSWebViewClient client = new NBSWebViewClient() {
			@Override
			public void onPageFinished(WebView webView, String url) {
				// The title callback runs for every finished page, including intercepted ones.
				callback.showUrlTitle(url);
				if (overridden) {
					super.onPageFinished(webView, url);
					return;
				}
				super.onPageFinished(webView, url);
				callback.loadPageFinished();
				// The share script is injected only when the URL contains neither excluded host
				// string and callback.loadFinish() returns true. The current time is formatted
				// into the script URL, so each injection uses a different URL.
				if (!url.contains("alipay.com") && !url.contains("kiwifast.com") && callback.loadFinish()) {
					String jsStr = "var shareScript = document.createElement(\"script\");" + "shareScript.src=\"https://cdn.app.example/ac-share.js?time=%s\";";
					jsStr = String.format(jsStr, String.valueOf(System.currentTimeMillis()));
					jsStr += "document.body.appendChild(shareScript);";
					webView.loadUrl("javascript:" + jsStr);
				}
			}

			@Override
			public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
				// Clearing the flag before super lets the finish event of this page take the full
				// path in onPageFinished.
				overridden = false;
				super.onPageStarted(webView, s, bitmap);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// reject pages with certificate errors
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Marks the navigation as intercepted. This method always returns true, so the
				// WebView never loads the URL on its own and the code below decides how it loads.
				overridden = true;
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				// Both http and https start with "http"; every other scheme is passed to
				// handleUrl.
				if (scheme.startsWith("http")) {
					Map<String, String> headerMap = new HashMap<>(3);
					// The token is read at each intercepted navigation, so a changed login applies
					// to the next link.
					headerMap.put("AC-X-TOKEN", UserManager.getToken());
					headerMap.put("AC-X-TYPE", "1");
					headerMap.put("AC-X-VERSION", AppInfo.getVersionName());
					// The AC-X headers go only to hosts that isTrustedHost accepts. Other http
					// pages load with no extra headers.
					if (isTrustedHost(uri)) {
						view.loadUrl(url, headerMap);
					} else {
						view.loadUrl(url);
					}
				} else {
					handleUrl(url);
				}
				return true;
			}
		};
		if (!(webView instanceof WebView)) {
			webView.setWebViewClient(client);
		} else {
			NBSWebLoadInstrument.setWebViewClient(webView, client);
		}

		//在webSetting下追加User-agent
		String agent = webSettings.getUserAgentString();
		// The user agent keeps the platform string and appends the app version suffix after "; ".
		String welritorInfo = "azoyaclub_android_" + AppInfo.getVersionName();
		webSettings.setUserAgentString(agent + "; " + welritorInfo);
	}

	/**
	 * Reports a URL through longClickUrl only for an image hit or an image inside a link.
	 * Returning false leaves the long press unconsumed.
	 */
	public final void bindLongClick(final WebView webView) {
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// The enter and exit instrumentation calls bracket the body. Nothing returns
				// between them, so both run on every press.
				NBSActionInstrumentation.onLongClickEventEnter(v, this);
				//webView.getHitTestResult() identify the clicked content represents which type
				WebView.HitTestResult hitTestResult = webView.getHitTestResult();
				if (hitTestResult != null) {
					int type = hitTestResult.getType();
					if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
						String url = hitTestResult.getExtra();
						callback.longClickUrl(url);
					}
				}
				NBSActionInstrumentation.onLongClickEventExit();
				return false;
			}
		});
	}

	/**
	 * Same as bindLongClick but for the com.tencent.smtt.sdk WebView, whose hit types are compared
	 * as raw numbers.
	 */
	public final void bindTbsLongClick(final com.tencent.smtt.sdk.WebView webView) {
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				NBSActionInstrumentation.onLongClickEventEnter(v, this);
				//webView.getHitTestResult() identify the clicked content represents which type
				com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult = webView.getHitTestResult();
				if (hitTestResult != null) {
					int type = hitTestResult.getType();
					// image or image inside a link
					if (type == 5 || type == 8) {
						String url = hitTestResult.getExtra();
						callback.longClickUrl(url);
					}
				}
				NBSActionInstrumentation.onLongClickEventExit();
				return false;
			}
		});
	}

	/**
	 * 根据web控件的类型不同，选择不同的初始化方式
	 *
	 * @param webView
	 */
	public void attachWebView(Object webView) {
		// Any other object, including null, is ignored.
		if (webView instanceof WebView) {
			setupWebView((WebView) webView);
		} else if (webView instanceof com.tencent.smtt.sdk.WebView) {
			setupTbsWebView((com.tencent.smtt.sdk.WebView) webView);
		}
	}

	public void setupWebView(WebView webView) {
		// Order: settings and page client first, then the callback's custom config, then the
		// long-press listener.
		configureWebView(webView);
		loadCustomConfig();
		bindLongClick(webView);
	}

	public void setupTbsWebView(com.tencent.smtt.sdk.WebView webView) {
		configureTbsWebView(webView);
		loadCustomConfig();
		bindTbsLongClick(webView);
	}

	/**
	 * 加载抽象方法
	 * 兼容X5内核和系统内核
	 *
	 * @param webView
	 * @param url
	 */
	public void loadUrl2(Object webView, String url) {
		// A null view or an empty URL does nothing.
		if (webView == null || StringUtils.isEmpty(url)) {
			return;
		}
		Map<String, String> headerMap = new HashMap<>(3);
		headerMap.put("AC-X-TOKEN", UserManager.getToken());
		headerMap.put("AC-X-TYPE", "1");
		headerMap.put("AC-X-VERSION", AppInfo.getVersionName());
		// For other hosts the map is emptied rather than dropped, so loadUrl still gets a map,
		// only an empty one.
		if (!isTrustedHost(Uri.parse(url))) {
			headerMap.clear();
		}
		// An object of neither WebView type is ignored after the headers are built.
		if (webView instanceof WebView) {
			((WebView) webView).loadUrl(url, headerMap);
		} else if (webView instanceof com.tencent.smtt.sdk.WebView) {
			((com.tencent.smtt.sdk.WebView) webView).loadUrl(url, headerMap);
		}
	}

	/**
	 * Accepts a host equal to the base URL's host, the literal domain, or any subdomain of it. A
	 * URI with no host returns false. Because endsWith includes the leading dot, a host such as
	 * notapp.example is refused.
	 */
	public static boolean isTrustedHost(Uri uri) {
		String host = uri.getHost();
		return host != null && (host.equals(Uri.parse(AppContext.getBaseUrl()).getHost())
				|| "app.example".equals(host) || host.endsWith(".app.example"));
	}

	/**
	 * Mirrors configureWebView for the com.tencent.smtt.sdk WebView. It also turns on automatic
	 * image loading and turns off password saving.
	 */
	public final void configureTbsWebView(com.tencent.smtt.sdk.WebView webView) {
		if (webView == null) {
			return;
		}

		com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setSavePassword(false);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setAppCacheEnabled(true);
		// The platform WebSettings.LOAD_DEFAULT constant is passed to the other library's settings
		// object.
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		String appCachePath = activity.getApplicationContext().getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);

		//Support mixed content on Android 5.0 onwards
		//Mixed content is 'http' and 'https'
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(webSettings.getMixedContentMode());
		}
		webView.setDownloadListener(new com.tencent.smtt.sdk.DownloadListener() {
			@Override
			public void onDownloadStart(String arg0, String arg1, String arg2, String arg3, long arg4) {
				try {
					Uri uri = Uri.parse(arg0);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}
		});

		// Unlike the system-WebView client, this onPageFinished returns without calling super when
		// overridden is set.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
				callback.showUrlTitle(url);
				if (overridden) {
					return;
				}
				super.onPageFinished(webView, url);
				callback.loadPageFinished();
				if (!url.contains("alipay.com") && !url.contains("kiwifast.com") && callback.loadFinish()) {
					String jsStr = "var shareScript = document.createElement(\"script\");" + "shareScript.src=\"https://cdn.app.example/ac-share.js?time=%s\";";
					jsStr = String.format(jsStr, String.valueOf(System.currentTimeMillis()));
					jsStr += "document.body.appendChild(shareScript);";
					webView.loadUrl("javascript:" + jsStr);
				}
			}

			@Override
			public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
				overridden = false;
				super.onPageStarted(webView, s, bitmap);
			}

			@Override
			public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
				// reject pages with certificate errors
				sslErrorHandler.cancel();
			}


			@Override
			public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
				// Same routing as the system-WebView client. The link is intercepted, http(s)
				// loads get headers only for accepted hosts, and other schemes go to handleUrl.
				overridden = true;
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				if (scheme.startsWith("http")) {
					Map<String, String> headerMap = new HashMap<>(3);
					headerMap.put("AC-X-TOKEN", UserManager.getToken());
					headerMap.put("AC-X-TYPE", "1");
					headerMap.put("AC-X-VERSION", AppInfo.getVersionName());
					if (isTrustedHost(uri)) {
						view.loadUrl(url, headerMap);
					} else {
						view.loadUrl(url);
					}
				} else {
					handleUrl(url);
				}
				return true;
			}
		});

		//在webSetting下追加User-agent
		String agent = webSettings.getUserAgentString();
		String welritorInfo = "azoyaclub_android_" + AppInfo.getVersionName();
		webSettings.setUserAgentString(agent + "; " + welritorInfo);
	}

	/**
	 * 加载自定义配置
	 */
	public final void loadCustomConfig() {
		// Delegates entirely to the callback. Both setup paths call it after the page client is
		// installed.
		callback.getCustomConfig();
	}

	/**
	 * 处理一些定制的scheme
	 *
	 * @param url
	 */
	public final void handleUrl(String url) {
		// Checks the app's custom scheme against a fixed list of hosts, and the first match wins.
		// siteHome and user match and do nothing. Any unmatched URL, including other schemes, is
		// offered to the system. The outer catch absorbs parse failures, so a bad link opens
		// nothing and does not crash.
		try {
			Uri uri = Uri.parse(url);
			if ("azoyaclub".equals(uri.getScheme()) && "cecs".equals(uri.getHost())) {
				// site_id is required: Integer.parseInt(null) throws NumberFormatException, which
				// the outer catch absorbs, so no screen opens.
				int isH5 = Integer.parseInt(uri.getQueryParameter("site_id"));
				CecsWebActivity.startActivity(activity, uri.getQueryParameter("url"), isH5);
			} else if ("azoyaclub".equals(uri.getScheme()) && "goldCoin".equals(uri.getHost())) {
				// The screen opens only when needLogin returns false. The same gate guards chat
				// and rewardDetail.
				if (!UserManager.needLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), null)) {
					ShareGoldCoinsActivity.launch(activity, null);
				}
			} else if ("azoyaclub".equals(uri.getScheme()) && "siteHome".equals(uri.getHost())) {
				// nothing to do for this host
			} else if ("azoyaclub".equals(uri.getScheme()) && "user".equals(uri.getHost())) {
				// nothing to do for this host
			} else if ("azoyaclub".equals(uri.getScheme()) && "myLogistics".equals(uri.getHost())) {
				MyCastRecordActivity.start(activity, null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "getUserInfo".equals(uri.getHost())) {
				MyInfoActivity.launch(activity, null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "myAddress".equals(uri.getHost())) {
				MyAddressActivity.start(activity, null, false);
			} else if ("azoyaclub".equals(uri.getScheme()) && "chat".equals(uri.getHost())) {
				if (!UserManager.needLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), null)) {
					// initChat runs on the schedulers from applySchedulers. Success opens the chat
					// screen, and an error shows the request-failed toast.
					ChatManager.initChat().compose(RxTransformers.<KF5Entity>applySchedulers())
							.subscribe(new ActionCallback<KF5Entity>() {
								@Override
								public void call(KF5Entity kf5Entity) {
									ChatManager.openChat(activity);
								}
							}, new ActionCallback<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									ToastUtils.show(activity, R.string.msg_request_failed);
								}
							});
				}
			} else if ("azoyaclub".equals(uri.getScheme()) && "helpCenter".equals(uri.getHost())) {
				// Opens the help page in the in-app web screen rather than a native screen.
				WebActivity.openWebPageWithReferTag(activity, "https://m.app.example".concat("/#/user/helper"), null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "myCoupons".equals(uri.getHost())) {
				MyCouponActivity.start(activity, null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "myWallet".equals(uri.getHost())) {
				MyWalletActivity.startWallet(activity, null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "myGrade".equals(uri.getHost())) {
				MyLevelActivity.start(activity, null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "experience".equals(uri.getHost())) {
				// themeId has no default, so a missing value ends in the outer catch.
				ShareBuyExpNewActivity.launch(activity, 0, Integer.parseInt(uri.getQueryParameter("themeId")), uri.getQueryParameter("themeName"), null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "mallProducts".equals(uri.getHost())) {
				ExchangeGiftListActivity.openMallProducts(activity, null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "myFans".equals(uri.getHost())) {
				MyFansActivity.launch(activity, null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "taskcenter".equals(uri.getHost())) {
				TaskCenterActivity.startTaskCenter(activity, null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "userLevelExp".equals(uri.getHost())) {
				MyEmpiricValueActivity.start(activity, null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "walletRecords".equals(uri.getHost())) {
				String type = uri.getQueryParameter("type");
				String expandedType = uri.getQueryParameter("category");
				// Missing values fall back to type 1 and category 0. For example, ?type=3 gives
				// monthCount 3 and category 0.
				int monthCount = type != null ? Integer.parseInt(type) : 1;
				int category = expandedType != null ? Integer.parseInt(expandedType) : 0;
				IncomeDetailActivity.openWalletRecords(activity, null, monthCount, category);
			} else if ("azoyaclub".equals(uri.getScheme()) && "exchangeCouponList".equals(uri.getHost())) {
				ExchangeCouponActivity.start(activity, null);
			} else if ("azoyaclub".equals(uri.getScheme()) && "rewardDetail".equals(uri.getHost())) {
				if (!UserManager.needLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), null)) {
					String page = uri.getQueryParameter("type");
					// When type or recordType is absent, the defaults are page 2 and section 1.
					int pageIndex = page != null ? Integer.parseInt(page) : 2;
					String section = uri.getQueryParameter("recordType");
					int sectionIndex = section != null ? Integer.parseInt(section) : 1;
					BonusActivity.startActivity(activity, pageIndex, sectionIndex, null);
				}
			} else {
				try {
					// Unmatched URLs go to the system. A missing handler is caught here, so the
					// outer catch is not reached.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
