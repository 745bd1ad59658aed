/*
 * Chrome client that shows JavaScript alert text as a short toast using host's context and
 * swallows console messages. The constructor with a byte argument ignores the byte and delegates
 * to the other one.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

public final class ToastWebChromeClient extends WebChromeClient {

	public final WebHost host;
	
	public ToastWebChromeClient(WebHost host) {
		this.host = host;
	}

	public ToastWebChromeClient(WebHost host, byte unused) {
		this(host);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * 拦截javascript的alert对话框，改用Toast显示其内容
	 */
	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		result.cancel();// 屏蔽javascript的alert对话框
		Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();// 以Toast显示提示内容
		// Returning true tells the WebView the alert was handled, so it does not show its own
		// dialog.
		return true;
	}

	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// 不输出javascript控制台信息
		return true;
	}

}
