/*
 * Guards adding a page: with nine or more pages it shows a toast and stops; otherwise it simulates
 * a click on the add-template view.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.Toast;

class MaxTemplateCountClickListener implements View.OnClickListener {

	final EditorMainActivity activity;
	
	MaxTemplateCountClickListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.pages.size() >= 9) {
			Toast.makeText(activity, "最多编辑9个!", Toast.LENGTH_LONG).show();
			return;
		}

		activity.addTemplateView.performClick();

	}

}
