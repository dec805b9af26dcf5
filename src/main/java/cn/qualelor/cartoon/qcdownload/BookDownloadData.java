/*
 * Keeps one book's download lists in memory as two task groups in `groups`: waiting/downloading at
 * DOWNING_INDEX and downloaded at DOWNED_INDEX. Each group starts with a default task whose volume
 * id is 0, and the has… checks treat a group led by that item as empty. addTasks drops the waiting
 * default and appends one task per chapter. finishTask moves a task from the waiting group to the
 * downloaded group, and startDownload takes one out of the waiting group. Both put the waiting
 * default back when a removal empties that group, and each change is reported to the
 * BookDownloadListener.
 */
package cn.qualelor.cartoon.qcdownload;

import android.content.Context;
import android.util.Log;

import cn.qualelor.cartoon.qcbean.VolumeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 书籍下载信息数据存储,保存在内存中
 * 
 * 
 */
public class BookDownloadData {

	/**
	 * Position of the waiting/downloading group inside groups; the getters, setDowningGroup and
	 * the listener callbacks all use this index.
	 */
	public static int DOWNING_INDEX = 0;// 等待、正在下载列表索引
	public static int DOWNED_INDEX = 1;// 已下载列表索引
	protected int bookId;// 书籍ID
	protected List<DownloadTaskGroup> groups;// 下载列表分组
	protected DownloadTaskGroup downingGroup;// 等待、正在下载列表
	protected DownloadTaskGroup downedGroup;// 已下载列表
	protected DownloadTask downingDefault;// 等待、正在下载列表默认项,列表为空时补回
	protected DownloadTask downedDefault;// 已下载默认项
	protected BookDownloadListener listener;// 数据变化监听器

	/**
	 * Set only by markFinished; nothing in this class clears it again.
	 */
	protected boolean finished;// 标识是否下载完成

	public BookDownloadData(int bookId) {
		this.bookId = bookId;

		initGroups();
	}

	/**
	 * The order of the two groups.add calls fixes the positions: the waiting group goes in first
	 * (index 0) and the downloaded group second (index 1), matching DOWNING_INDEX and
	 * DOWNED_INDEX.
	 */
	private void initGroups() {
		groups = new ArrayList<DownloadTaskGroup>();

		//准备默认项
		downingGroup = new DownloadTaskGroup();
		groups.add(downingGroup);

		downingDefault = new DownloadTask();
		downingDefault.setVolumeId(0);
		downingGroup.add(downingDefault);

		//准备默认项
		downedGroup = new DownloadTaskGroup();
		groups.add(downedGroup);

		downedDefault = new DownloadTask();
		downedDefault.setVolumeId(0);
		downedGroup.add(downedDefault);

	}

	public int getBookId() {
		return bookId;
	}

	public DownloadTaskGroup getDowningGroup() {
		return groups.isEmpty()?null:groups.get(DOWNING_INDEX);
	}

	public DownloadTaskGroup getDownedGroup() {
		return groups.isEmpty()?null:groups.get(DOWNED_INDEX);
	}

	public void setListener(BookDownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * A null group is ignored. Both the field and the slot in groups are replaced so that the
	 * field and getDowningGroup return the same list.
	 */
	public void setDowningGroup(DownloadTaskGroup group) {
		if (group == null)
			return;

		downingGroup = group;
		groups.set(DOWNING_INDEX, group);
	}

	public void setDownedGroup(DownloadTaskGroup group) {
		if (group == null)
			return;

		downedGroup = group;
		groups.set(DOWNED_INDEX, group);
	}

	/**
	 * Only item 0 is checked, so this depends on the default item being removed before real tasks
	 * are added and re-added only once the group is empty. Right after construction item 0 has
	 * volume id 0, giving false; after addTasks for a volume with id 5, item 0 has volume id 5,
	 * giving true.
	 */
	public boolean hasDowningTasks() {
		return groups.isEmpty()?false:!getDowningGroup().get(0).isFirstPage();
	}

	public boolean containsDowningTask(int volumeId, int chapterId) {
		return !hasDowningTasks() ? false : getDowningGroup().containsTask(
				volumeId, chapterId);
	}

	public boolean isDowningActive() {
		return hasDowningTasks();
	}

	public boolean containsActiveDowningTask(int volumeId, int chapterId) {
		return !isDowningActive() ? false : getDowningGroup().containsTask(
				volumeId, chapterId);
	}

	public boolean hasDownedTasks() {
		return groups.isEmpty()?false:!getDownedGroup().get(0).isFirstPage();
	}

	public boolean containsDownedTask(int volumeId, int chapterId) {
		return !hasDownedTasks() ? false : getDownedGroup().containsTask(
				volumeId, chapterId);
	}

	public DownloadTask getDowningTask(int index) {
		DownloadTaskGroup group = getDowningGroup();
		// An index of -1, which indexOfTask returns when nothing matches, and any index at or past
		// the end both give null.
		return index < group.size() && index != -1 ? group.get(index) : null;
	}

	public DownloadTask getDownedTask(int index) {
		DownloadTaskGroup group = getDownedGroup();
		// An index at or past the end of the downloaded group gives null.
		return index < group.size() ? group.get(index) : null;
	}

	/**
	 * 恢复下载(等待下载)
	 */
	public DownloadTask resetTask(int volumeId, int chapterId) {
		// The task stays where it is in the waiting group and only its status goes back to
		// waiting. When no task matches, getDowningTask(-1) yields null and neither the status nor
		// the listener is touched.
		DownloadTaskGroup group = getDowningGroup();
		int index = group.indexOfTask(volumeId, chapterId);
		DownloadTask task = getDowningTask(index);
		if (task != null) {
			//更新状态为等待下载
			task.markWaiting();
			//回调监听
			if (listener != null)
				listener.onTaskReset(DOWNED_INDEX, index, group, task);
		}
		return task;
	}

	public DownloadTask finishTask(int volumeId, int chapterId) {
		DownloadTaskGroup group = getDowningGroup();
		int index = group.indexOfTask(volumeId, chapterId);
		DownloadTask task;
		// A task not found in the waiting group returns null and leaves both groups unchanged.
		if (index == -1) {
			task = null;
		} else {
			task = group.removeAt(index);
			if (task == null) {
				Log.e("down", "完成下载失败,index:" + index);
			} else {
				// Puts the default back so that get(0) stays valid and hasDowningTasks reports
				// false once the last real task has left.
				if (group.isEmpty()) {
					group.add(downingDefault);
				}

				DownloadTaskGroup group_downed = getDownedGroup();
				// The downloaded default is dropped before the first real task is appended;
				// otherwise item 0 would stay the default and hasDownedTasks would remain false.
				if (group_downed.get(0).isFirstPage()) {
					group_downed.removeAt(0);
				}

				task.markComplete();
				group_downed.add(task);

				// The listener gets the index the task had in the waiting group, not its new
				// position. For example, finishing the task at waiting index 2 reports 2, even
				// though the task is appended at the end of the downloaded group.
				if (listener != null) {
					listener.onTaskDone(DOWNED_INDEX, index, group_downed,
							task);
				}
			}
		}

		return task;
	}

	public boolean isFinished() {
		return finished;
	}

	public void markFinished() {
		this.finished = true;
	}

	public boolean hasListener() {
		return listener != null;
	}

	public DownloadTask startDownload(int index, Context mAppContext) {
		// Same as the three-argument form with isStart set to true.
		return startDownload(index, true, mAppContext);
	}

	/**
	 * 开始下载,从等待列表中取出任务
	 */
	public DownloadTask startDownload(int index, boolean isStart,
			Context mAppContext) {
		DownloadTask task = null;

		DownloadTaskGroup group = getDowningGroup();
		// An index at or past the end, or one that points at the default item, returns null and
		// changes nothing. Otherwise the task is removed from the waiting group but not added to
		// the downloaded group here.
		if (index < group.size()) {
			if (group.get(index).isFirstPage()) {
				Log.e("down", "默认项,不能改变");
			} else {
				task = group.removeAt(index);
				if (group.isEmpty()) {
					group.add(downingDefault);
				}

				if (listener != null) {
					listener.onTaskStart(DOWNING_INDEX, index, group, task,
							isStart);
				}
			}
		}

		return task;
	}

	/**
	 * Builds one task per chapter of the volume. Volume-level fields are copied into every task
	 * and chapter-level fields come from each ChapterInfo. Tasks are appended after any existing
	 * ones without a duplicate check, so adding the same volume twice leaves two entries, and
	 * indexOfTask then finds the first.
	 */
	public void addTasks(VolumeInfo volumeInfo) {
		DownloadTaskGroup group_downing = getDowningGroup();
		// The default item is removed before appending so that item 0 becomes a real task. With an
		// empty chapter list it is still removed, which leaves the group with no items.
		if (group_downing.get(0).isFirstPage()) {
			Log.d("down", "remove normal 0");
			group_downing.removeAt(0);
		}
		Log.d("down", "addDownTask,id:" + volumeInfo.getSid());
		for (int i = 0; i < volumeInfo.getChapterlist().size(); i++) {

			DownloadTask task = new DownloadTask();
			task.setBookId(volumeInfo.getBookid());
			task.setVolumeName(volumeInfo.getBookname());
			task.setThumbUrl(volumeInfo.getBookThumb());
			task.setVolumeId(volumeInfo.getSid());
			task.setChapterUrl(volumeInfo.getSname());
			task.setPageTotal(volumeInfo.getSpage());
			task.setTotalBytes(volumeInfo.getSize());
			task.setChapterId(volumeInfo.getChapterlist().get(i).getCid());
			task.setChapterName(volumeInfo.getChapterlist().get(i).getName());
			task.setPageNo(volumeInfo.getChapterlist().get(i).getPage());
			task.setUpdateTime(volumeInfo.getChapterlist().get(i)
					.getSubmit_time());
			task.setCreateTime(volumeInfo.getChapterlist().get(i)
					.getUpdatetime());
			group_downing.add(task);
		}
	}

	/**
	 * The groupIndex argument is DOWNING_INDEX or DOWNED_INDEX, and index is the task's position
	 * at the time of the change.
	 */
	public static interface BookDownloadListener {

		public void onTaskStart(int groupIndex, int index,
				DownloadTaskGroup group, DownloadTask task, boolean isStart);

		public void onTaskDone(int groupIndex, int index,
				DownloadTaskGroup group, DownloadTask task);

		public void onTaskStatusChanged(DownloadTask task, int status);

		public void onTaskReset(int groupIndex, int index,
				DownloadTaskGroup group, DownloadTask task);
	}
}
