/*
 * CoordinatorLayout behavior that hides a FloatingActionButton while content scrolls down and
 * shows it again when content scrolls up. The framework callbacks hand off to public methods that
 * hold the logic, so those methods can be called or overridden directly. The Context and
 * AttributeSet constructor is the form the layout system needs when the behavior is named in XML.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class ScrollAwareFABBehaviorDefault extends
		FloatingActionButton.Behavior {

	public ScrollAwareFABBehaviorDefault(Context context, AttributeSet attrs) {
		super();
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout,
			FloatingActionButton child, View target, int dxConsumed, int dyConsumed,
			int dxUnconsumed, int dyUnconsumed) {
		handleNestedScroll(coordinatorLayout, child,
				target, dxConsumed, dyConsumed, dxUnconsumed,
				dyUnconsumed);
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
			FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
		return shouldStartScroll(coordinatorLayout,
				child, directTargetChild, target,
				nestedScrollAxes);
	}

	public boolean shouldStartScroll(CoordinatorLayout coordinatorLayout,
			FloatingActionButton child, View directTargetChild, View target,
			int nestedScrollAxes) {
		// Accepts every vertical nested scroll itself and leaves other axes to the default
		// behavior.
		return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
				|| super.onStartNestedScroll(coordinatorLayout, child,
						directTargetChild, target, nestedScrollAxes);
	}

	public void handleNestedScroll(CoordinatorLayout coordinatorLayout,
			FloatingActionButton child, View target, int dxConsumed,
			int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed,
				dyConsumed, dxUnconsumed, dyUnconsumed);
		// A positive dyConsumed means the content moved down, so the button hides. The visibility
		// checks keep hide or show from being called again when the button is already in that
		// state.
		if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
			child.hide();
		} else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
			child.show();
		}
	}
}
