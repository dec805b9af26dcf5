/*
 * Records which post was tapped and its praise state on the works activity, then opens that post's
 * detail.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

/**
 * 帖子列表项操作监听器
 */
class PraiseListener implements CircleDetailPostAdapter2.OnItemActionListener {
	final MyNewSquareWorksActivity activity;

	PraiseListener(MyNewSquareWorksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(int pos, CircleDetailPostInfo info) {
		activity.cardPosition = pos;
		// praiseFlag takes the post's getIsPraise value at the moment of the tap.
		activity.praiseFlag = info.getIsPraise();
		activity.openCardDetail(info.getId(), pos);
	}
}
