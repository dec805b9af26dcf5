package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.DanmuBean;

import com.google.gson.Gson;

import java.util.ArrayList;

class DanmuSaveRunnable implements Runnable {

	private final DanmuSendCallback callback;

	DanmuSaveRunnable(DanmuSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		synchronized (DanmuSaveRunnable.class) {
		ArrayList<DanmuBean> list = callback.activity.appContext2.getApiClient().getDanmuList(
				callback.activity.currentImage.getId());
		// Only the first record is updated; its content holds a JSON array of every danmaku for
		// the chapter.
		if (list != null && list.size() != 0) {
			String jsonDanmu = list.get(0).getContent();
			Gson gson = new Gson();
			// The type token keeps the generic type, so Gson yields a list of DanmuBean and not
			// raw maps.
			ArrayList<DanmuBean> jsonList = gson.fromJson(jsonDanmu, new DanmuListTypeToken(
					this).getType());
			DanmuBean bean = new DanmuBean();
			bean.setUser_id(callback.activity.appContext2.getUserId());
			bean.setCid(callback.activity.chapterId);
			bean.setComic_id(callback.activity.bookId);
			bean.setContent(callback.content);
			bean.setImgid(callback.activity.currentImage.getId());
			bean.setRgb(callback.color);
			// The local wall-clock time in milliseconds is used as the new item's timestamp.
			bean.setTime(System.currentTimeMillis());
			jsonList.add(bean);
			list.get(0).setContent(gson.toJson(jsonList).toString());
			// The whole array, with the new item added, is sent back to the server.
			callback.activity.appContext2.getApiClient().saveDanmu(callback.activity.bookId,
					callback.activity.chapterId,
					callback.activity.currentImage.getId(),
					gson.toJson(jsonList).toString());
		}
		}
	}
}
