/*
 * Callback taking no arguments and returning nothing, invoked through run().
 */
package com.microquation.linkedme.android.callback;

/**
 * 不处理数据
 */

public interface ActionHandler {

    void run();
}
