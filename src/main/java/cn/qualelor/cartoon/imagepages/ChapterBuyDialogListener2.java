/*
 * Counterpart listener for ImagePagerActivity's lockDialogLandscape. Back dismisses that dialog
 * and finishes the activity. A purchase posts a refresh, toasts success and switches chapter with
 * the reload, bar and type values captured at construction. The comment button opens comments.
 */
package cn.qualelor.cartoon.imagepages;

import android.widget.Toast;

import cn.qualelor.cartoon.dialog.LockChapterDialog;

import java.util.ArrayList;

class ChapterBuyDialogListener2 implements LockChapterDialog.ChapterLockListener {
	final ImagePagerActivity activity;
	final boolean reload;
	final boolean showBar;
	final int chapterType;

	ChapterBuyDialogListener2(ImagePagerActivity imagePagerActivity, boolean reloadFlag,
			boolean showBarFlag, int type) {
		super();
		activity = imagePagerActivity;
		reload = reloadFlag;
		showBar = showBarFlag;
		chapterType = type;
	}

	@Override
	public void onBackClick() {
		activity.lockDialogLandscape.dismiss();
		activity.finish();
	}

	@Override
	public void onChaptersBought(ArrayList<Integer> ids) {
		activity.postRefreshMessage();
		// Reads the first id, so an empty list throws before the toast and chapter switch.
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
