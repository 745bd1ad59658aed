/*
 * Subscriber base that adds an onCallBack(path) hook, which does nothing unless overridden.
 */
package com.welritor.club.chat.api;

import unnamed.BaseSubscriber;

public abstract class FileSubscriber<T> extends BaseSubscriber<T>{

    public void onCallBack(String path){
        /**Empty implementation*/
    }
}
