/*
 * Handles the hit-time response for the current book: the body is parsed quietly into
 * BaseBean<HitTimeInfo>, and only with code 0, data present and hitTimeEnabled non-zero does it
 * copy the returned time onto the book's collect entry, if the book is collected, and, when
 * CollectManager2 reports no updates, trigger its status reporter with 2. Errors are only printed
 * and a null body is ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HitTimeInfo;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

import com.umeng.socialize.utils.ContextUtil;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class HitTimeCallback2 extends StringCallback {

	private final TiaomanReadActivity activity;
	/**
	 * Fixed at construction; a zero value turns the whole success branch off.
	 */
	private final int hitTimeEnabled;

	HitTimeCallback2(TiaomanReadActivity activity, int hitTimeEnabled) {
		this.activity = activity;
		this.hitTimeEnabled = hitTimeEnabled;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleHitTime((String) response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		System.out.println("------------e:" + e.toString());
	}

	public void handleHitTime(String response, int id) {
		if (response != null) {
			System.out.println("------response:" + response);
			BaseBean<HitTimeInfo> responseBean = JsonParser2.parseBaseBeanQuietly(response,
					HitTimeInfo.class);
			if (responseBean != null && responseBean.getCode() == 0 && hitTimeEnabled != 0
					&& responseBean.getData() != null) {
				BookCacheEntry keyboards2 = CollectManager2.findCollect(activity.bookId);
				if (keyboards2 != null) {
					keyboards2.setLocalTime(responseBean.getData().getTime());
				}
				if (!CollectManager2.hasUpdates()) {
					CollectManager2.statusReporter.trigger(ContextUtil.getContext(), Integer.valueOf(2));
				}
			}
		}
	}
}
