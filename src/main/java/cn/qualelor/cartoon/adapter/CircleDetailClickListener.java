/*
 * Click handler that opens SquareCircleDetailActivity for the circle a post belongs to, sending
 * the post's thid as circleId with needRefresh true.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

class CircleDetailClickListener implements View.OnClickListener {
	final CirclePostAdapter owner;
	final CircleDetailPostInfo info;

	CircleDetailClickListener(CirclePostAdapter owner, CircleDetailPostInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
	    Intent intent = new Intent(owner.context, SquareCircleDetailActivity.class);
	    intent.putExtra("circleId", info.getThid());
	    intent.putExtra("needRefresh", true);
	    // This is a plain startActivity, so unlike the card detail listener no result comes back.
	    owner.context.startActivity(intent);
	}
}
