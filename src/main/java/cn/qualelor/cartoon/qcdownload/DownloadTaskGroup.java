/*
 * Holds a list of DownloadTask items with lookups by the pair of volume id and chapter id.
 * indexOfTask scans linearly and returns the first match or -1; containsTask and getTask build on
 * it.
 */
package cn.qualelor.cartoon.qcdownload;

import cn.qualelor.cartoon.model.ListHolder;

/**
 * 设计来保存内存中下载列表缓存数据
 * 
 * 
 */
public class DownloadTaskGroup extends ListHolder<DownloadTask> {

	public int indexOfTask(int volumeId, int chapterId) {
		DownloadTask task;
		for (int i = 0, count = items.size(); i < count; i++) {
			task = items.get(i);
			if (task.getVolumeId() == volumeId
					&& task.getChapterId() == chapterId) {
				return i;
			}
		}
		return -1;
	}

	public boolean containsTask(int volumeId, int chapterId) {
		return indexOfTask(volumeId, chapterId) >= 0;
	}

	public DownloadTask getTask(int volumeId, int chapterId) {
		int index = indexOfTask(volumeId, chapterId);
		return index < 0 ? null : items.get(index);
	}

	/**
	 * Sums each task's pageCount. A default item adds 0 unless its count was set.
	 */
	public int getTotalSize() {
		DownloadTask task;
		int total = 0;
		for (int i = 0, count = items.size(); i < count; i++) {
			task = items.get(i);
			total += task.getPageCount();
		}
		return total;
	}
}
