/*
 * Holds the app bar's collapse state and passes this tracker, the cover image and the title view
 * to a CollapseOffsetListener registered on the AppBarLayout.
 */
package cn.qualelor.cartoon.helper;

import android.support.design.widget.AppBarLayout;
import android.view.View;

public class AppBarStateTracker {
	AppBarState state;

	enum AppBarState {
		EXPANDED, COLLAPSED, INTERNEDIATE;
	}

	public void bindOffsetListener(AppBarLayout layout, final View imageCover, final View barTitle) {
		CollapseOffsetListener listener = new CollapseOffsetListener(this,imageCover,barTitle);
		layout.addOnOffsetChangedListener(listener);
	}
	
}
