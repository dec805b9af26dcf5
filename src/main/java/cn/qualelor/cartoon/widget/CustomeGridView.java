/*
 * A GridView that reports every ACTION_MOVE as handled without dispatching it, so drags never
 * scroll the grid while down and up events still arrive.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomeGridView extends GridView {
	public CustomeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(event);
	}
}
