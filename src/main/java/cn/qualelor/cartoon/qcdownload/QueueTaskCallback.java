/*
 * Links one dispatched ChapterDownloadTask back to DownloadQueue. When a chapter finishes, it
 * reports completion to the queue with the cached flag captured at dispatch, then notifies the
 * queue's TaskFinishListener if one is set.
 */
package cn.qualelor.cartoon.qcdownload;

import android.content.Context;
import android.util.Log;

import cn.qualelor.cartoon.qcbean.ChapterInfo;

class QueueTaskCallback implements ChapterDownloadTask.ChapterListener {

	final DownloadQueue queue;
	final boolean cashed;
	final Context context;
	final DownloadTask task;

	QueueTaskCallback(DownloadQueue queue, boolean cashed, Context context,
			DownloadTask task) {
		this.queue = queue;
		this.cashed = cashed;
		this.context = context;
		this.task = task;
	}

	@Override
	public void onChapterUpdated(ChapterInfo chapterInfo) {
	}

	@Override
	public void onChapterFinished(ChapterInfo chapterInfo) {
		Log.d("queue", "下载完成 bid===" + chapterInfo.getBookid() + ",sid=="
				+ chapterInfo.getSid() + ",cid===" + chapterInfo.getCid());

		System.out.println("iscash---------" + cashed);
		// The book, volume and chapter ids come from chapterInfo rather than the captured task,
		// and the result passed is null.
		queue.complete(chapterInfo.getBookid(), chapterInfo.getSid(),
				chapterInfo.getCid(), null, context, cashed);

		// The listener is called with the task captured at dispatch, and only when setFlag(true)
		// has been called on the queue.
		if (queue.listener != null && queue.flag) {
			queue.listener.onTaskFinished(task);
		}
	}

}
