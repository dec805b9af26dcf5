/*
 * A ListView that measures itself tall enough to show every row, so it can sit inside a scrolling
 * parent without scrolling on its own.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListView extends ListView {

	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}
	
	/**
	 * AT_MOST with Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can carry, lets the list
	 * report the full height of all its items.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {                    
		//需要计算才能正确得到控件的高度  
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,                    
				MeasureSpec.AT_MOST);                    

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);                    
	}
}
