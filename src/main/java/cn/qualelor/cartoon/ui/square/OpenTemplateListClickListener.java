package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;

/**
 * Opens the template list with REQUEST_SELECT_TEMPLATE, which the activity's result handling must match.
 */
class OpenTemplateListClickListener implements View.OnClickListener {

	final EditorMainActivity activity;

	OpenTemplateListClickListener(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.addPhotoLayout.setVisibility(View.INVISIBLE);
		Intent intent = new Intent(activity, TemplateListActivity.class);
		intent.putExtra("isNeedRequest", true);
		activity.startActivityForResult(intent, EditorMainActivity.REQUEST_SELECT_TEMPLATE);
	}
}
