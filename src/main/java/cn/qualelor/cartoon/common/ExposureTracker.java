/*
 * Binds a RecyclerView to a scroll listener that holds this tracker and to a MySnapHelper, and
 * keeps the view and its context in fields.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.qualelor.cartoon.widget.MySnapHelper;

public class ExposureTracker {
    private Context       context;

    private RecyclerView  recyclerView;

    private MySnapHelper  snapHelper = new MySnapHelper();

    /**
     * 初始化 跟踪滑动状态
     */
    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
        recyclerView.addOnScrollListener(new SnapScrollListener(this));

        snapHelper.attachToRecyclerView(this.recyclerView);

    }

}
