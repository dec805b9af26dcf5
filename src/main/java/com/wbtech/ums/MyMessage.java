/*
 * Wraps one string from NetworkUtil.Post: the response body, or the exception's text when the
 * request threw.
 */
package com.wbtech.ums;

/** A UMS server answer: its body, or the error when the request failed. */
public class MyMessage {

    private final String msg;

    public MyMessage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
