/*
 * Presenter for a settings page that empties two cache folders, shows their combined size and
 * reads or saves a float switch. Deleting and measuring run inside Observables composed with
 * RxTransformers.applySchedulers(), and their results reach the view from the subscriber. Each
 * subscriber is passed to addSubscription. Loading the switch refreshes the size on success and on
 * error, and clearing refreshes it afterwards unless the caller suppresses that.
 */
package unnamed;

import android.app.Activity;
import android.text.format.Formatter;

import com.welritor.club.R;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import rx.Observable;

/**
 * 设置 - 清除缓存
 */
public class CacheClearPresenter extends BasePresenter<CacheClearView> {

    public CacheClearPresenter(Activity activity, CacheClearView view) {
        super(activity, view);
    }

    public void clearCache() {
        // Passing false means the toast is shown and the size is refreshed once clearing ends.
        clearCacheWithToast(false);
    }

    public final boolean clearAllCache() {
        // Only the contents of the cache folder and the "image" folder are touched, and the result
        // is true whatever the delete calls did.
        FileCopier.delete(FileCopier.getCacheDir(), false);
        FileCopier.delete(FileDirectory.getDirectory(activity, "image"), false);
        return true;
    }

    public final void refreshCacheSize() {
        SubscriberAdapter<String> s = new SubscriberAdapter<String>() {
            @Override
            public void onNext(String result) {
                view.setCacheSize(result);
            }
        };
        // computeCacheSize runs only when the Observable is subscribed, and the formatted text
        // goes straight to the view.
        Observable.create((Observable.OnSubscribe<String>) subscriber -> subscriber.onNext(computeCacheSize())).compose(RxTransformers.<String>applySchedulers()).subscribe(s);
        addSubscription(s);
    }

    public final String computeCacheSize() {
        // Measures the same two folders that clearAllCache empties, so a refresh after clearing
        // shows what is left in them.
        long size = FileCopier.getSize(FileCopier.getCacheDir()) + FileCopier.getSize(FileDirectory.getDirectory(activity, "image"));
        return Formatter.formatFileSize(activity, size);
    }

    public void loadFloatSwitch() {
        RxSubscriber<UserBean> s = new RxSubscriber<UserBean>(activity) {
            @Override
            public void onNextAction(UserBean response) {
                // Any nonzero siteFloat counts as on, and the value is stored so the error branch
                // can fall back to it.
                PreferenceUtils.put("KEY_GLOBAL_FILE", "is_open_float", response.getSiteFloat() != 0);
                view.setFloatChecked(response.getSiteFloat() != 0);
                refreshCacheSize();
            }

            @Override
            public void onErrorAction(int code) {
                // If the user request fails, the last stored switch value is shown instead.
                view.setFloatChecked(PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "is_open_float"));
                refreshCacheSize();
            }
        };
        AccountApi.getInstance().getUser(s);
        addSubscription(s);
    }

    public void submitCacheState(boolean isOpen) {
        RxSubscriber<Object> s = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int code) {
                // Both outcomes leave the page: an error calls finishPage and a success calls
                // closeActivity.
                view.finishPage();
            }

            @Override
            public void onNextAction(Object obj) {
                view.closeActivity();
            }
        };
        // The boolean is sent as 1 or 0, which matches the "!= 0" test that loadFloatSwitch uses
        // when reading it back.
        AccountApi.getInstance().postSiteFloat(s, isOpen ? 1 : 0);
        addSubscription(s);
    }

    public void clearCacheWithToast(boolean isClean) {
        SubscriberAdapter<Boolean> s = new SubscriberAdapter<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                // With isClean true the folders are still emptied, but no toast is shown and the
                // size is not refreshed.
                if (isClean) {
                    return;
                }
                view.showToast(activity.getString(R.string.clean_cache_text_flag));
                refreshCacheSize();
            }
        };
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> subscriber.onNext(clearAllCache())).compose(RxTransformers.<Boolean>applySchedulers()).subscribe(s);
        addSubscription(s);
    }

}
