/*
 * The landscape counterpart of the list task. It shows rechargeDialogLandscape, sets its pay
 * items, binds the callback's position and amount with the activity's buy data, and copies a
 * non-empty comment count. Nothing happens if the activity is finishing, and any exception
 * finishes it.
 */
package cn.qualelor.cartoon.imagepages;

import android.text.TextUtils;

import java.util.ArrayList;

class ShowOtherDialogTask implements Runnable {
	final ArrayList items;
	final GoodsCallback callback;
	ShowOtherDialogTask(GoodsCallback goodscallback, ArrayList arraylist) {
		this.callback = goodscallback;
		this.items = arraylist;
	}
	 public void run() { 	
		try{
			if(!callback.activity.isFinishing()){
				callback.activity.isLoadingShowing = false;
				callback.activity.rechargeDialogLandscape.show();
				callback.activity.rechargeDialogLandscape.setPayBeans(items);
				
				callback.activity.rechargeDialogLandscape.bindData(callback.position+"", callback.activity.buyChapters, callback.activity.payDialogBean, callback.amount);
				String editStr = callback.activity.commentNumText.getText().toString();
				if(!TextUtils.isEmpty(editStr)){
					callback.activity.rechargeDialogLandscape.setCommentNum(editStr);
				}
			}
		}catch(Exception e){
			callback.activity.finish();
		}
	
	}
}
