/*
 * Runnable that shows the activity's lockDialogLandscape with the chapter id as text, the discount
 * rate and the current payDialogBean. It then copies a non-empty on-screen comment count into the
 * dialog. It is skipped when the activity is finishing. Any exception finishes the activity.
 */
package cn.qualelor.cartoon.imagepages;

import android.text.TextUtils;

class DelayedDialogShower2 implements Runnable {

	final ImagePagerActivity activity;
	final int chapterId;
	final double discountRate;

	DelayedDialogShower2(ImagePagerActivity activity, int chapterId, double discountRate) {
		super();
		this.activity = activity;
		this.chapterId = chapterId;
		this.discountRate = discountRate;
	}

	@Override
	public void run() {
		try{
			if(!activity.isFinishing()){
				activity.isLoadingShowing = false;
				activity.lockDialogLandscape.show();
				 activity.lockDialogLandscape.setData(chapterId+"", discountRate, activity.payDialogBean);
				String count=activity.commentNumText.getText().toString();
				if(!TextUtils.isEmpty(count)){
					activity.lockDialogLandscape.setCommentNum(count);
				}
			}
		}catch(Exception e){
			activity.finish();
		}

	}
}
