/*
 * Opens the circle detail screen for a tapped item in the personal home fragment's joined-circle
 * row.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.adapter.JoinedCircleAdapter;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

/**
 * 已加入圈子项点击监听器，跳转至圈子详情页面
 */
class CircleItemClickListener implements
JoinedCircleAdapter.OnCircleClickListener {
	final PersonalHomeFragment fragment;

	CircleItemClickListener(PersonalHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int pos, int circleId) {
		// A circle id of 0 counts as no circle, so the tap does nothing.
		if (circleId != 0) {
			// 跳转到指定id的圈子详情页面
			Intent detailIntent = new Intent(fragment.getActivity(),
					SquareCircleDetailActivity.class);
			detailIntent.putExtra("circleId", circleId);
			// needRefresh is set to true on every launch from this list.
			detailIntent.putExtra("needRefresh", true);
			fragment.startActivity(detailIntent);
		}
	}
}
