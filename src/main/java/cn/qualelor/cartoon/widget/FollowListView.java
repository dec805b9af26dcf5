/*
 * Replaces the height spec with AT_MOST Integer.MAX_VALUE >> 2, which fits within a MeasureSpec's
 * size bits, so the grid measures tall enough for every row instead of scrolling.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度不受限制的GridView，展开显示全部条目
 */
public class FollowListView extends GridView {
	public FollowListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
