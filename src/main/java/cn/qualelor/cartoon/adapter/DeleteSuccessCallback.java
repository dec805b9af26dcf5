/*
 * Finishes a confirmed comment delete by dropping the comment from the detail adapter's list,
 * telling its listener the id and publish time, then redrawing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class DeleteSuccessCallback implements CommentDeleteTask.DeleteListener {
	final DeleteConfirmListener5 parent;
	DeleteSuccessCallback(DeleteConfirmListener5 parent) {
		this.parent=parent;		
	}
	@Override
	public void success(int commentId, int publishTime, boolean isLeafFloor) {
		// Removal uses the list's equals lookup and happens before notifyDataSetChanged, so the
		// redraw already excludes the row.
		parent.parent.adapter.comments.remove(parent.parent.comment);
		if (parent.parent.adapter.listener != null) {
			parent.parent.adapter.listener.onCommentDeleted(commentId, publishTime);
		}
		parent.parent.adapter.notifyDataSetChanged();
	}
}
