package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;

class ThemeClickListener implements View.OnClickListener {
	final EditorCompleteActivity activity;
	ThemeClickListener(EditorCompleteActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent =new Intent(activity.mThis, SquareAllThemeActivity.class);
		intent.putExtra("type", 3);
		// REQUEST_CHOOSE_THEME marks this result in onActivityResult, and type 3 is passed along
		// unchanged.
		activity.startActivityForResult(intent, EditorCompleteActivity.REQUEST_CHOOSE_THEME);
	}
}
