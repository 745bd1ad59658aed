/*
 * Routes a server result by its code. Code 0 passes the data to onNextAction; every other code
 * goes to onErrorAction. Code 403 also clears the user and opens the main screen on tab 1, and 402
 * opens the offline dialog. Subclasses override onNextAction and one onErrorAction overload; by
 * default, the two-argument form forwards to the code-only one.
 */
package com.welritor.club.util.rx;

import android.app.Activity;

import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.OfflineDialogActivity;

import unnamed.EventMessage;
import unnamed.ResultSubscriber;
import unnamed.UserManager;

/**
 * RxSubscriber
 */
public class RxSubscriber<T> extends ResultSubscriber<ResultBean<T>> {

    public Activity mActivity;

    public RxSubscriber(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onError(Throwable e) {
        // A thrown error is reported under code 111 with null data, the same code used for a
        // result of -1.
        onErrorAction(111, null);
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(ResultBean<T> result) {
        switch (result.getCode()) {
            case 0://成功
                onNextAction(result.getData());
                break;
            case -1://失败
                onErrorAction(111, result.getData());
                break;
            case 403:
                // The error callback runs before the redirect, so subclasses see the code first.
                onErrorAction(result.getCode(), result.getData());
                onNoAuth();
                break;
            case 402: //被顶号了
                onErrorAction(result.getCode(), result.getData());
                onOtherLogin();
                break;
            default:
                onErrorAction(result.getCode(), result.getData());
                break;
        }
    }

    public void onNextAction(T data) {

    }

    public void onErrorAction(int code, T data) {
        onErrorAction(code);
    }

    public void onErrorAction(int code) {
    }

    private void onOtherLogin() {
        // A null activity skips the navigation, but onErrorAction has already run.
        if (mActivity != null) {
            OfflineDialogActivity.start(mActivity);
        }
    }

    private void onNoAuth() {
        if (mActivity != null) {
            UserManager.clearUser(mActivity);
            MainActivity.startWithTab(mActivity, 1);
            UserManager.sendAction(mActivity,
                    new EventMessage("KEY_ACTION_LOGIN_INIT", null), null);
        }
    }
}
