package unnamed;

import android.view.View;

import com.welritor.club.util.rx.ResultBean;

import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shared Rx pieces: requests run on the io scheduler and answer on the main thread; clicks on a
 * view run their action at most once per window.
 */
public class RxTransformers {

    public static final Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    /**
     * Raw, so that it also composes onto an Observable whose item type the compiler cannot see
     * (one made by Observable.create from a lambda) before it is subscribed.
     */
    @SuppressWarnings("rawtypes")
    public static <T> Observable.Transformer applySchedulers() {
        Observable.Transformer<T, T> transformer = observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return transformer;
    }

    @SuppressWarnings("rawtypes")
    public static <T> Observable.Transformer ioToMain() {
        return applySchedulers();
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<ResultBean<T>, ResultBean<T>> resultTransformer() {
        return RxTransformers.<ResultBean<T>>applySchedulers();
    }

    /**
     * Runs the action unless the same view ran one less than the given seconds ago.
     */
    public static void throttleClick(View view, long seconds, Action1<View> action) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICKS.get(view);
        if (last != null && now - last < seconds * 1000) {
            return;
        }
        LAST_CLICKS.put(view, now);
        action.call(view);
    }

    public static void throttleClicks(View view, long seconds, Action1<View> action) {
        throttleClick(view, seconds, action);
    }

    public static void throttle(View view, long seconds, Action1<View> action) {
        throttleClick(view, seconds, action);
    }

    public static void debounceClick(View view, long seconds, Action1<View> action) {
        throttleClick(view, seconds, action);
    }

    public static void handleClick(View view, long seconds, Action1<View> action) {
        throttleClick(view, seconds, action);
    }

    public static void preventRepeatClick(View view, long seconds, Action1<View> action) {
        throttleClick(view, seconds, action);
    }
}
