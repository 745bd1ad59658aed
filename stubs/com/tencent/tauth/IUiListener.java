// Stand-in for the QQ connect SDK (not served): the sign-in/request result callback.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
