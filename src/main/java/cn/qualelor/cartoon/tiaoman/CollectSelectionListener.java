/*
 * Result listener for deleting a collected book: the activity, context and list position are
 * captured at construction, and on success they go with the book id to removeCollectLocal; the
 * collect ids reported back are not read.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

/**
 * 删除收藏的结果监听器。
 * 成功时同步更新本地收藏状态；失败时不做处理。
 */
class CollectSelectionListener implements CollectManager2.DeleteCollectTask.DeleteCollectListener {

	private final TiaomanReadActivity activity;
	private final AppContext context;
	private final int position;

	CollectSelectionListener(TiaomanReadActivity activity, AppContext context, int position) {
		this.activity = activity;
		this.context = context;
		this.position = position;
	}

	@Override
	public void onDeleted(int collectId, int whichId) {
		CollectManager2.removeCollectLocal(context, activity.bookId, position, true);
	}

	@Override
	public void onDeleteFailed(int collectId, int whichId) {
	}
}
