/*
 * Makes a GridView that, once it holds more than one child, reports whether a touch sequence ended
 * where it started. The press, move and release cases each set the shared istrue flag, and that
 * flag becomes the return value of onTouchEvent. The base GridView still receives every event.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class ChildGridView extends GridView {

	PointF downP = new PointF();
	PointF curP = new PointF();
	boolean istrue;

	public ChildGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChildGridView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With zero or one child, the event goes straight to GridView and its own result is
		// returned.
		if (getChildCount() > 1) {
			curP.x = ev.getX();
			curP.y = ev.getY();
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// Record the starting position of the touch
				downP.x = ev.getX();
				downP.y = ev.getY();
				istrue=true;
			}
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {	
				istrue=false;
			
			}
			// On release or cancel, the parent is asked to stop intercepting, and istrue is true
			// only if the release point equals the press point exactly. For example, press at
			// (40,60) and release at (40,60) gives true, while a release at (41,60) gives false.
			if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() ==MotionEvent.ACTION_CANCEL) {	
				getParent().requestDisallowInterceptTouchEvent(true);
				if (downP.x == curP.x && downP.y == curP.y) {
					istrue=true;
				}else{
					istrue=false;
				}
				
			
			}
		} else {
			return super.onTouchEvent(ev);
		}

		// GridView handles the event, but its return value is replaced by istrue.
		super.onTouchEvent(ev);
		return istrue;
	}
}
