/*
 * Handles the reply to a chapter purchase request made from ImagePagerActivity. On data it posts a
 * refresh message and clears the activity's loading flag. If the bean reports a one-time purchase,
 * it also posts an EventBus message with code 17 and updates the stored coin balance. It then
 * reloads the chapter through switchChapter, using the three values captured at construction. A
 * result with status 23 also reloads the chapter, and every non-null result is logged with its
 * status and message.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.http.DataRequest;

class BuyChapterCallback implements DataRequest.ResultListener {
	@Override
	public void onData(Object obj, String s, int i, int j, int k) {
		activity.postRefreshMessage();
		activity.isLoadingShowing = false;
		ConfirmBuyChapterBean bean = (ConfirmBuyChapterBean) obj;
		if (bean != null) {
			if (bean.getOnce_purchase() == 1) {
				EventBusMessage msg = new EventBusMessage<>();
				msg.setCode(17);
				org.greenrobot.eventbus.EventBus.getDefault().post(msg);
				AppUtils.updateCoin(activity, String.valueOf(bean.getCoin()));
			}
			bean.getCid();
		}
		// switchChapter runs even when the bean is null, so the chapter reloads whether or not
		// purchase details came back.
		activity.switchChapter(0, autoBuy, forceReload, chapterIndex);
	}
	@Override
	public void onSuccess(com.d.a.a.core.Result result) {
		this.activity.isLoadingShowing = false;
		if (result!=null && result.getStatus() == 23) {
			activity.switchChapter(0, autoBuy, forceReload, chapterIndex);
		}
		if (result != null) {
			Logger.logErrorWithTag("error", result.getStatus() + result.getMessage());
		}
	}
	@Override
	public void onCancel(com.d.a.a.core.RequestData requestdata) {
		this.activity.isLoadingShowing = false;
	}
	final ImagePagerActivity activity;
	final boolean autoBuy;
	final boolean forceReload;
	final int chapterIndex;
	/**
	 * autoBuy, forceReload and chapterIndex are passed unchanged to switchChapter from both onData
	 * and onSuccess.
	 */
	BuyChapterCallback(ImagePagerActivity imagepageractivity, boolean flag, boolean flag1, int i) {
		activity = imagepageractivity;
		autoBuy = flag;
		forceReload = flag1;
		chapterIndex = i;
	}
}
