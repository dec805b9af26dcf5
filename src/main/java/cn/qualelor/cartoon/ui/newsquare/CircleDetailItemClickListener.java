/*
 * Handles a tap on a post row by logging the click event for the fragment's tab and then opening
 * the card detail with that post's id and list position.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

class CircleDetailItemClickListener implements CircleDetailPostAdapter2.OnItemActionListener {
	final CircleDetailFragment fragment;

	CircleDetailItemClickListener(CircleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onItemAction(int position, CircleDetailPostInfo editWorksInfo) {
        fragment.logTabClick();
        fragment.openCardDetail(editWorksInfo.getId(), position);
    }
}
