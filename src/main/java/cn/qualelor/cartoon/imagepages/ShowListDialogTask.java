/*
 * A posted task that shows the portrait recharge dialog with the pay items taken from
 * GoodsCallback. It then fills in prices from the callback's position and amount and from the
 * activity's buy data. The comment count is copied only when the activity's text is non-empty.
 * Nothing happens if the activity is finishing, and any exception finishes it.
 */
package cn.qualelor.cartoon.imagepages;

import android.text.TextUtils;

import java.util.ArrayList;

class ShowListDialogTask implements Runnable {
	final ArrayList items;
	final GoodsCallback callback;
	ShowListDialogTask(GoodsCallback goodscallback, ArrayList arraylist) {
		this.callback = goodscallback;
		this.items = arraylist;
	}
	 public void run() {
		try{
			if(!callback.activity.isFinishing()){
				callback.activity.isLoadingShowing = false;
				callback.activity.rechargeDialog.show();
				callback.activity.rechargeDialog.setPayList(items);
				callback.activity.rechargeDialog.updatePriceInfo(callback.position+"", callback.activity.buyChapters, callback.activity.payDialogBean, callback.amount);
				String editStr = callback.activity.commentNumText.getText().toString();
				if(!TextUtils.isEmpty(editStr)){
					callback.activity.rechargeDialog.setCommentCount(editStr);
				}
			}
		}catch(Exception e){
			callback.activity.finish();
		}
	        
	}
}
