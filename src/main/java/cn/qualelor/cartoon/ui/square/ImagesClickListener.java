/*
 * On click, opens EditorCompleteImagesActivity and passes the activity's imagePaths as the "paths"
 * extra, with "isLocal" set to true.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;

class ImagesClickListener implements View.OnClickListener {
	final EditorCompleteActivity activity;
	ImagesClickListener(EditorCompleteActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EditorCompleteImagesActivity.class);
		intent.putStringArrayListExtra("paths", activity.imagePaths);
		intent.putExtra("isLocal",true);
		activity.startActivity(intent);
	}
}
