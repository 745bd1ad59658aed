package com.welritor.club.util.rx;

/**
 * The server's answer: {code, msg, data}. RxSubscriber reads code 0 as success, 403 as a lost
 * login and 402 as being signed in elsewhere.
 */
public class ResultBean<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
