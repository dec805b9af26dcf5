/*
 * Receives the chapter-list result as a CartoonChapterObj and stores its CDN base and chapters on
 * the activity before asking it to refresh the chapters; a null result changes nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import java.util.ArrayList;

class ChapterListCallback4 implements ApiRequest.OnSuccessListener {

	private final TiaomanReadActivity activity;

	ChapterListCallback4(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		CartoonChapterObj obj = (CartoonChapterObj) response;
		if (obj != null) {
			activity.cdnUrl = obj.getCdn();
			ArrayList<CartoonBookChapterInfo> infos = obj.getData();
			activity.bookDetail.setChapterList(infos);
			activity.refreshChapters();
		}
	}
}
