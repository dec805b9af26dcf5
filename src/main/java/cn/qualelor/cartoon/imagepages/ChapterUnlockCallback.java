/*
 * Handles the server reply to a chapter request made for a ChapterLoader and reports back through
 * that loader's listener. A transport error, a non-zero code or any exception during parsing all
 * end the same way: the loader's task is released from DownloadQueue and onChapterReady fires. On
 * success the "data" text is parsed into a LockChapterBean. Pop-up pay data sends the listener
 * onPayDialog. Otherwise each page is stamped and replaces the loader's pages, and onChapterParsed
 * fires. The loader's loaded flag ends false on every path.
 */
package cn.qualelor.cartoon.imagepages;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.LockChapterBean;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.ui.download.DownloadQueue;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class ChapterUnlockCallback extends StringCallback {
	final ChapterLoader owner;
	final int carId;
	final int chapterIndex;
	final int chapterType;
	final boolean flag;
	final boolean startLoad;

	ChapterUnlockCallback(ChapterLoader loader, int carId, int position, int chapterType, boolean flag,
			boolean startLoad) {
		super();
		this.owner = loader;
		this.carId = carId;
		this.chapterIndex = position;
		this.chapterType = chapterType;
		this.flag = flag;
		this.startLoad = startLoad;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// Failure path, identical to the non-zero-code and exception paths below.
		owner.loaded = false;
		DownloadQueue.getInstance().releaseTask(owner.getPosition(), carId, owner.pages, owner.appContext);
		if (owner.listener != null) {
			owner.listener.onChapterReady(owner);
		}
	}

	@Override
	public void onResponse(String response, int id) {
		parseResponse(response, id);
	}

	public void parseResponse(String response, int id) {
		// Reset first so every outcome below leaves loaded false.
		owner.loaded = false;
		try {
			JSONObject json = new JSONObject(response);
			// A missing "data" or "code" key throws, and the catch below reports it as a
			// failure.
			String data = json.getString("data");
			int code = json.getInt("code");
			if (code != 0) {
				owner.loaded = false;
				DownloadQueue.getInstance().releaseTask(owner.getPosition(), carId, owner.pages,
						owner.appContext);
				if (owner.listener != null) {
					owner.listener.onChapterReady(owner);
				}
				if (owner.appContext != null) {
					// Guarded because the loader's context may be null.
					Toast.makeText(owner.appContext, "错误下载", Toast.LENGTH_SHORT).show();
				}
			} else {
				ArrayList<BookImageInfo> list = null;
				// The "data" value was read as text and is parsed again here by Gson.
				LockChapterBean lockChapterBean = new Gson().fromJson(data,
						new LockChapterTypeToken2(this).getType());
				if (lockChapterBean.getPop_data() != null) {
					PayDialogBean mPayChapter = lockChapterBean.getPop_data();
					if (owner.listener != null && mPayChapter != null) {
						owner.listener.onPayDialog(mPayChapter, chapterIndex, chapterType, flag,
								startLoad);
					}
				} else {
					// This branch runs only when getPop_data returned null above.
					list = lockChapterBean.getData();
					if (lockChapterBean.getIs_reduce() == 1) {
						Toast.makeText(owner.appContext, "解锁成功", Toast.LENGTH_SHORT).show();
					}
					if (list != null && list.size() != 0) {
						// Stamps each page; for a 3-page list the pages get numbers 1, 2, 3, each
						// with total 3, this chapter index and carId.
						for (int i = 0; i < list.size(); ++i) {
							BookImageInfo image = list.get(i);
							image.setQuality(owner.quality);
							image.setPage(i + 1);
							image.setIndex(chapterIndex);
							image.setTotal(list.size());
							image.setCarid(carId);
						}
						// Cleared and refilled in place, so any holder of the same list sees the
						// new pages.
						owner.pages.clear();
						owner.pages.addAll(list);
						if (owner.listener != null) {
							owner.listener.onChapterParsed(owner, json, owner.pages, chapterType,
									flag);
						}
					} else {
						PayDialogBean mPayChapter = lockChapterBean.getPop_data();
						if (owner.listener != null && mPayChapter != null) {
							owner.listener.onPayDialog(mPayChapter, chapterIndex, chapterType,
									flag, startLoad);
						}
					}
				}
			}
		} catch (Exception e) {
			// Also reached when Gson returns null for empty data, or when a listener call above
			// throws; both then take the failure path.
			e.printStackTrace();
			owner.loaded = false;
			DownloadQueue.getInstance().releaseTask(owner.getPosition(), carId, owner.pages, owner.appContext);
			if (owner.listener != null) {
				owner.listener.onChapterReady(owner);
			}
		}
	}
}
