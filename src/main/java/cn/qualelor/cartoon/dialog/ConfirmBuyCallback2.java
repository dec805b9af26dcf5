/*
 * Handles the reply to the purchase request sent by LockChapterDialog.confirmBuy. It reports
 * bought chapter ids to the dialog's ChapterLockListener, then dismisses the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.util.Log;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.http.DataRequest;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.ArrayList;

class ConfirmBuyCallback2 implements DataRequest.ResultListener {
	final LockChapterDialog dialog;

	ConfirmBuyCallback2(LockChapterDialog lockChapterDialog) {
		this.dialog = lockChapterDialog;
	}

	@Override
	public void onCancel(RequestData arg0) {
	}

	@Override
	public void onData(Object obj, String arg1, int arg2, int arg3, int arg4) {

		// The reply arrives already parsed as a ConfirmBuyChapterBean, so the ids passed on are
		// the ones the server returned, not the ones the dialog sent.
		ConfirmBuyChapterBean chapterBean = (ConfirmBuyChapterBean) obj;

		ArrayList<Integer> buyIds = chapterBean.getCid();

		dialog.listener.onChaptersBought(buyIds);
		
		dialog.dismiss();
	}

	

	@Override
	public void onSuccess(Result arg0) {// 抛出异常
		Log.e("error", arg0.getStatus() + arg0.getMessage());
		// Status 23 reports the dialog's own pending chapterIds as bought. Any other status only
		// dismisses the dialog.
		if (arg0 != null && arg0.getStatus() == 23) {
			
			dialog.listener.onChaptersBought(dialog.chapterIds);
		}
		dialog.dismiss();
	}
}
