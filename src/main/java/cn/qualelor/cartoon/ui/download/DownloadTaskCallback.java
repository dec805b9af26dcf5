/*
 * Bridges one ImageDownloadTask back to the download queue. Progress goes to the book's cached
 * data, while finishing or a state change is reported to the queue under the loader's book id and
 * chapter id.
 */
package cn.qualelor.cartoon.ui.download;

import android.content.Context;

import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.CartoonDownloadData;

import java.io.File;
import java.util.List;

class DownloadTaskCallback implements ImageDownloadTask.ImageDownloadListener
{
	final DownloadQueue queue;
	final DownloadQueue dataQueue;
	final Context context;
	final ImageDownloadTask imageTask;
	final ChapterLoader loader;

	DownloadTaskCallback(DownloadQueue downloadQueue, DownloadQueue queue, Context context, ImageDownloadTask task, ChapterLoader run)
	{
		this.queue = downloadQueue;
		this.dataQueue = queue;
		this.context = context;
		this.imageTask = task;
		this.loader = run;
	}

	@Override
	public void onProgress(ImageDownloadTask.TaskState state, Long... byteValues)
	{
		// state.maxCount is used as the book id; startTask sets the task's maxCount from the
		// loader's position for this lookup.
		CartoonDownloadData data = dataQueue.findDownData(state.maxCount);
		if (data != null)
		{
			data.updateProgress(state.index, byteValues[0].longValue(), context, imageTask.getPosition());
		}
	}

	@Override
	public void onFinished(List<File> files, ImageDownloadTask.TaskState state)
	{
		// No remaining images means the chapter is completed; leftover images mean it stopped
		// early and is released with them.
		if (state.images == null)
		{
			queue.completeTask(loader.getPosition(), loader.getChapterId(), null, context);
		}
		else
		{
			queue.releaseTask(loader.getPosition(), loader.getChapterId(), state.images, context);
		}
	}

	@Override
	public void onStateChanged(List<File> files, ImageDownloadTask.TaskState state)
	{
		queue.cancelTask(loader.getPosition(), loader.getChapterId(), state.images, context);
	}
}
