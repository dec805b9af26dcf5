/*
 * Adds no behaviour to LinearLayoutManager: its only constructor passes the context, orientation
 * and reverse-layout flag straight to the superclass.
 */
package cn.qualelor.cartoon.ui.download;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The layout of the offline download list.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
