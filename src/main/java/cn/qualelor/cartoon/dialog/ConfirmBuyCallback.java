/*
 * Handles the reply to the confirm-buy request: it tells the dialog's listener which chapters were
 * bought and closes the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.util.Log;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.http.DataRequest;

import java.util.ArrayList;

class ConfirmBuyCallback implements DataRequest.ResultListener {

	final ChapterPayDialog dialog;

	ConfirmBuyCallback(ChapterPayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(com.d.a.a.core.Result result) {
		// Status 23 reports the dialog's own chapterIds as bought; the dialog is dismissed
		// whatever the status.
		if (result.getStatus() == 23) {
			dialog.listener.onChaptersBought(dialog.chapterIds);
		}
		dialog.dismiss();
		Log.e("error", result.getStatus() + result.getMessage());
	}

	@Override
	public void onData(Object dataObj, String message, int total, int page, int totalPage) {
		ConfirmBuyChapterBean bean = (ConfirmBuyChapterBean) dataObj;
		// Here the ids come from the server's reply, not from the dialog's list.
		ArrayList<Integer> boughtCids = bean.getCid();
		dialog.listener.onChaptersBought(boughtCids);
		dialog.dismiss();
	}

	@Override
	public void onCancel(com.d.a.a.core.RequestData data) {
	}

}
