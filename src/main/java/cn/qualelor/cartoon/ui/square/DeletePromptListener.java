/*
 * Handles the delete-page prompt, where only confirm acts: it removes the page currently shown by
 * the pager, refreshes the pager and page state, and marks the draft as changed.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.Toast;

import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener implements PromptDialog.OnPromptListener {

	final EditorMainActivity activity;
	
	DeletePromptListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void cancel(PromptDialog dialog) {
		
	}

	@Override
	public void confirm(PromptDialog dialog) {
		// With no pages, confirm does nothing, not even the toast.
		if (activity.pages.size() > 0) {
			activity.pages.remove(activity.pagerAdapter.getPrimaryView());
			activity.pagerAdapter.notifyDataSetChanged();
			activity.refreshPageState();

			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT)
					.show();
			activity.isUnchanged = false;
		}

	}

	@Override
	public void createDialog(PromptDialog dialog) {
		
	}

	@Override
	public void dismiss(PromptDialog dialog) {
		
	}

}
