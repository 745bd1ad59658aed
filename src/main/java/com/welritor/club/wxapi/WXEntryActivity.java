/*
 * Receives callbacks from the WeChat SDK after login, share or show-message requests. onCreate and
 * onNewIntent hand the launching intent to api.handleIntent, which calls back onReq or onResp on
 * this activity. onResp turns the result into an EventBus message chosen by response type and
 * error code, then finishes. onReq opens the main screen for show-message requests. The other
 * lifecycle overrides wrap the superclass calls with NBS tracing hooks.
 */
package com.welritor.club.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welritor.club.R;
import com.welritor.club.ui.activity.MainActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.EventBus;
import unnamed.EventMessage;

/**
 * 微信分享或登录的回调 Activity
 */
@NBSInstrumented
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    public final void registerWeChat() {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        // api is created here and reused by onNewIntent, so onCreate must run first.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.registerApp(APP_ID);
        // Dispatching right after registering lets the response that launched this activity reach
        // onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(WXEntryActivity.class.getName());
        super.onCreate(savedInstanceState);
        this.registerWeChat();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls see the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    /**
     * 微信发送链接请求,接收处理
     */
    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            // Type 4 is handled as a show-message request, and the cast below depends on it.
            case 4: //微信请求展示消息
                handleShowMessage((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // Share results are posted as 1 for success, 2 for cancel and 0 for any other error.
            // Auth results carry the code on success and a string resource message otherwise.
            case BaseResp.ErrCode.ERR_OK: // 成功
                if (resp instanceof SendAuth.Resp) { //登录成功
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    EventBus.post(new EventMessage("KEY_ACTION_AUTH_SUCCESS", authResp.code));
                } else if (resp instanceof SendMessageToWX.Resp) { //分享成功
                    EventBus.post(new EventMessage("KEY_ACTION_SHARE_BACK", 1));
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                if (resp instanceof SendAuth.Resp) { //登录取消
                    EventBus.post(new EventMessage("KEY_ACTION_AUTH_FAIL",
                            getString(R.string.wechat_auth_cancel)));
                } else if (resp instanceof SendMessageToWX.Resp) { //分享取消
                    EventBus.post(new EventMessage("KEY_ACTION_SHARE_BACK", 2));
                }
                break;
            default://其他错误，如用户拒绝操作
                if (resp instanceof SendAuth.Resp) {
                    EventBus.post(new EventMessage("KEY_ACTION_AUTH_FAIL",
                            getString(R.string.wechat_auth_denied)));
                } else if (resp instanceof SendMessageToWX.Resp) { //分享失败
                    EventBus.post(new EventMessage("KEY_ACTION_SHARE_BACK", 0));
                }
                break;
        }
        // Every response path ends here, so the activity closes once the result is posted.
        finish();
    }

    /**
     * 从微信客户端回调分享程序并且接受微信消息，然后跳转到别的界面
     */
    public final void handleShowMessage(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        // After reading the message, this opens the main screen on tab 1 and closes this activity.
        MainActivity.startWithTab(WXEntryActivity.this, 1);
        finish();
    }

////////////////////////////////////////////////////
// NBS Auto Track
////////////////////////////////////////////////////

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WXEntryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end hooks bracket the superclass call, so the tracer can time the lifecycle
        // step.
        NBSAppInstrumentation.activityRestartBeginIns(WXEntryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WXEntryActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WXEntryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported to the state monitor before the superclass call, with no matching end
        // hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(WXEntryActivity.class.getName());
        super.onStop();
    }

}
