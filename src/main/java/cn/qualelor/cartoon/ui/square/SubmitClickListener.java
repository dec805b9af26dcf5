/*
 * On click, asks EditorCompleteActivity to save its images to the album; the clicked view is not
 * used.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final EditorCompleteActivity activity;
	SubmitClickListener(EditorCompleteActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.saveImagesToAlbum();// 保存图片到相册
	}
}
