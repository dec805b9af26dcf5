/*
 * Fixes a LinearLayoutManager to vertical orientation, not reversed, so callers pass only a
 * Context.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical layout of the circle member lists.
 */
public class ZpLinearLayoutManager extends LinearLayoutManager {

    public ZpLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
