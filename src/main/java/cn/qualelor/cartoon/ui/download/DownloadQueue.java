/*
 * Keeps one shared queue of chapter downloads together with a cache of per-book download data
 * keyed by book id. A submitted ChapterLoader is recorded through the API client, then started by
 * runTask, which marks it running and refreshes its chapter. The six-argument startTask builds or
 * reuses an ImageDownloadTask whose DownloadTaskCallback reports back to this queue. The
 * onComplete, onCancel and onRelease hooks update the book's CartoonDownloadData and the stored
 * records, and may drop the cache entry once it is idle. Tasks are grouped by the loader's
 * position and identified within a group by its chapter id.
 */
package cn.qualelor.cartoon.ui.download;

import android.content.Context;
import android.util.Log;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.common.DownloadThreadPool;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.TaskQueue2;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadQueue extends TaskQueue2<ChapterLoader, Integer, List<BookImageInfo>>
{
	/**
	 * Thread limit handed to the TaskQueue2 constructor.
	 */
	protected static final int maxThreads = 1;

	/**
	 * Pool given to each ImageDownloadTask this queue creates in startTask.
	 */
	protected DownloadThreadPool downloadStore;
	protected static DownloadQueue instance = null;
	/**
	 * Per-book download data keyed by book id; entries are added by obtainDownData and dropped by
	 * removeIfIdle or removeDownData.
	 */
	protected HashMap<Integer, CartoonDownloadData> downloads = new HashMap<Integer, CartoonDownloadData>();

	public DownloadQueue()
	{
		super(maxThreads);

		downloadStore = new DownloadThreadPool();
	}

	/**
	 * Lazily creates the shared queue on the first call; later calls return that same object.
	 */
	public static DownloadQueue getInstance()
	{
		if (instance == null)
		{
			instance = new DownloadQueue();
		}

		return instance;
	}

	/**
	 * 得到dowloadId 对应的漫画下载类
	 */
	public CartoonDownloadData getDownData(int dowloadId, Context context)
	{
		return obtainDownData(dowloadId, context, true);
	}

	/**
	 * Looks up cached data without creating it, so a book not yet loaded gives null.
	 */
	public CartoonDownloadData findDownData(int dowloadId)
	{
		return obtainDownData(dowloadId, null, false);
	}

	/**
	 * False whenever the book has no cached entry, whatever records are stored.
	 */
	public boolean isChapterDownloaded(int cartoonID, int chapID)
	{
		if (!downloads.containsKey(cartoonID))
		{
			return false;
		}
		CartoonDownloadData data = downloads.get(cartoonID);
		return data.containsDowningTask(chapID);
	}

	/**
	 * Drops all waiting loaders and asks each running loader's download task to cancel; the
	 * running list and the per-book cache are left as they are.
	 */
	public void clearAll()
	{
		waitingList.clear();
		for (ChapterLoader loader : runningList)
		{
			if (loader != null)
			{
				ImageDownloadTask task = loader.getDownloadTask();
				if (task != null)
				{
					task.cancel2();
				}
			}
		}
	}

	/**
	 * 所有漫画的下载数据
	 */
	public HashMap<Integer, CartoonDownloadData> getDownloads()
	{
		return downloads;
	}

	/**
	 * With create false this is a plain cache lookup. With create true a missing entry is built
	 * and filled from stored records: the book's paused downloads become its normal group and its
	 * download tasks become its downing group, each set only when non-empty.
	 */
	public CartoonDownloadData obtainDownData(int dowloadId, Context context, boolean create)
	{
		CartoonDownloadData downData = downloads.get(dowloadId);
		// 新的DownloadID ,创建漫画下载类
		if (downData == null && create)
		{
			if (context == null)
			{
				Logger.logErrorWithTag("DownCartoonWaitQueue", "getDownData context == null");
			}
			downData = new CartoonDownloadData(dowloadId);
			Log.d("downdata", "new DownCartoonData");
			AppContext appContext = AppContext.getInstance();
			Log.d("downdata", "new DownCartoonData 111");
			// Without an application instance the new data is returned uncached, so the next call
			// builds a fresh one.
			if (appContext == null)
			{
				Log.d("downdata", "appcontext == null");
				return downData;
			}
			if (appContext.getApiClient() == null)
			{
				Log.d("downdata", "appcontext.getDBManager() == null");
			}
			// 恢复下载组
			DownloadGroup downedGroup = appContext.getApiClient().getPausedDownloadsByBook(dowloadId);
			if (downedGroup != null && !downedGroup.isEmpty())
			{
				downData.setNormalGroup(downedGroup);
				Log.d("downdata", "group_downing");
			}
			DownloadGroup downingGroup = appContext.getApiClient().getDownloadTasksByBook(dowloadId);
			if (downingGroup != null && !downingGroup.isEmpty())
			{
				downData.setDowningGroup(downingGroup);
				Log.d("downdata", "group_downed");
			}
			// Cached only after both groups are restored, so later lookups see the restored state.
			downloads.put(dowloadId, downData);
		}

		return downData;

	}

	public boolean containsDownData(int dowloadId)
	{
		return downloads.containsKey(dowloadId);
	}

	/**
	 * Reuses the loader's ImageDownloadTask when it has one, so a resumed chapter keeps its task
	 * and listener; otherwise a new task is configured and attached to the loader.
	 */
	public void startTask(ChapterLoader p, Context context, List<BookImageInfo> data, long total, CartoonDownloadData dataQueue, DownloadQueue downloadQueue)
	{
		ImageDownloadTask task = p.getDownloadTask();
		if (task == null)
		{
			System.out.println("----新建task----");
			task = new ImageDownloadTask(context, downloadStore);

			// Index carries the chapter id, maxCount the book id (the loader's position) and
			// position the chapter price; DownloadTaskCallback later uses these to find the book's
			// data and report progress.
			task.setIndex(p.getChapterId());
			task.setMaxCount(p.getPosition());
			task.setPosition(p.getChapterPrice());
			task.setTotalBytes(total);

			task.setBaseUrl(p.getApiUrl());
			task.setListener(new DownloadTaskCallback(this, downloadQueue, context, task, p));
			p.setDownloadTask(task);
		}

		// The task gets its own copy of the page list, so later changes to the caller's list do
		// not reach it.
		List<BookImageInfo> images = new ArrayList<BookImageInfo>(data);
		try
		{
			task.execute(images);
		}
		catch (OutOfMemoryError e)
		{
			Logger.logErrorWithTag("queue", "OutOfMemoryError");
			e.printStackTrace();
			// Running out of memory at start is handled as a cancel, which removes the chapter
			// from the book's normal group and deletes its completed-download record.
			onCancel(p, null, context);
		}
	}

	/**
	 * Drops the book's cache entry only when nothing listens to it and it has no normal tasks.
	 */
	public void removeIfIdle(CartoonDownloadData dataQueue)
	{
		if (!dataQueue.hasListener() && !dataQueue.hasNormalTasks())
		{
			downloads.remove(dataQueue.getCartoonId());
		}
	}

	/**
	 * Returns the book's data even when this call has just removed it from the cache as idle;
	 * returns null if it was never cached.
	 */
	public CartoonDownloadData pollDownData(int dowloadId)
	{
		CartoonDownloadData dataQueue = findDownData(dowloadId);
		if (dataQueue == null)
		{
			return null;
		}
		removeIfIdle(dataQueue);
		return dataQueue;
	}

	public void removeDownData(int dowloadId)
	{
		CartoonDownloadData dataQueue = findDownData(dowloadId);
		if (dataQueue != null)
			downloads.remove(dataQueue.getCartoonId());
	}

	/**
	 * After queuing through TaskQueue2, records the loader with the API client's
	 * insertDownloadPauseFromPage.
	 */
	@Override
	public void submit(Context context, ChapterLoader runnable, Integer... parameters)
	{
		super.submit(context, runnable, parameters);
		// submit an new task
		((AppContext) context.getApplicationContext()).getApiClient().insertDownloadPauseFromPage(runnable);
	}

	/**
	 * Fetches the chapter's page list; the loader's listener then hands the pages to the download
	 * task through the six-argument startTask.
	 */
	@Override
	protected void startTask(Context context, ChapterLoader task, Integer... params)
	{
		task.refreshChapter(task.getPosition(), task.getChapterId(), task.getChapterIndex(), 0, false, false);
	}

	/**
	 * Groups tasks by the loader's position, the same book id used as the cache key; getTaskIndex
	 * supplies the chapter id inside a group.
	 */
	@Override
	public int getGroupKey(ChapterLoader runnable)
	{
		return runnable.getPosition();
	}

	@Override
	protected void runTask(Context context, ChapterLoader runnable, Integer... parameter)
	{
		Log.d("queue", "execute task, bid:" + runnable.getPosition() + ",cid:" + runnable.getChapterId());
		// Added to runningList before the refresh so clearAll can reach it while it loads.
		runningList.add(runnable);
		runnable.refreshChapter(runnable.getPosition(), runnable.getChapterId(), runnable.getChapterIndex(), 1, true, false);
	}

	/**
	 * Marks the chapter complete in the book's data, saves the returned task as a downloaded
	 * chapter, then drops the book from the cache if it has become idle; nothing happens if the
	 * book is not cached.
	 */
	@Override
	protected void onComplete(ChapterLoader object, List<BookImageInfo> images, Context context)
	{
		CartoonDownloadData dataQueue = findDownData(object.getPosition());
		if (dataQueue != null)
		{
			DownloadTask task = dataQueue.completeDownTask(object.getChapterId(), context, object.getChapterPrice());

			((AppContext) context.getApplicationContext()).getApiClient().saveDownloadChapter(task);

			removeIfIdle(dataQueue);
		}
	}

	@Override
	protected void onCancel(ChapterLoader object, List<BookImageInfo> images, Context context)
	{
		CartoonDownloadData dataQueue = findDownData(object.getPosition());
		if (dataQueue != null)
		{
			// indexOfId yields -1 when the chapter is not in the normal group, in which case only
			// the stored record is deleted.
			int index = dataQueue.getNormalGroup().indexOfId(object.getChapterId());
			if (index > -1)
			{

				dataQueue.removeNormalTask(index, context, object.getChapterPrice());
			}
			AppContext.getInstance().getApiClient().deleteDownloadComplete(object.getPosition(), object.getChapterId());

		}
	}

	/**
	 * For a chapter in the book's normal group, marks its task paused, stores the given images on
	 * it, refreshes the book's downing info and saves it with those images as a paused download.
	 */
	@Override
	protected void onRelease(ChapterLoader object, List<BookImageInfo> images, Context context)
	{
		CartoonDownloadData dataQueue = findDownData(object.getPosition());
		if (dataQueue != null)
		{
			int index = dataQueue.getNormalGroup().indexOfId(object.getChapterId());
			if (index >= 0)
			{
				DownloadTask src = dataQueue.getNormalTaskAt(index);
				src.markPaused();
				src.setImageList(images);
				dataQueue.refreshDowningInfo(object.getChapterId(), object, context);
				AppContext.getInstance().getApiClient().insertDownloadPause(src, images);
			}
		}
	}

	@Override
	public int getTaskIndex(ChapterLoader object)
	{
		return object.getChapterId();
	}

	/**
	 * True only when the book is cached, the chapter is in its normal group and that task is
	 * waiting; every other case returns false.
	 */
	@Override
	public boolean isReady(ChapterLoader object)
	{
		CartoonDownloadData dataQueue = findDownData(object.getPosition());
		if (dataQueue != null)
		{
			int index = dataQueue.getNormalGroup().indexOfId(object.getChapterId());
			if (index != -1)
			{
				DownloadTask task = dataQueue.getNormalTaskAt(index);
				if (task.isWaiting())
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onTaskAdded(ChapterLoader object)
	{
		CartoonDownloadData dataQueue = findDownData(object.getPosition());
		if (dataQueue != null)
		{
			dataQueue.markTaskDone(object.getChapterId());
		}
	}

}
