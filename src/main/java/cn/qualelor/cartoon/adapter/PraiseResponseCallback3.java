/*
 * Applies a chapter praise reply to the adapter's data. A reply with code 0 moves the chapter's
 * praise count by one, updates praisedIds and redraws every row. A praise also reports two events.
 * Any other code shows the server's message if there is one. Failed requests and replies that
 * don't parse change nothing.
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

/** 漫画章节点赞请求响应 */
class PraiseResponseCallback3 extends StringCallback {
	/**
	 * Applies the server's praise reply locally. opType is the op that was sent: 1 praises, anything
	 * else cancels.
	 */
	final ChapterListAdapter2 adapter;
	final CartoonBookChapterInfo chapter;
	final int opType;

	PraiseResponseCallback3(ChapterListAdapter2 adapter, CartoonBookChapterInfo chapter, int opType) {
		super();
		this.adapter = adapter;
		this.chapter = chapter;
		this.opType = opType;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
	}

	@Override
	public void onResponse(final String response, int id) {
		if (response != null) {
			// A null result ends the handling here without a toast.
			BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(response, null);

			if (baseBean != null) {
				if (baseBean.getCode() == 0) {

					int count = 0;
					// Counts that don't parse, and negative counts, start from 0. For example,
					// "-3" becomes 0, so a praise writes "1" and a cancel writes "0".
					try {
						count = Integer.parseInt(chapter.getPraise());
					} catch (Exception e) {
					}
					if (count < 0) {
						count = 0;
					}

					if (opType == 1) { // 点赞
						// For example, "5" becomes "6", and the cid joins praisedIds as text,
						// which isPraised then matches.
						chapter.setPraise(String.valueOf(++count));
						// 保存到内存:
						adapter.praisedIds.add(String.valueOf(chapter.getCid()));

						if (adapter.loader != null) {
							adapter.loader.reportSuperS5("漫画章节列表->赞", 587);
							adapter.loader.reportSuperS5("章节总赞", 588);
						}
					} else { // 取消
						// A cancel never goes below zero: "1" becomes "0", and "0" stays "0".
						if (count > 0) {
							chapter.setPraise(String.valueOf(--count));
						} else {
							chapter.setPraise(String.valueOf(0));
						}

						// 移除:
						adapter.praisedIds.remove(String.valueOf(chapter.getCid()));

					}
					// Rebinds every row so bindPraise repaints this chapter's count and icon.
					adapter.notifyDataSetChanged();
				} else {
					if (!TextUtils.isEmpty(baseBean.getMsg())) {
						AppUtils.showToast(adapter.context, baseBean.getMsg(), Toast.LENGTH_SHORT);
					}
				}

			}

		}
	}
}
