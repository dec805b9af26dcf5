/*
 * Specialises TaskQueue for DownloadTask and keeps one BookDownloadData per book id. The generic
 * hooks cast their Object arguments and forward them to typed methods. addTask goes to
 * executeTask, runTask to dispatchTask (which starts a ChapterDownloadTask whose QueueTaskCallback
 * calls complete), and onComplete to onTaskRemoved, which moves the task to the downloaded list
 * and saves it. onCancel goes to cancelDownload and onRelease to pauseDownload. Book data is
 * loaded on demand with stored paused and downloaded groups from the API client, and
 * removeBookData drops it once no listener and no waiting tasks remain.
 */
package cn.qualelor.cartoon.qcdownload;

import android.content.Context;
import android.util.Log;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DownloadThreadPool;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.TaskQueue;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 提供下载队列管理与运行
 * 
 * 
 */
public class DownloadQueue extends TaskQueue {

	/**
	 * Created on the first call to getInstance and reused after that.
	 */
	protected static DownloadQueue instance = null;// 单例实例

	/**
	 * Entries are added only by the three-argument getBookData when isNew is true and an
	 * AppContext is resolved; they are removed only by removeBookData.
	 */
	protected HashMap<Integer, BookDownloadData> bookDataMap = new HashMap<Integer, BookDownloadData>();// 书籍下载数据Hash

	public DownloadQueue() {
		super(1);
	}

	public static DownloadQueue getInstance() {
		if (instance == null) {
			instance = new DownloadQueue();
		}
		return instance;

	}

	/**
	 * 获取下载数据
	 */
	public BookDownloadData getBookData(int bid, Context mAppContext) {

		return getBookData(bid, mAppContext, true);
	}

	/**
	 * Package-private so that QueueTaskCallback can read it directly; it is called only when flag
	 * is true.
	 */
	TaskFinishListener listener;

	public void setListener(TaskFinishListener listener) {
		this.listener = listener;
	}

	// 在任务执行完成以后执行回调
	public static interface TaskFinishListener {
		public void onTaskFinished(DownloadTask task);
	}

	/**
	 * Lookup only: returns null for a book not already loaded. The task-handling methods below use
	 * this form, so they act only on books that are already in the map.
	 */
	public BookDownloadData getBookData(int bid) {
		return getBookData(bid, null, false);
	}

	public BookDownloadData getBookData(int bid, Context mAppContext,
			boolean isNew) {
		BookDownloadData bookData = bookDataMap.get(bid);
		if (bookData == null && isNew) {
			// A null context is only logged; construction continues with whatever
			// AppUtils.getAppContext returns for it.
			if (mAppContext == null) {
				Logger.logErrorWithTag("DownloadQcWaitQueue",
						"getDownData context == null");
			}
			bookData = new BookDownloadData(bid);
			Log.d("downdata", "new DownQcData");
			AppContext appcontext = AppUtils.getAppContext(mAppContext);
			Log.d("downdata", "new DownQcData 111");
			// When no AppContext is found, the new data is returned but not stored, so the next
			// call builds a fresh copy.
			if (appcontext == null) {
				Log.d("downdata", "appcontext == null");
			} else {
				if (appcontext.getApiClient() == null) {
					Log.d("downdata", "appcontext.getDBManager() == null");
				}
				DownloadTaskGroup group_downing = appcontext.getApiClient()
						.getQcPausedDownloads(bid);
				// A null or empty stored group keeps the default-item group built by
				// BookDownloadData; a non-empty one replaces it entirely.
				if (group_downing != null && group_downing.isEmpty() == false) {
					bookData.setDowningGroup(group_downing);
					Log.d("downdata", "group_downing");
				}

				DownloadTaskGroup group_downed = appcontext.getApiClient()
						.getQcDownloads(bid);
				if (group_downed != null && group_downed.isEmpty() == false) {
					bookData.setDownedGroup(group_downed);
					Log.d("downdata", "group_downed");
				}
				bookDataMap.put(bid, bookData);
			}
		}
		return bookData;
	}

	/**
	 * These overrides cast Object to DownloadTask, so any other task type raises
	 * ClassCastException.
	 */
	@Override
	public int getBookId(Object obj) {
		return getBookId((DownloadTask) obj);
	}

	@Override
	public int getVolumeId(Object obj) {
		return getVolumeId((DownloadTask) obj);
	}

	@Override
	public int getChapterId(Object obj) {
		return getChapterId((DownloadTask) obj);
	}

	@Override
	public boolean isTaskDone(Object obj) {
		return isTaskDone((DownloadTask) obj);
	}

	@Override
	public void cancelTask(Object obj) {
		cancelTask((DownloadTask) obj);
	}

	@Override
	public void addTask(Context mAppContext, Object task, Object[] extras) {
		executeTask(mAppContext, (DownloadTask) task, (Integer[]) extras);
	}

	@Override
	protected void runTask(Context mAppContext, Object task, Object[] extras) {
		runTask(mAppContext, (DownloadTask) task, (Integer[]) extras);
	}

	@Override
	public void onCancel(Object task, Object unfinished, Context mAppContext) {
		cancelDownload((DownloadTask) task, (List<ChapterInfo>) unfinished,
				mAppContext);
	}

	@Override
	protected void onRelease(Object task, Object unfinished, Context context) {
		pauseDownload((DownloadTask) task, (List<ChapterInfo>) unfinished,
				context);
	}

	@Override
	protected void onComplete(Object task, Object result, Context mAppContext,
			boolean cached) {
		onTaskRemoved((DownloadTask) task, (List<ChapterInfo>) result,
				mAppContext, cached);
	}

	public int getBookId(DownloadTask task) {
		return task.getBookId();
	}

	public int getVolumeId(DownloadTask task) {
		return task.getVolumeId();
	}

	public int getChapterId(DownloadTask task) {
		return task.getChapterId();
	}

	// 任务是否仍在等待下载列表中处于等待状态
	public boolean isTaskDone(DownloadTask task) {
		// Returns true only when the book is already loaded and the task sits in the waiting group
		// with waiting status. A paused or downloading task, or one not in the list, gives false.
		BookDownloadData data = getBookData(task.getBookId());
		if (data != null) {
			int index = data.getDowningGroup().indexOfTask(task.getVolumeId(),
					task.getChapterId());
			if (index != -1 && data.getDowningTask(index).isWaiting()) {
				return true;
			}
		}
		return false;
	}

	public void cancelTask(DownloadTask task) {
		// Only resets the task's status to waiting through resetTask; the task stays in the
		// waiting group.
		BookDownloadData data = getBookData(task.getBookId());
		if (data != null) {
			data.resetTask(task.getVolumeId(), task.getChapterId());
		}
	}

	public void executeTask(Context context, DownloadTask task,
			Integer... extras) {
		// The task is handed to TaskQueue first. Non-cached tasks are then recorded through
		// insertQcDownloadPause. The context must be non-null, and its application context must be
		// an AppContext or the cast fails.
		super.addTask(context, task, extras);
		if (!task.isCashed()) {
			AppContext appcontext = (AppContext) context
					.getApplicationContext();
			appcontext.getApiClient().insertQcDownloadPause(task);
		}
	}

	protected void runTask(Context context, DownloadTask task, Integer... extras) {
		Log.d("queue", "execute task, bid:" + task.getBookId() + ",sid:"
				+ task.getVolumeId() + ",cid:" + task.getChapterId());
		dispatchTask(task, context);
	}

	protected void onTaskRemoved(DownloadTask task, List<ChapterInfo> backups,
			Context context, boolean isCashed) {
		BookDownloadData data = getBookData(task.getBookId());
		// Cached completions skip both the list update and the save. Otherwise the task moves to
		// the downloaded group, is saved, and the book's data may then be dropped by
		// removeBookData.
		if (data != null && !isCashed) {

			DownloadTask finishedTask = data.finishTask(task.getVolumeId(),
					task.getChapterId());

			AppContext appcontext = (AppContext) context
					.getApplicationContext();
			appcontext.getApiClient().saveQcDownload(finishedTask);
			removeBookData(data);
		}
	}

	public void cancelDownload(DownloadTask task,
			List<ChapterInfo> backups, Context context) {
		BookDownloadData data = getBookData(task.getBookId());
		if (data != null) {
			int index = data.getDowningGroup().indexOfTask(task.getVolumeId(),
					task.getChapterId());
			// startDownload is used here only to take the task out of the waiting group; its
			// listener still receives onTaskStart with isStart true. The stored paused record is
			// deleted even when the task was not in the list.
			if (index > -1) {
				data.startDownload(index, context);
			}

			AppContext appcontext = (AppContext) context
					.getApplicationContext();
			appcontext.getApiClient().deleteQcDownloadPause(task.getBookId(), task.getVolumeId(),
					task.getChapterId());

			System.out.println("取消成功---bid===" + task.getBookId() + ",cid===="
					+ task.getChapterId());
		}
	}

	protected void pauseDownload(DownloadTask task,
			List<ChapterInfo> backups, Context context) {
		BookDownloadData data = getBookData(task.getBookId());
		if (data != null) {
			int index = data.getDowningGroup().indexOfTask(task.getVolumeId(),
					task.getChapterId());
			// Only a task found in the waiting group is marked paused; that same object is then
			// persisted through replaceQcDownloadPause.
			if (index >= 0) {
				DownloadTask downingTask = data.getDowningTask(index);
				downingTask.markPaused();

				AppContext appcontext = (AppContext) context
						.getApplicationContext();
				appcontext.getApiClient().replaceQcDownloadPause(downingTask);
			}
		}
	}

	public void dispatchTask(DownloadTask task, Context context) {
		boolean isCashed = task.isCashed();
		// The cached flag goes to both the ChapterDownloadTask and the callback, which passes it
		// to complete so that onTaskRemoved skips bookkeeping for cached chapters.
		ChapterDownloadTask downloadTask = new ChapterDownloadTask(context,
				this.threadPool, isCashed);

		ChapterDownloadTask.ChapterListener listener = new QueueTaskCallback(this, isCashed,
				context, task);

		downloadTask.setListener(listener);
		try {
			// When execution runs out of memory, the task is cancelled with a null chapter list:
			// it is removed from the waiting group and its paused record is deleted.
			downloadTask.execute(new DownloadTask[] { task });
		} catch (OutOfMemoryError e) {// 处理OutOfMemory
			Logger.logErrorWithTag("queue", "OutOfMemoryError");
			e.printStackTrace();
			cancelDownload(task, null, context);
		}
	}

	public void removeBookData(BookDownloadData data) {
		// Data is kept while a UI listener is attached or while real waiting tasks remain. A
		// waiting group holding only the default item counts as empty here.
		if (data.hasListener() == false && data.hasDowningTasks() == false) {
			bookDataMap.remove(data.getBookId());
			System.out.println("移除书id===" + data.getBookId() + "的下载数据---");
		}
	}

	/**
	 * One pool shared by every ChapterDownloadTask that dispatchTask creates.
	 */
	protected DownloadThreadPool threadPool = new DownloadThreadPool();
	/**
	 * Gates the call to TaskFinishListener in QueueTaskCallback; it is false until setFlag is
	 * called.
	 */
	boolean flag = false;

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
