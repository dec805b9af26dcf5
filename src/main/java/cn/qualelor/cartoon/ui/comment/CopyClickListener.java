/*
 * Copy action of the long-press popup: reaches the details screen through the parent listener and
 * passes the current comment's content to AppUtils.copyText.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow.CopyListener;

class CopyClickListener implements CopyListener {

	final CommentLongClickListener parentListener;

	CopyClickListener(CommentLongClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void copyClick() {
		AppUtils.copyText(parentListener.activity.mThis, parentListener.activity.currentComment.getContent());
	}
}
