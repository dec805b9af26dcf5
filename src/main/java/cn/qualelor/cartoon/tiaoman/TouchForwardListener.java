/*
 * Replays touches from the view it is set on into imageRecycler and returns the recycler's answer,
 * so gestures there reach the list; with no recycler the touch is consumed and dropped.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.MotionEvent;
import android.view.View;

/**
 * 将触摸事件转发给 imageRecycler 的 dispatchTouchEvent；
 * imageRecycler 为空时直接消费事件。
 */
class TouchForwardListener implements View.OnTouchListener {

	private final TiaomanReadActivity activity;

	TouchForwardListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.imageRecycler != null) {
			return activity.imageRecycler.dispatchTouchEvent(event);
		}
		return true;
	}
}
