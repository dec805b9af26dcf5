/*
 * Commits the text entry panel. Empty input is rejected with a toast; otherwise the panel closes
 * and stateFlag decides between adding a new bubble and updating the pending text view.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

class SubmitTextClickListener implements View.OnClickListener {

	final EditorMainActivity activity;
	
	SubmitTextClickListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(activity.danmaEditText.getText().toString())) {
			AppUtils.showToast(activity, "请输入内容");
		} else {

			activity.hideKeyboard();
			activity.addTextCheck.setChecked(false);
			activity.danmaEditLayout.setVisibility(View.INVISIBLE);

			// stateFlag true, as set by the open-input click, adds a bubble to the page the pager
			// currently shows; false edits pendingTextView using the selected color index.
			if (activity.stateFlag) {
				ViewGroup currentPageView = activity.pagerAdapter.getPrimaryView();
				activity.addTextBubble(currentPageView, activity.danmaEditText
						.getText().toString());
			} else if (activity.pendingTextView != null) {
				activity.pendingTextView.setTextWithColor(
						activity.danmaEditText.getText().toString(), activity.selectedColorIndex);
				activity.pendingTextView.requestFocus();
				activity.pendingTextView.requestFocusFromTouch();
				// Only this branch marks the draft changed here.
				activity.isUnchanged = false;
			}
			activity.stateFlag = false;
		}

	}
}
