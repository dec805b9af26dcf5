/*
 * Runnable that shows the activity's lockDialog with the chapter id as text, the discount rate and
 * the activity's current payDialogBean. It then copies a non-empty on-screen comment count into
 * the dialog. It does nothing once the activity is finishing. Any exception while showing finishes
 * the activity.
 */
package cn.qualelor.cartoon.imagepages;

import android.text.TextUtils;

class DelayedDialogShower implements Runnable {

	final ImagePagerActivity activity;
	final int chapterId;
	final double discountRate;

	DelayedDialogShower(ImagePagerActivity activity, int chapterId, double discountRate) {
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
				activity.lockDialog.show();
				activity.lockDialog.showPayInfo(chapterId+"", discountRate, activity.payDialogBean);
				String count=activity.commentNumText.getText().toString();
				if(!TextUtils.isEmpty(count)){
					activity.lockDialog.setCommentCount(count);
				}
				
			}
		}catch(Exception e){
			activity.finish();
		}

	}
}
