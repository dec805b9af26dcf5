/*
 * Opens the full joined-circle list for the viewed user when the "more" link under the circle row
 * is tapped.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

/**
 * 加入的圈子
 */
class JoinedCircleClickListener implements
View.OnClickListener {
	final PersonalHomeFragment fragment;

	JoinedCircleClickListener(PersonalHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent joinedIntent = new Intent(fragment.getActivity(),
				ZpJoinedCircleActivity.class);
		// The key "targetid" carries the user id the fragment was given through setTargetId.
		joinedIntent.putExtra("targetid", fragment.targetId);
		AppUtils.startActivity(fragment.getActivity(),
				ZpJoinedCircleActivity.class, joinedIntent);
	}
}
