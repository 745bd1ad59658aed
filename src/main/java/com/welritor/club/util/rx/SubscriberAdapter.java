package com.welritor.club.util.rx;

import unnamed.ResultSubscriber;

/**
 * A subscriber that ignores every event it is not given an override for.
 */
public class SubscriberAdapter<T> extends ResultSubscriber<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
    }
}
