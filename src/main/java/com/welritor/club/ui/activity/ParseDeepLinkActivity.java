/*
 * Opens the detail screen named by a deep link's URI fragment and then closes this screen.
 * onCreate sets the layout and calls dispatchDeepLink once. That method reads the fragment, takes
 * the part before any "?", and splits it on "/". The second part picks the detail screen, and the
 * third is parsed as its numeric id. An empty or too-short fragment opens MainActivity on tab 1
 * instead. The remaining overrides pass lifecycle and key events to the NBS instrumentation agent
 * and return null for the page id, presenter and refer tag.
 */
package com.welritor.club.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dravirel.ui.base.BaseActivity;

import com.welritor.club.R;
import unnamed.BasePresenter2;
import unnamed.StringUtils;

@NBSInstrumented
public class ParseDeepLinkActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ParseDeepLinkActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parse_deep_link);
        dispatchDeepLink();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reads the Uri from the launching Intent and, apart from the null-data case, always ends by
     * calling finish() after starting at most one other screen.
     */
    public final void dispatchDeepLink() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data == null) return;
        String fragment = data.getFragment();
        if (StringUtils.isEmpty(fragment)) {
            MainActivity.startWithTab(this, 1);
            finish();
            return;
        }
        // Example: fragment "/goods/123?from=x" becomes "/goods/123" and then ["", "goods",
        // "123"]. The leading slash yields an empty first element, so the type sits at index 1 and
        // the id at index 2.
        String[] arr = fragment.split("[?]");
        arr = arr[0].split("/");
        // A fragment such as "/goods" splits into only two parts, ["", "goods"], so there is no id
        // and the user lands on the main screen instead.
        if (arr.length < 3) {
            MainActivity.startWithTab(this, 1);
            finish();
            return;
        }
        String type = arr[1];
        try {
            // Each known type passes the parsed id and the same default arguments to its detail
            // screen; an unrecognised type falls through to default and opens nothing.
            switch (type) {
                case "promotion":
                    DetailCouponActivity.startActivity(this, Integer.parseInt(arr[2]),
                            0, null, 0);
                    break;
                case "site":
                    DetailSiteActivity.startActivity(this, Integer.parseInt(arr[2]),
                            0, null, 0);
                    break;
                case "goods":
                    DetailGoodsActivity.startActivity(this, Integer.parseInt(arr[2]),
                            0, null, 0);
                    break;
                case "topic":
                    DetailTopicActivity.startActivity(this, Integer.parseInt(arr[2]),
                            0, null, 0);
                    break;
                case "experience":
                    DetailBuyExpActivity.startActivity(this, Integer.parseInt(arr[2]),
                            0, null, 0);
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            // A non-numeric id opens nothing; this screen still finishes below.
        }
        finish();
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    public String getReferTag() {
        return null;
    }

    /**
     * Records the key press with the NBS agent before normal key handling, the same way the
     * lifecycle overrides below wrap their super calls with begin/end instrumentation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ParseDeepLinkActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ParseDeepLinkActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ParseDeepLinkActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ParseDeepLinkActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ParseDeepLinkActivity.class.getName());
        super.onStop();
    }
}
