/*
 * Reacts to ImagePagerActivity's lockDialog. Backing out dismisses the dialog and finishes the
 * activity. A purchase posts a refresh and switches chapter with the reload, bar and type values
 * captured at construction. The comment button opens comments.
 */
package cn.qualelor.cartoon.imagepages;

import android.widget.Toast;

import cn.qualelor.cartoon.dialog.ChapterLockDialog;

import java.util.ArrayList;

class ChapterBuyDialogListener implements ChapterLockDialog.ChapterLockListener {
	final ImagePagerActivity activity;
	final boolean reload;
	final boolean showBar;
	final int chapterType;

	ChapterBuyDialogListener(ImagePagerActivity activity, boolean reload, boolean showBar, int chapterType) {
		super();
		this.activity = activity;
		this.reload = reload;
		this.showBar = showBar;
		this.chapterType = chapterType;
	}

	@Override
	public void onBackClick() {
		activity.lockDialog.dismiss();
		activity.finish();
	}

	@Override
	public void onBought(ArrayList<Integer> ids) {
		activity.postRefreshMessage();
		// Reads the first id, so an empty list throws here before the toast and the switch.
		int carId = ids.get(0);
		Toast.makeText(activity, "解锁成功", Toast.LENGTH_SHORT).show();
		activity.switchChapter(0, reload, showBar, chapterType);
	}

	@Override
	public void onCommentClick() {
		// Cleared before opening comments so the loading state no longer counts as shown.
		activity.isLoadingShowing = false;
		activity.openComments(false);
	}
}
