/*
 * HTTP string callback for a chapter praise request: on a zero code it updates the chapter's
 * praise count and the owner's set of praised chapter ids, then refreshes the owner. Action 1 adds
 * a praise; any other value removes one. A non-zero code shows the server message as a toast when
 * it is not empty, and transport errors are ignored.
 */
package cn.qualelor.cartoon.adapter;

import android.text.TextUtils;
import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class PraiseCallback6 extends StringCallback {
	final int action;
	final CartoonBookChapterInfo chapterInfo;
	final ChapterAdapter2 owner;

	PraiseCallback6(ChapterAdapter2 owner, CartoonBookChapterInfo chapterInfo, int action) {
		this.owner = owner;
		this.chapterInfo = chapterInfo;
		this.action = action;
	}

	@Override
	public void onResponse(Object response, int id) {
		handlePraiseResponse((String)response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
	}

	public void handlePraiseResponse(String response, int id) {
		if (response != null) {
			BaseBean bean = JsonParser2.parseBaseBeanQuietly(response, null);
			if (bean != null) {
				if (bean.getCode() == 0) {
					// A count that fails to parse or is negative is treated as 0, so "abc" plus an
					// add is stored as 1.
					int praiseCount = 0;
					try {
						praiseCount = Integer.parseInt(this.chapterInfo.getPraise());
					} catch (Exception e) {
						praiseCount = 0;
					}
					if (praiseCount < 0) {
						praiseCount = 0;
					}
					if (action == 1) {
						this.chapterInfo.setPraise(String.valueOf(praiseCount + 1));
						// Ids are stored as the string form of the chapter's cid, the same form
						// the removal below uses.
						this.owner.praisedIds.add(String.valueOf(this.chapterInfo.getCid()));
						if (this.owner.chapterDownloader != null) {
							// Both events are reported only for an add, and only when the owner
							// has a chapterDownloader.
							this.owner.chapterDownloader.reportEvent("漫画章节列表->赞", 587);
							this.owner.chapterDownloader.reportEvent("章节总赞", 588);
						}
					} else {
						// Removing never goes below zero: a count of 0 stays 0 and 5 becomes 4.
						if (praiseCount > 0) {
							this.chapterInfo.setPraise(String.valueOf(praiseCount - 1));
						} else {
							this.chapterInfo.setPraise(String.valueOf(0));
						}
						this.owner.praisedIds.remove(String.valueOf(this.chapterInfo.getCid()));
					}
					this.owner.refresh();
				} else {
					if (!TextUtils.isEmpty(bean.getMsg())) {
						AppUtils.showToast(this.owner.context, bean.getMsg(), Toast.LENGTH_SHORT);
					}
				}
			}
		}
	}
}
