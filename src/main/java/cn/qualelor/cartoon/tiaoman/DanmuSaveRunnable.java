/*
 * Background task run after a successful send: fetches the image's danmaku list, parses the first
 * entry's content as a JSON array, appends a bean built from the send and the captured ids, and
 * saves the array; a null or empty fetch does nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.DanmuBean;

import com.google.gson.Gson;

import java.util.ArrayList;

class DanmuSaveRunnable implements Runnable {

	private final DanmuSendCallback callback;
	private final int imageId;
	private final int chapterId;

	/**
	 * The activity's currentImage must be non-null here; DanmuSendCallback checks it before
	 * building this runnable.
	 */
	DanmuSaveRunnable(DanmuSendCallback callback) {
		this.callback = callback;
		// The image and chapter shown when the send succeeded, before a scroll can change them.
		this.imageId = callback.activity.currentImage.getId();
		this.chapterId = callback.activity.chapterId;
	}

	@Override
	public void run() {
		// The class lock serialises fetch, append and save across runnables, so two quick sends
		// can't both read one array and lose an entry.
		synchronized (DanmuSaveRunnable.class) {
		ArrayList<DanmuBean> list = callback.activity.appContext2.getApiClient().getDanmuList(imageId);
		if (list != null && list.size() != 0) {
			String jsonDanmu = list.get(0).getContent();
			Gson gson = new Gson();
			ArrayList<DanmuBean> jsonList = gson.fromJson(jsonDanmu, new DanmuListTypeToken(
					this).getType());
			DanmuBean bean = new DanmuBean();
			bean.setUser_id(callback.activity.appContext2.getUserId());
			bean.setCid(chapterId);
			bean.setComic_id(callback.activity.bookId);
			bean.setContent(callback.content);
			bean.setImgid(imageId);
			bean.setRgb(callback.color);
			bean.setTime(System.currentTimeMillis());
			jsonList.add(bean);
			// The cached first entry is updated too, so it matches what is saved.
			list.get(0).setContent(gson.toJson(jsonList).toString());
			callback.activity.appContext2.getApiClient().saveDanmu(callback.activity.bookId,
					chapterId,
					imageId,
					gson.toJson(jsonList).toString());
		}
		}
	}
}
