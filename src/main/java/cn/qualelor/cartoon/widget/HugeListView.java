/*
 * A ListView that asks to be as tall as all its rows, so it measures to its full content height
 * instead of a scrolling window.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class HugeListView extends ListView {

	public HugeListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * 以最大的 AT_MOST 高度测量，使所有条目都被展开
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size inside the 30 bits a MeasureSpec holds for size, since the
		// top two bits carry the mode.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
