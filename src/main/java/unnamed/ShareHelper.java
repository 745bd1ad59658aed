/*
 * Static helpers around the WeChat open SDK: they send mini program card, web page and login
 * requests, share image files straight to WeChat screens through an intent, check whether WeChat
 * or QQ apps are installed, and build share links with query parameters. Card and web page shares
 * with a remote image URL hand off to an image-load target, which scales the bitmap in the
 * background and sends the request from the main thread. Without a URL, the launcher icon is used
 * and the request is sent at once. Each send creates and registers its own IWXAPI object, and
 * nothing is cached between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.welritor.club.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 微信登陆等工具类
 */
@NBSInstrumented
public class ShareHelper {


    /**
     * In the shown flow, ShareBitmapObserver reaches this only after shareMiniProgramByImage has
     * passed its install check; the id argument becomes the card's page path.
     */
    public static void shareMiniProgram(Activity activity, byte[] bitmap, String title, String id) {
        sendMiniProgramCard(activity, bitmap, title, id);
    }


    /**
     * 分享小程序卡片
     *
     * @param title 标题
     * @param path  跳转路径
     */
    public static void sendMiniProgramCard(final Activity context, byte[] bitmap, String title,
                                           String path) {
        // A new IWXAPI is created on every call and registered before the request is sent, so
        // nothing is reused across shares.
        IWXAPI mWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        //将该app注册到微信
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://m.shop.example"; // 兼容低版本的网页链接
        miniProgramObj.path = path; //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_USERNAME"; // 拉起小程序的username

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // An empty title falls back to the app name, and the same text fills both title and
        // description; the thumbnail bytes are attached unchanged.
        if (StringUtils.isEmpty(title))
            title = context.getString(R.string.app_name);
        msg.title = title;
        msg.description = title;
        msg.thumbData = bitmap;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as text, serves as the transaction id, so sends made
        // in different milliseconds get different ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //目前只支持会话
        //发送请求并返回调用是否成功
        mWXApi.sendReq(req);
    }

    /**
     * 微信登录
     */
    public static void loginWeChat(Context context) {
        // When WeChat is missing, ensureWeChatInstalled has already shown its install dialog, so
        // this just returns without sending.
        if (!ensureWeChatInstalled(context)) return;
        IWXAPI mWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        //将该app注册到微信
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = AppInfo.getState();//在回调中需要验证这个参数来判定是否是微信给我们的回调
        //向微信应用平台发送请求并返回调用是否成功
        mWXApi.sendReq(req);

    }

    /**
     * 微信网页分享
     */
    public static void shareWebpage(Activity context, int scene, String url, String title, String content, String targetUrl, boolean isMainPage) {
        if (!ensureWeChatInstalled(context)) return;
        //保存是否为主页分享
        PreferenceUtils.put("KEY_USER_CONFIG_FILE", "KEY_SHARE_MAIN", isMainPage);
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = content;
        // With no image URL, the launcher icon is converted to bytes and the request goes out
        // immediately. Otherwise, ShareImageTarget receives the loaded image and sends this same
        // message later, after scaling it off the main thread.
        if (StringUtils.isEmpty(url)) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            msg.thumbData = BitmapSaver.bitmapToBytes(bitmap, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            iwxapi.sendReq(req);
        } else {
            ShareImageTarget target = new ShareImageTarget(msg, scene, iwxapi);
            ImageLoader3.load(context, url, target);
        }
    }

    public static boolean isQQInstalled(Context context) {
        // Scans every installed package and returns true at the first whose name matches one of
        // the three QQ-family names, ignoring case; a null list or no match gives false.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo pinfo = packages.get(i);
                String pn = pinfo.packageName;
                if (pn.equalsIgnoreCase("com.tencent.mobileqq")
                        || pn.equalsIgnoreCase("com.tencent.qqlite")
                        || pn.equalsIgnoreCase("com.tencent.tim")) return true;
            }
        }
        return false;
    }

    public static void shareMiniProgramByImage(Activity context, String url, String title, String id) {
        // Same shape as shareWebpage. No URL sends a card with the launcher icon right away, while
        // a URL defers the send to ShareBitmapTarget once the image has loaded; the id becomes the
        // card's page path.
        if (!ensureWeChatInstalled(context)) return;
        if (StringUtils.isEmpty(url)) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            sendMiniProgramCard(context, BitmapSaver.bitmapToBytes(bitmap, true), title, id);
        } else {
            ShareBitmapTarget target = new ShareBitmapTarget(context, title, id);
            ImageLoader3.load(context, url, target);
        }
    }

    /**
     * 分享图片文件到微信
     */
    public static void shareImageFile(Activity context, String filePath, boolean isToSession) {
        if (!ensureWeChatInstalled(context)) return;
        File file = new File(filePath);
        // A missing file ends the share silently, with nothing shown to the user.
        if (!file.exists())
            return;
        Intent intent = new Intent();
        ComponentName comp;
        // True picks WeChat's chat share screen, and false picks its timeline screen. The explicit
        // component sends the intent straight to WeChat rather than to a chooser.
        if (isToSession) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        } else {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        }
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The file goes out as a content URI from FileProviders, and the read-grant flag lets
        // WeChat open that URI.
        intent.putExtra(Intent.EXTRA_STREAM, FileProviders.uriFor(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 检查是否安装微信
     */
    public static boolean ensureWeChatInstalled(Context context) {
        // Unlike isWeChatInstalled, this also shows an install prompt when WeChat is absent. Its
        // loop keeps scanning after a match, which does not change the result.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        boolean isInstalled = false;
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    isInstalled = true;
                }
            }
        }
        // The dialog is only shown; the method still returns false at once, and the shown callers
        // abort instead of waiting for the user's choice.
        if (!isInstalled) {
            DialogUtils.AlertBuilder alertBuilder = new DialogUtils.AlertBuilder(context);
            alertBuilder.setMessage(R.string.please_install_wechat);
            alertBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            alertBuilder.setPositiveButton(R.string.go_install, (dialog, which) -> {
                dialog.dismiss();
                // Opening the download page can throw, for example when no app handles the view
                // intent. Any exception is printed and swallowed, so the tracking call below still
                // runs.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://app.qq.com/#id=detail&appid=100733732"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            alertBuilder.create().show();
        }
        return isInstalled;
    }

    /**
     * 添加CGI参数
     */
    public static String appendQueryParam(String url, String key, String value) {
        // If StringUtils.isEmpty reports url, key or value as empty, the url is returned exactly
        // as passed. The key and value are appended as given, never encoded here.
        String result = url;
        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
            StringBuilder builder = new StringBuilder(url);
            String prefix;
            // A url with "/" is treated as plain: "a/b" gives "a/b?k=v", "a/b?x=1" gives
            // "a/b?x=1&k=v", and "a/b?" gives "a/b?k=v". Otherwise the url is taken as already
            // percent-encoded: "abc" gives "abc%3Fk=v", and "abc%3Fx%3D1" gives
            // "abc%3Fx%3D1%26k=v".
            if (url.contains("/")) {
                if (url.contains("?")) {
                    prefix = url.contains("=") ? "&" : "";
                } else {
                    prefix = "?";
                }
            } else {
                if (url.contains("%3F")) {
                    prefix = url.contains("%3D") ? "%26" : "";
                } else {
                    prefix = "%3F";
                }
            }
            builder.append(prefix).append(key).append("=").append(value);
            result = builder.toString();
        }
        return result;
    }

    /**
     * 拼接分享链接
     */
    public static String buildTargetUrl(String url, String target) {
        // The target is URL-encoded as UTF-8 before it is appended, and then the session id is
        // added. For example, url "a/b" and target "c d" give "a/b?target=c+d&sid=" followed by
        // the sid, while an empty sid is skipped by appendQueryParam. The result stays null only
        // when the encoding exception is thrown.
        String result = null;
        try {
            result = ShareHelper.appendQueryParam(url, "target", URLEncoder.encode(target, "utf-8"));
            result = ShareHelper.appendQueryParam(result, "sid", UserManager.getSid());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeChatInstalled(Activity context) {
        // Silent check with no dialog: it returns true once a package named exactly com.tencent.mm
        // is found and stops scanning there.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        boolean isInstalled = false;
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }

    // The callers' other names for the shares above.

    public static void shareImage(Activity context, String filePath, boolean isToSession) {
        shareImageFile(context, filePath, isToSession);
    }

    public static void share(Activity context, String url, String title, String id) {
        shareMiniProgramByImage(context, url, title, id);
    }
}
