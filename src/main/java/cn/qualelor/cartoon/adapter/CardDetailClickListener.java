/*
 * Click handler that opens CardDetailActivity for one post from CirclePostAdapter, passing the
 * post id, its list position and show_circle. It uses startActivityForResult with request code 1,
 * and the cast means owner.context must be an Activity or the click throws ClassCastException.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class CardDetailClickListener implements View.OnClickListener {

	final int position;
	final CircleDetailPostInfo info;
	final CirclePostAdapter owner;

	CardDetailClickListener(CirclePostAdapter owner, CircleDetailPostInfo info, int position) {
		this.owner = owner;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(owner.context, CardDetailActivity.class);
		intent.putExtra("work_id", info.getId());
		intent.putExtra("position", position);
		intent.putExtra("show_circle", true);
		// A post with no comments opens with is_show_keyboard. Any other post sends is_fix_comment
		// instead.
		if (info.getComment_num() == 0) {
			intent.putExtra("is_show_keyboard", true);

		} else {
			intent.putExtra("is_fix_comment", true);
		}
		((Activity) owner.context).startActivityForResult(intent, 1);

	}
}
