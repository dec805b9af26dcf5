/*
 * Redraws the last template view on the pager's current page in the stored currentShape mode, then
 * dismisses the popup it was built for; the popup closes even when no template view exists.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.PopupWindow;

import cn.qualelor.cartoon.editor.TemplateEditorView;

class TemplatePopupClickListener implements View.OnClickListener {

	final EditorMainActivity activity;
	final PopupWindow window;
	
	TemplatePopupClickListener(EditorMainActivity activity,PopupWindow window){
		this.activity = activity;
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {
		TemplateEditorView view = activity
				.getLastTemplateView(activity.pagerAdapter
						.getPrimaryView());
		if (view != null) {
			view.redrawModule(activity.currentShape);
		}
		window.dismiss();

	}

}
