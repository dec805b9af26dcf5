/*
 * Applies a progress report to the matching row on the offline screen and refreshes the shown
 * storage use once a download is done.
 */
package cn.qualelor.cartoon.ui.download;

import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadProgress;

/** 下载进度监听回调 */
class OfflineProgressListener implements CartoonDownloadData.ProgressListener {
	private final OffLineDownLoadActivity activity;

	OfflineProgressListener(OffLineDownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(int type, long downloaded, long total,
	                              long progress) {
		// Only the first item whose type matches is updated; downloaded, total and progress go
		// into the current, start and end offsets in that order.
		int index = -1;
		if (activity.items != null) {
			for (int i = 0; i < activity.items.size(); i++) {
				DownloadProgress info = activity.items.get(i);
				if (type == info.getType()) {
					info.setCurrentOffset(downloaded);
					info.setStartOffset(total);
					info.setEndOffset(progress);
					index = i;
					break;
				}
			}
			if (-1 != index && activity.adapter != null) {
				activity.adapter.notifyItemChanged(index);
			}
			// When progress equals total, the total occupied size is recomputed and shown, even if
			// no row matched.
			if (progress == total) {
				/** 获取总占用空间 */
				long size = activity.getTotalSize();
				activity.refreshSpace(size);
			}
		}
	}
}
