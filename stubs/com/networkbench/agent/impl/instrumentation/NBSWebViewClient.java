// Stand-in for the NetworkBench APM agent (not served): the agent's WebViewClient base, a plain WebViewClient here.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
