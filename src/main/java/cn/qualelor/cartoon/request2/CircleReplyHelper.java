/*
 * The constructor keeps neither argument and start() has no body, so using this class does no
 * work.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.callback.FullFeedListener;

public class CircleReplyHelper {
    public CircleReplyHelper(Context context, FullFeedListener view) {
    }

    public void start() {
    }


}
