/*
 * Forwards click and long-click events for a given View.
 */
package cn.qualelor.cartoon.callback;

import android.view.View;

public interface ViewClickListener {
	
	public void onViewClick(View view);
	public void onViewLongClick(View view);
}
