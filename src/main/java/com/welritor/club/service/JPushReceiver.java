/*
 * Handles JPush broadcasts and logs every one that has extras, with bundleToString formatting
 * those extras for the log. Only a notification-open does more. It parses the notification's JSON
 * extra into a PushBean, builds a tracking event from the bean's redirect type, data id and
 * resource, and then opens the page matching that redirect type. The tracking step and the
 * navigation step read the same bean, so both use one redirect type. Registration, custom-message,
 * notification-received and connection actions are only logged.
 */
package com.welritor.club.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.welritor.club.bean.PushBean;
import com.welritor.club.R;
import com.welritor.club.group_buy.view.GroupBuyMyOrderDetailActivity;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.CouponCenterActivity;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.IncomeDetailActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.MyCouponActivity;
import com.welritor.club.ui.activity.MyEmpiricValueActivity;
import com.welritor.club.ui.activity.MyLevelActivity;
import com.welritor.club.ui.activity.MyWalletActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.activity.ShareGoldCoinsActivity;
import com.welritor.club.ui.activity.TaskCenterActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;
import unnamed.TrackUtils;

@NBSInstrumented
public class JPushReceiver extends BroadcastReceiver {

    public JPushReceiver() {

    }

    // 将所有的 intent extra 数据拼成字符串
    public static String bundleToString(Bundle bundle) {
        // A null bundle gives an empty string, so the caller can concatenate the result without a
        // null check.
        if (bundle == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each entry is prefixed with a newline, so a non-empty result starts with "\n" and an
        // empty bundle gives "".
        for (String key : bundle.keySet()) {
            switch (key) {
                // The notification id is stored as an int and the connection flag as a boolean, so
                // each is read with its typed getter; for any other key getString returns null if
                // the value is not a String.
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                default:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no extras the method returns before logging anything, so even the action is not
        // recorded.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        Log.d("JPush", "[JpushReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        // The action decides the branch; only NOTIFICATION_OPENED tracks and navigates.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d("JPush", "[JpushReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 接收到推送下来的通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 用户点击打开了通知");
            //打开自定义的Activity
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // The JSON in the EXTRA key is parsed through the instrumented Gson wrapper; a null
            // bean ends handling with no tracking and no navigation.
            PushBean pushBean = NBSGsonInstrumentation.fromJson(new Gson(), extra, PushBean.class);
            if (pushBean == null) {
                return;
            }
            try {
                // Event fields use keys taken from string resources; boot id, boot type, message
                // id and message type are fixed values, and the title is the notification's alert
                // text.
                JSONObject message = new JSONObject();
                message.put(context.getString(R.string.boot_id), 2);
                message.put(context.getString(R.string.boot_type), 2);
                message.put(context.getString(R.string.message_id), 0);
                message.put(context.getString(R.string.message_title), bundle.getString("cn.jpush.android.ALERT"));
                message.put(context.getString(R.string.message_type), 0);
                // jump_id carries the data id only for redirect types outside this list; for
                // example type 3 sends its data id, while type 1 or 8 sends 0.
                if (1 != pushBean.getRedirectType() &&
                        2 != pushBean.getRedirectType() &&
                        7 != pushBean.getRedirectType() &&
                        8 != pushBean.getRedirectType() &&
                        9 != pushBean.getRedirectType() &&
                        10 != pushBean.getRedirectType() &&
                        12 != pushBean.getRedirectType() &&
                        13 != pushBean.getRedirectType() &&
                        14 != pushBean.getRedirectType() &&
                        16 != pushBean.getRedirectType() &&
                        17 != pushBean.getRedirectType() &&
                        18 != pushBean.getRedirectType()) {
                    message.put(context.getString(R.string.jump_id), pushBean.getDataId());
                } else {
                    message.put(context.getString(R.string.jump_id), 0);
                }
                // Only type 8 carries a URL, taken from the redirect resource; every other type
                // sends an empty string.
                if (8 == pushBean.getRedirectType()) {
                    message.put(context.getString(R.string.jump_url), pushBean.getRedirectResource());
                } else {
                    message.put(context.getString(R.string.jump_url), "");
                }
                // 推送跳转类型映射为统计用的跳转类型
                switch (pushBean.getRedirectType()) {
                    case 1:
                        message.put(context.getString(R.string.jump_type), 7);
                        break;
                    case 2:
                        message.put(context.getString(R.string.jump_type), 11);
                        break;
                    case 3:
                        message.put(context.getString(R.string.jump_type), 2);
                        break;
                    case 4:
                        message.put(context.getString(R.string.jump_type), 1);
                        break;
                    case 5:
                        message.put(context.getString(R.string.jump_type), 3);
                        break;
                    case 6:
                        message.put(context.getString(R.string.jump_type), 4);
                        break;
                    case 7:
                        message.put(context.getString(R.string.jump_type), 5);
                        break;
                    case 8:
                        message.put(context.getString(R.string.jump_type), 10);
                        break;
                    case 9:
                        message.put(context.getString(R.string.jump_type), 6);
                        break;
                    case 10:
                        message.put(context.getString(R.string.jump_type), 8);
                        break;
                    case 11:
                        message.put(context.getString(R.string.jump_type), 12);
                        break;
                    case 12:
                        message.put(context.getString(R.string.jump_type), 13);
                        break;
                    case 13:
                        message.put(context.getString(R.string.jump_type), 15);
                        break;
                    case 14:
                        message.put(context.getString(R.string.jump_type), 14);
                        break;
                    case 15:
                        message.put(context.getString(R.string.jump_type), 9);
                        break;
                    case 16:
                        message.put(context.getString(R.string.jump_type), 17);
                        break;
                    case 17:
                        message.put(context.getString(R.string.jump_type), 18);
                        break;
                    case 18:
                        message.put(context.getString(R.string.jump_type), 19);
                        break;
                    default:
                        message.put(context.getString(R.string.jump_type), 0);
                        break;
                }
                // The event is sent only after the whole payload is built; a JSONException skips
                // the event, but navigation below still runs.
                TrackUtils.trackEvent(R.string.app_start, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 按推送跳转类型打开对应页面
            switch (pushBean.getRedirectType()) {
                case 1:
                    MyCouponActivity.start(context, null);
                    break;
                case 3:
                    // The detail pages for types 3 to 6 and 11 all receive the data id followed by
                    // the same constant arguments.
                    DetailTopicActivity.startActivity(context, pushBean.getDataId(), 11, null, 0);
                    break;
                case 4:
                    DetailCouponActivity.startActivity(context, pushBean.getDataId(), 11, null, 0);
                    break;
                case 5:
                    DetailSiteActivity.startActivity(context, pushBean.getDataId(), 11, null, 0);
                    break;
                case 6:
                    DetailGoodsActivity.startActivity(context, pushBean.getDataId(), 11, null, 0);
                    break;
                case 7:
                    CouponCenterActivity.openWithReferTag(context, null);
                    break;
                case 8:
                    // An empty resource ends handling and opens no page.
                    if (StringUtils.isEmpty(pushBean.getRedirectResource())) {
                        return;
                    }
                    Uri uri = Uri.parse(pushBean.getRedirectResource());
                    // A query parameter t containing "cecs" selects the dedicated web page; e.g.
                    // "...?t=cecs&siteId=12" opens it with site 12, and if siteId is missing
                    // nothing opens.
                    String webSource = uri.getQueryParameter("t");
                    if (!StringUtils.isEmpty(webSource) && webSource.contains("cecs")) {
                        String siteId = uri.getQueryParameter("siteId");
                        if (!StringUtils.isEmpty(siteId)) {
                            // Integer.parseInt requires siteId to be a decimal integer string.
                            CecsWebActivity.startActivity(context, pushBean.getRedirectResource(), Integer.parseInt(siteId));
                        }
                    } else {
                        // Any URL without the "cecs" marker opens in the general web page with the
                        // flag set to true.
                        WebActivity.openWebPage(context, pushBean.getRedirectResource(), true, null);
                    }
                    break;
                case 9:
                    MyWalletActivity.startWallet(context, null);
                    break;
                case 10:
                    MyLevelActivity.start(context, null);
                    break;
                case 11:
                    DetailBuyExpActivity.startActivity(context, pushBean.getDataId(), 11, null, 0);
                    break;
                case 15:
                    DetailThemeActivity.startActivity(context, pushBean.getDataId(), 11, null);
                    break;
                case 16:
                    TaskCenterActivity.startTaskCenter(context, null);
                    break;
                case 17:
                    MyEmpiricValueActivity.start(context, null);
                    break;
                case 18:
                    // For type 18 the redirect resource must be a decimal integer, because
                    // Integer.valueOf parses it to choose the page.
                    OtherPageActivity.launch(context, Integer.valueOf(pushBean.getRedirectResource()), null);
                    break;
                case 19:
                    IncomeDetailActivity.startActivity(context, null, 1);
                    break;
                case 20:
                    // The group-buy order page takes its id as a string, so the numeric data id is
                    // converted.
                    GroupBuyMyOrderDetailActivity.launch(context, String.valueOf(pushBean.getDataId()), null);
                    break;
                case 21:
                    ShareGoldCoinsActivity.launch(context, null);
                    break;
                default:
                    MainActivity.startWithTab(context, 1);
                    break;
            }

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The connection flag defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w("JPush", "[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[JpushReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
