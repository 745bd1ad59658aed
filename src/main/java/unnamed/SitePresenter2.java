/*
 * Backs a site page: sharing, following and unfollowing a site, reporting an action, paying
 * through Alipay and saving an image. Each operation reports to the view, cast to
 * ShareTypeListener. Network calls go through AccountApi, with RxSubscriber callbacks registered
 * via addSubscription. Follow changes also post EventBus messages keyed by the site id. pay2 and
 * downloadImage run their work inside Observable.create, composed with
 * RxTransformers.applySchedulers.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.alipay.sdk.app.PayTask;
import com.welritor.club.R;
import com.welritor.club.bean.PayAliResultBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SitePresenter2<T extends ShareTypeListener> extends BasePresenter<T> {
    public SitePresenter2(Activity activity, T t) {
        super(activity, t);
    }

    public void share(int siteId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            // On success the view is told the share finished and is given the experience value
            // with type 4; follow uses 3 and submitAction uses 5.
            @Override
            public void onNextAction(ShareBean response) {
                ((ShareTypeListener) view).onSucceed();
                ((ShareTypeListener) view).loadExpType(response.getExp(), 4);
            }

            @Override
            public void onErrorAction(int code) {
                // 1007, 1008 and 1009 still count as done and call onSucceed, 1007 and 1008 with a
                // message first. 111 and 1016 only show a message, and any other code does
                // nothing.
                switch (code) {
                    case 111:
                        ((ShareTypeListener) view).showToast(activity.getString(R.string.system_error));
                        break;
                    case 1007:
                        ((ShareTypeListener) view).showToast(activity.getString(R.string.share_site_same_day));
                        ((ShareTypeListener) view).onSucceed();
                        break;
                    case 1008:
                        ((ShareTypeListener) view).showToast(activity.getString(R.string.site_not_active));
                        ((ShareTypeListener) view).onSucceed();
                        break;
                    case 1009:
                        ((ShareTypeListener) view).onSucceed();
                        break;
                    case 1016:
                        ((ShareTypeListener) view).showToast(activity.getString(R.string.sign_no_permission));
                        break;
                }
            }
        };
        AccountApi.getInstance().getShareCode(subscriber, siteId);
        addSubscription(subscriber);
    }

    public void follow(int siteId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {

            @Override
            public void onNextAction(ShareBean response) {
                ((ShareTypeListener) view).loadExpType(response.getExp(), 3);
                // Two events carry the site id, one named for the follow itself and one for
                // refreshing, and both are posted before the view is updated.
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_SITE", siteId));
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", siteId));
                ((ShareTypeListener) view).updateFollow(true);
                ((ShareTypeListener) view).showMsgDialog();
            }

            @Override
            public void onErrorAction(int code) {
                // Code 1013 is handled like success apart from the experience update, so the view
                // ends up followed either way; other codes except 111 are ignored.
                if (1013 == code) {
                    EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_SITE", siteId));
                    EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", siteId));
                    ((ShareTypeListener) view).updateFollow(true);
                    ((ShareTypeListener) view).showMsgDialog();
                } else if (111 == code) {
                    ((ShareTypeListener) view).showToast(activity.getString(R.string.system_error));
                }
            }
        };
        AccountApi.getInstance().getShareSite(subscriber, siteId);
        addSubscription(subscriber);
    }

    public void cancelFollow(final int siteId) {
        // The response body is not used, so the subscriber is typed as Object; only its arrival
        // matters.
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    ((ShareTypeListener) view).showToast(activity.getString(R.string.system_error));
                }
            }

            @Override
            public void onNextAction(Object response) {
                ((ShareTypeListener) view).showToast(activity.getString(R.string.set_success));
                // Unfollowing posts its own cancel event but shares the refresh event name with
                // follow, so refresh listeners hear both changes.
                EventBus.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_SITE", siteId));
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", siteId));
                ((ShareTypeListener) view).updateFollow(false);
            }
        };
        AccountApi.getInstance().postEnableById(subscriber, siteId);
        addSubscription(subscriber);
    }

    /**
     * Reports an action on a site; only success touches the view, and errors go to the base
     * handling alone.
     */
    public void submitAction(int actionType, String siteId, int eventType) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean response) {
                super.onNextAction(response);
                ((ShareTypeListener) view).loadExpType(response.getExp(), 5);
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
            }
        };
        AccountApi.getInstance().postShareItem(subscriber, actionType, siteId, eventType);
        addSubscription(subscriber);
    }

    public void pay2(final String orderInfo, final String tradeNo) {
        SubscriberAdapter<List<String>> adapter = new SubscriberAdapter<List<String>>() {
            @Override
            public void onNext(List<String> scripts) {
                // Scripts reach onPay one at a time, in the order buildPayScripts added them: the
                // app handler first, then the azoyaclub one.
                for (String script2 : scripts) {
                    ((ShareTypeListener) view).onPay(script2);
                }
            }
        };
        // The payment runs inside the observable, so it executes on whatever scheduler
        // applySchedulers sets rather than on the caller's thread. The emitter only calls onNext
        // once, never onCompleted.
        Observable.create(emitter -> emitter.onNext(buildPayScripts(orderInfo, tradeNo))).compose(RxTransformers.applySchedulers()).subscribe(adapter);
        addSubscription(adapter);
    }

    // Runs the Alipay payment and returns the scripts that report its result to the web page.
    public final List<String> buildPayScripts(String orderInfo, String tradeNo) {
        List<String> scripts = new ArrayList<>();
        // A new PayTask is made for each payment and bound to the presenter's activity.
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo, true);
        PayAliResultBean payResultModel = new PayAliResultBean(result);
        String tradeNoLiteral = toJsStringContent(tradeNo);
        // The status string picks the suffix: "9000" gives .success, the two listed pending codes
        // give .pending, and anything else gives .fail. Each branch adds exactly two scripts.
        switch (payResultModel.getResultStatus()) {
            case "9000":
                // For tradeNo "T1" the script is javascript:app.emitPayResult('T1.success').
                scripts.add(String.format("javascript:app.emitPayResult('%s%s')", tradeNoLiteral, ".success"));
                scripts.add(String.format("javascript:azoyaclub.emitPayResult('%s%s')", tradeNoLiteral, ".success"));
                break;
            case "8000 ":
            case "6004 ":
                scripts.add(String.format("javascript:app.emitPayResult('%s%s')", tradeNoLiteral, ".pending"));
                scripts.add(String.format("javascript:azoyaclub.emitPayResult('%s%s')", tradeNoLiteral, ".pending"));
                break;
            default:
                scripts.add(String.format("javascript:app.emitPayResult('%s%s')", tradeNoLiteral, ".fail"));
                scripts.add(String.format("javascript:azoyaclub.emitPayResult('%s%s')", tradeNoLiteral, ".fail"));
                break;
        }
        return scripts;
    }

    // Writes every character other than a letter or digit as a \\uXXXX escape for a JavaScript string literal.
    private static String toJsStringContent(String value) {
        // String.valueOf turns a null value into the text "null", whose letters then pass through
        // unchanged.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    public void downloadImage(String url) {
        ((ShareTypeListener) view).showLoading();
        // The loading indicator shown above is dismissed only by saveImage's target callbacks or
        // by onError here. onNext does nothing, because saveImage returns true before the image
        // arrives.
        SubscriberAdapter<Boolean> adapter = new SubscriberAdapter<Boolean>() {
            @Override
            public void onNext(Boolean reply) {
                // saveImage reports the result once the image is loaded and written.
            }

            @Override
            public void onError(Throwable e) {
                ((ShareTypeListener) view).dismissLoading();
                ((ShareTypeListener) view).downloadImgFail();
            }
        };
        // saveImage only starts the load, so this observable finishes before the file is written.
        Observable.create(emitter -> emitter.onNext(saveImage(url))).compose(RxTransformers.applySchedulers()).subscribe(adapter);
        addSubscription(adapter);
    }

    public final boolean saveImage(String url) {
        // The returned value does not depend on the load, because the file is written later in
        // onResourceReady, which reports the result, as onLoadFailed does.
        ImageRequestBuilder<Bitmap> request = ImageLoader.with(activity).asBitmap();
        request.load(url);
        // The target's callbacks, not the returned value, decide which result the view sees.
        request.into(new DrawableTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, DrawableTransition<? super Bitmap> unusedNeverSet) {
                // With a null bitmap neither result method is called, so the loading indicator
                // stays up.
                if (bitmap != null) {
                    // The name comes from the current time in milliseconds, so two saves in the
                    // same millisecond would share one name.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File dirImag = FileDirectory.getDirectory(activity, "image");
                    File file = new File(dirImag, fileName);
                    BitmapSaver.save(activity, bitmap, file);
                    String path = file.getAbsolutePath();
                    File imageFile = new File(path);
                    // Copy the saved image into the parent of the image folder and pass that copy on
                    File dst = new File(imageFile.getParentFile().getParent(), imageFile.getName());
                    // A failed copy reports failure and returns before the media scan, so only a
                    // successful copy is announced.
                    try {
                        FileCopier.copy(imageFile, dst);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ((ShareTypeListener) view).dismissLoading();
                        ((ShareTypeListener) view).downloadImgFail();
                        return;
                    }
                    // The copy, not the file in the image folder, is passed to scanFile.
                    BitmapSaver.scanFile(activity, dst.getAbsolutePath());
                    ((ShareTypeListener) view).dismissLoading();
                    ((ShareTypeListener) view).downloadImgSuccess();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ((ShareTypeListener) view).dismissLoading();
                ((ShareTypeListener) view).downloadImgFail();
            }

            // Clearing the target does nothing, so the loading indicator is left as it is.
            @Override
            public void onLoadCleared(Drawable errorDrawable) {

            }
        });
        return true;
    }

}
